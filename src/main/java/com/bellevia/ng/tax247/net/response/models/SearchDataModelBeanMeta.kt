/*
 * Holds optional metadata of a search hit: a legislation id and title, section and subsection
 * numbers and indexes, and a content id, each null when its key is missing.
 */
package com.bellevia.ng.tax247.net.response.models

import com.squareup.moshi.Json

class SearchDataModelBeanMeta {
    @Json(name = "legislationId")
    var legislationId: Long? = null

    @Json(name = "legislationTitle")
    var legislationTitle: String? = null

    @Json(name = "sectionId")
    var sectionId: Long? = null

    @Json(name = "sectionNumber")
    var sectionNumber: Long? = null

    @Json(name = "sectionIndex")
    var sectionIndex: Long? = null

    @Json(name = "contentId")
    var contentId: Long? = null

    @Json(name = "subSectionNumber")
    var subSectionNumber: Long? = null

    @Json(name = "subSectionIndex")
    var subSectionIndex: Long? = null
}
