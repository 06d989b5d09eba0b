/*
 * Base error holder for optional response headers and a thrown exception, both mutable after
 * construction.
 */
package com.bellevia.ng.tax247.net.response

import okhttp3.Headers

open class WrappedError(
    headers: Headers? = null,
    exception: Throwable? = null
) {
    var headers: Headers? = null

    var exception: Throwable? = null

    init {
        this.headers = headers
        this.exception = exception
    }
}
