/*
 * Sealed outcome of a call: Success carries typed data plus optional headers and raw envelope,
 * while Error carries a wrapped error and is typed Nothing so it fits any Tax247Result<T>.
 */
package com.bellevia.ng.tax247.net.response

import okhttp3.Headers

sealed class Tax247Result<out T> {

    data class Success<out T>(
        val data: T,
        val headers: Headers? = null,
        val netResponse: NetResponse<Any>? = null
    ) : Tax247Result<T>()

    data class Error(
        val wrappedError: WrappedError? = null,
        val netResponse: NetResponse<Any>? = null
    ) : Tax247Result<Nothing>()
}
