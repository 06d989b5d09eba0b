/*
 * Holds one page of advanced legislation search results as Moshi decodes them: the paging counts
 * and the list of hits, each null when absent.
 */
package com.bellevia.ng.tax247.net.response.models

import com.squareup.moshi.Json

class AdvancedLegislationSearchData {

    @Json(name = "numberOfPages")
    var numberOfPages: Long? = null

    @Json(name = "totalRecordCount")
    var totalRecordCount: Int? = null

    @Json(name = "currentPage")
    var currentPage: Long? = null

    @Json(name = "recordCount")
    var recordCount: Int? = null

    @Json(name = "items")
    var items: List<AdvancedLegislationSearchItem>? = null
}
