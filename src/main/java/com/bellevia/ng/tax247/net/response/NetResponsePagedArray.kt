/*
 * Paged list envelope: besides result and success it carries page numbers read from snake_case
 * JSON keys, and last and first are derived from whether the next or previous page number is
 * absent.
 */
package com.bellevia.ng.tax247.net.response

import com.squareup.moshi.Json

class NetResponsePagedArray<T>  {

    var message: String? = null
        private set

    @Json(name = "next_page")
    var nextPage: Int? = null

    @Json(name = "number_of_items")
    var numberOfElements: Int = 0

    @Json(name = "current_page")
    var page: Int = 0

    @Json(name = "previous_page")
    var previousPage: Int? = null

    var result: List<T>? = null
        private set

    var success: Boolean = false
        private set

    @Json(name = "pages")
    var totalPages: Int = 0

    var errors: List<NetError> = arrayListOf()


    val isSuccessful: Boolean
        get() {
            return this.success
        }

    /**
     * True whenever next_page is null, including when the key was missing.
     */
    val last: Boolean
        get() {
            return this.nextPage == null
        }

    /**
     * True whenever previous_page is null; a one-page result with neither key is both first and
     * last.
     */
    val first: Boolean
        get() {
            return this.previousPage == null
        }
}
