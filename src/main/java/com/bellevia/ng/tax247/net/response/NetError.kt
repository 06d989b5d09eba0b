/*
 * One API error entry; message and code are both optional.
 */
package com.bellevia.ng.tax247.net.response

data class NetError(
    val message: String? = null,
    val code: String? = null
)
