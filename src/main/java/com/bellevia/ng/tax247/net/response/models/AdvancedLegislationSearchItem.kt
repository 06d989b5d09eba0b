/*
 * Holds one advanced legislation search hit as Moshi decodes it. It carries the ids, labels,
 * numbers and titles of its legislation, section and subsection. It also holds the highlighted
 * match text and a raw content type string, which getContentType resolves into a ContentType.
 */
package com.bellevia.ng.tax247.net.response.models

import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class AdvancedLegislationSearchItem {

    @Json(name = "section_id")
    var sectionId: Long? = null

    @Json(name = "subsection_label")
    var subSectionLabel: String? = null

    @Json(name = "content_id")
    var contentId: Long? = null

    @Json(name = "in_legislation_title")
    var legislationTitle: String? = null

    @Json(name = "section_label")
    var sectionLabel: String? = null

    @Json(name = "section_number")
    var sectionNumber: Long? = null

    @Json(name = "title_2cc")
    var contentTitle: String? = null

    @Json(name = "acronym_2cc")
    var acronym: String? = null

    @Json(name = "in_section_title")
    var sectionTitle: String? = null

    @Json(name = "subsection_number")
    var subSectionNumber: Long? = null

    @Json(name = "subsection_index")
    var subSectionIndex: Long? = null

    /**
     * The JSON id field is kept as a String under searchId, separate from the numeric contentId.
     */
    @Json(name = "id")
    var searchId: String? = null

    @Json(name = "content_type")
    var contentTypeString: String? = null

    @Json(name = "legislation_id")
    var legislationId: Long? = null

    @Json(name = "section_index")
    var sectionIndex: Long? = null

    @Json(name = "subsection_id")
    var subSectionId: Int? = null

    @Json(name = "contentHighlight")
    var contentHighlight: String? = null


    /**
     * A missing or unknown content_type gives null.
     */
    fun getContentType(): ContentType? {
        // A null string is passed on as an empty string rather than returning null directly.
        return ContentType.getContentTypeByRawValue(contentTypeString ?: "")
    }
}
