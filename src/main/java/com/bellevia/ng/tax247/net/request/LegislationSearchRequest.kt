/*
 * Holds paging and filter options for a legislation search body; page_size and contentTypes stay
 * null unless set.
 */
package com.bellevia.ng.tax247.net.request

import com.squareup.moshi.Json

class LegislationSearchRequest {
    @Json(name = "page")
    var page: Int = 0

    @Json(name = "page_size")
    var pageSize: Int? = null

    @Json(name = "contentTypes")
    var contentTypes: List<String>? = null

    @Json(name = "exactMatch")
    var exactMatch: Boolean = false
}
