/*
 * Paged envelope like NetResponsePagedArray, except that result is a Results object holding lists
 * rather than a bare list; the paging fields and derived flags work the same way.
 */
package com.bellevia.ng.tax247.net.response

import com.squareup.moshi.Json

class NewNetResponsePagedArray<T>  {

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

    /**
     * Callers must pick which list inside Results to read, and either one may be null.
     */
    var result: Results<T>? = null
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
     * Like first below, this depends only on a null neighbour page, not on page or totalPages.
     */
    val last: Boolean
        get() {
            return this.nextPage == null
        }

    val first: Boolean
        get() {
            return this.previousPage == null
        }
}
