/*
 * Error wrapper that adds the API's error list to headers and exception and turns that list into
 * display text.
 */
package com.bellevia.ng.tax247.net.response

import okhttp3.Headers

open class TranslatedNetError(
    errors: List<NetError>? = null,
    headers: Headers? = null,
    exception: Throwable? = null
) : WrappedError(headers, exception) {

    var errors: List<NetError>? = null

    init {
        this.errors = errors
    }

    /**
     * Joins non-null messages with ", ", so "A", null, "B" give "A, B"; an empty or all-null list
     * yields defaultMessage, a null list yields "".
     */
    fun getMessage(defaultMessage: String): String {
        this.errors?.let {
            val messages = it.filter { item -> item.message != null }
                .map { item -> item.message }

            if (messages.isNotEmpty()) {
                return messages.joinToString(separator = ", ")
            } else {
                return defaultMessage
            }

        } ?: return ""
    }
}
