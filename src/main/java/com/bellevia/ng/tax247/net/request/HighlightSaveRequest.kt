/*
 * Holds one highlight as a Moshi request body. It has the same key, user, title, date, type, id
 * and status fields as the bookmark request, plus the highlighted span and its text. Callers build
 * one through instance, which runs fromData on a new object.
 */
package com.bellevia.ng.tax247.net.request

import com.bellevia.ng.tax247.data.model.Highlight
import com.squareup.moshi.Json

class HighlightSaveRequest {

    @Json(name = "key")
    var key: String? = null

    @Json(name = "userId")
    var userId: String? = null

    @Json(name = "title")
    var title: String? = null

    @Json(name = "date")
    var date: Long? = null

    @Json(name = "contentType")
    var contentType: String? = null

    @Json(name = "dataId")
    var dataId: Long? = null

    @Json(name = "status")
    var status: Int? = null

    @Json(name = "startIndex")
    var startIndex: Int? = null

    @Json(name = "highlightLength")
    var highlightLength: Int? = null

    @Json(name = "highlightedText")
    var highlightedText: String? = null

    /**
     * Maps Highlight fields onto the wire names: highlightKey to key, createdDate to date,
     * contentId to dataId, location to startIndex and length to highlightLength.
     */
    fun fromData(fromHighlight: Highlight) {
        this.userId = fromHighlight.userId
        this.key = fromHighlight.highlightKey
        this.title = fromHighlight.title
        this.date = fromHighlight.createdDate
        this.contentType = fromHighlight.contentType
        this.dataId = fromHighlight.contentId
        this.status = fromHighlight.status
        this.startIndex = fromHighlight.location
        this.highlightLength = fromHighlight.length
        this.highlightedText = fromHighlight.highlightedText
    }

    companion object {
        fun instance(highlight: Highlight): HighlightSaveRequest {
            return HighlightSaveRequest().also {
                it.fromData(highlight)
            }
        }
    }
}
