package com.bellevia.ng.tax247.net.request

import com.squareup.moshi.Json

/**
 * [page] - Page number starts from 0
 * [size] - No of items to be fetched from page
 * [afterDate] - Filter after the given date
 * [beforeDate] - Filter before the given date
 */
class PageableRequest(
    @Json(name = "page")
    val page: Int = 0,
    @Json(name = "size")
    val size: Int = 0,
    @Json(name = "after_date")
    val afterDate: Long? = null,
    @Json(name = "before_date")
    val beforeDate: Long? = null,
) {
    /**
     * Query-map form whose keys match the JSON names. Null dates are left out, so page 2 and size
     * 20 with no dates give only page=2 and size=20.
     */
    fun getAsMap(): Map<String, String> {
        val map = mutableMapOf("page" to page.toString(), "size" to size.toString())
        afterDate?.run { map["after_date"] = toString() }
        beforeDate?.run { map["before_date"] = toString() }
        return map
    }
}
