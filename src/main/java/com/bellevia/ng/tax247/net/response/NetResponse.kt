/*
 * Generic response envelope whose message, result and success are read-only outside the class;
 * isSuccessful returns success, which stays false until set.
 */
package com.bellevia.ng.tax247.net.response

open class NetResponse<T> {

    var message: String? = null
        private set

    var result: T? = null
        private set

    var success: Boolean = false
        private set

    var errors: List<NetError> = arrayListOf()

    val isSuccessful: Boolean
        get() {
            return this.success
        }
}
