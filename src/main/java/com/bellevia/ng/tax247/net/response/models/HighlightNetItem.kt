/*
 * Turns highlight payloads from the network into local Highlight records. The async task looks up
 * each payload by its key. A known key updates or removes the existing highlight. An unknown key
 * creates a new highlight on the referenced content. Highlights touched here are marked synced,
 * and a missing user id falls back to the stored preference user id and then to "0".
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask
import com.bellevia.ng.tax247.data.HighlightBookmarkStatus
import com.bellevia.ng.tax247.data.HighlightDatasource
import com.bellevia.ng.tax247.data.model.Highlight
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class HighlightNetItem {

    @Json(name = "key")
    var key: String? = null

    @Json(name = "userId")
    var userId: String? = null

    @Json(name = "contentType")
    var contentType: String? = null

    /**
     * This is null when contentType is null. Otherwise it is whatever getContentTypeByRawValue
     * returns for the raw string.
     */
    val contentTypeEnum: ContentType?
        get() = if (contentType != null) ContentType.getContentTypeByRawValue(contentType!!) else null

    @Json(name = "dataId")
    var dataId: Long? = null

    @Json(name = "status")
    var status: Int? = null

    @Json(name = "date")
    var date: Long? = null

    @Json(name = "title")
    var title: String? = null

    @Json(name = "highlightedText")
    var highlightedText: String? = null

    @Json(name = "highlightLength")
    var highlightLength: Int? = null

    @Json(name = "startIndex")
    var startIndex: Int? = null

    class ContentUpdateAsyncTask : AsyncTask<List<HighlightNetItem>, Void, Void>() {

        private fun treatForNewHighlight(highlightNetItem: HighlightNetItem) {
            // Nothing is created if the content type, the data id or the content itself cannot be
            // resolved.
            val contentType = highlightNetItem.contentTypeEnum ?: return
            val dataId = highlightNetItem.dataId ?: return
            val content = contentType.loadContentWithId(dataId) ?: return
            // Missing text becomes an empty string, and a missing start index or length becomes 0.
            HighlightDatasource.getInstance().createHighlightForContent(
                content,
                highlightNetItem.highlightedText ?: "",
                highlightNetItem.startIndex ?: 0,
                highlightNetItem.highlightLength ?: 0,
                highlightNetItem.title,
                false,
                highlightNetItem.key
            ).apply {
                synced = true
                // A missing payload date uses the current time. The record is written by save only
                // after all these fields are set.
                createdDate = highlightNetItem.date ?: System.currentTimeMillis()
                status = highlightNetItem.status ?: 0
                userId = highlightNetItem.userId ?: UserPreferenceRepository.getInstance().userId ?: "0"
                save()
            }
        }

        private fun treatForAlreadyExistingHighlight(highlightNetItem: HighlightNetItem, highlight: Highlight) {
            // The content type stored on the existing highlight is used, not the one in the
            // payload. A null type leaves the highlight untouched.
            val highlightContentType: ContentType? = highlight.highlightContentType
            if (highlightContentType != null) {
                val dataId = highlightNetItem.dataId ?: return
                val content = highlightContentType.loadContentWithId(dataId)
                // If the content cannot be loaded, the payload is dropped and the highlight stays
                // as it was.
                if (content != null) {

                    // A status of 0 marks the highlight as removed; a missing status keeps it
                    if (highlightNetItem.status != 0) {
                        // A null status lands here and becomes the active status id.
                        highlight.status = highlightNetItem.status ?: HighlightBookmarkStatus.active.statusId
                        // The payload overwrites every field here. A missing data id, title, text,
                        // index or length becomes 0 or an empty string.
                        highlight.contentId = highlightNetItem.dataId?:0
                        highlight.contentType = highlightNetItem.contentType
                        highlight.createdDate = highlightNetItem.date?:System.currentTimeMillis()
                        highlight.synced = true
                        highlight.title = highlightNetItem.title?:""
                        highlight.userId = highlightNetItem.userId?:UserPreferenceRepository.getInstance().userId?:"0"
                        highlight.highlightedText = highlightNetItem.highlightedText?:""
                        highlight.location = highlightNetItem.startIndex?:0
                        highlight.length = highlightNetItem.highlightLength?:0

                        highlight.save()
                    } else {
                        HighlightDatasource.getInstance().removeHighlightFromContent(
                            highlight,
                            content,
                            false
                        )
                    }
                }
            }
        }

        /**
         * Only the first list passed to execute is processed.
         */
        override fun doInBackground(vararg items: List<HighlightNetItem>?): Void? {
            val highlightNetItems =
                items[0] ?: return null
            for (highlightNetItem: HighlightNetItem in highlightNetItems) {
                // Payloads without a key are skipped, since the key is the only way to match an
                // existing highlight.
                val highlightUniqueIdentifier = highlightNetItem.key ?: continue
                val existingHighlight = HighlightDatasource.getInstance().getHighlightForKey(highlightUniqueIdentifier, false)
                if (existingHighlight != null) treatForAlreadyExistingHighlight(highlightNetItem, existingHighlight)
                else treatForNewHighlight(highlightNetItem)
            }
            return null
        }

    }

}
