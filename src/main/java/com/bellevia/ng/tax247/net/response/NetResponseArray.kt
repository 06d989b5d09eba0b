/*
 * Envelope like NetResponse but with a list result; isSuccessful is false unless success gets set.
 */
package com.bellevia.ng.tax247.net.response

class NetResponseArray<T> {

    var message: String? = null
        private set

    var result: List<T>? = null
        private set

    var success: Boolean = false
        private set

    var errors: List<NetError> = arrayListOf()

    val isSuccessful: Boolean
        get() {
            return this.success
        }
}
