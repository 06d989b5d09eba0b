/*
 * Holds one bookmark in the shape Moshi writes as a save request body, with each JSON key set by
 * its Json annotation. Callers get a filled object from instance, which creates an empty one and
 * runs fromData on it.
 */
package com.bellevia.ng.tax247.net.request

import com.bellevia.ng.tax247.data.model.Bookmark
import com.squareup.moshi.Json

class BookmarkSaveRequest {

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

    /**
     * Copies the bookmark field by field, renaming bookmarkKey to key, createdDate to date and
     * contentId to dataId.
     */
    fun fromData(bookmark: Bookmark) {
        this.key = bookmark.bookmarkKey
        this.userId = bookmark.userId
        this.title = bookmark.title
        this.date = bookmark.createdDate
        this.contentType = bookmark.contentType
        this.dataId = bookmark.contentId
        this.status = bookmark.status
    }

    companion object {
        fun instance(bookmark: Bookmark): BookmarkSaveRequest {
            return BookmarkSaveRequest().also {
                it.fromData(bookmark)
            }
        }
    }

}
