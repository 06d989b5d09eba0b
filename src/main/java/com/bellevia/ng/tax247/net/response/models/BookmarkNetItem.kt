/*
 * Carries a bookmark record from the server and applies a list of them to local storage.
 * convertToModel builds a Bookmark directly, and getContentTypeValue resolves the raw type string.
 * ContentUpdateAsyncTask matches each item by key against stored bookmarks. When a stored bookmark
 * matches, it is removed if the server status is 0 and otherwise updated and marked synced. An
 * unknown key creates a bookmark, but only if the content exists locally.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask
import com.bellevia.ng.tax247.data.BookmarkDatasource
import com.bellevia.ng.tax247.data.HighlightBookmarkStatus
import com.bellevia.ng.tax247.data.model.Bookmark
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class BookmarkNetItem {

    @Json(name = "status")
    var status: Int? = null

    @Json(name = "title")
    var title: String? = null

    @Json(name = "contentType")
    var contentType: String? = null

    @Json(name = "userId")
    var userId: String? = null

    @Json(name = "key")
    var key: String? = null

    @Json(name = "date")
    var date: Long? = null

    @Json(name = "dataId")
    var dataId: Long? = null



    fun convertToModel(): Bookmark {
        val newBookmark = Bookmark()
        // Missing values get defaults: userId becomes "0", date and dataId become 0, and status
        // becomes the inactive status id.
        newBookmark.bookmarkKey = key ?: ""
        newBookmark.userId = userId ?: "0"
        newBookmark.title = title ?: ""
        newBookmark.createdDate = date ?: 0
        newBookmark.contentType = contentType
        newBookmark.contentId = dataId ?: 0
        newBookmark.status = status ?: HighlightBookmarkStatus.inactive.statusId

        return newBookmark
    }

    fun getContentTypeValue(): ContentType? {
        contentType?.let { contentTypeStr ->
            return ContentType.getContentTypeByRawValue(contentTypeStr)
        }
        return null
    }

    internal class ContentUpdateAsyncTask : AsyncTask<List<BookmarkNetItem>, Void, Void>() {

        /**
         * The content is loaded using the type stored on the existing bookmark, not the incoming
         * one. If that type, the dataId or the content is missing, nothing happens.
         */
        private fun treatForAlreadyExistingBookmark(bookmarkNet: BookmarkNetItem, existingBookmark: Bookmark) {
            existingBookmark.bookmarkContentType?.let { contentType ->
                bookmarkNet.dataId?.let {dataId ->
                    contentType.loadContentWithId(dataId)?.let { contentObject ->
                        if((bookmarkNet.status ?: 1) == 0) {
                            // Remove Bookmark If Matching Model exists
                            BookmarkDatasource.getInstance().removeBookmarkForContent(contentObject, false)
                            return@let
                        }

                        // Modify Bookmark
                        val userId = bookmarkNet.userId ?: UserPreferenceRepository.getInstance().userId ?: "0"
                        existingBookmark.apply {
                            // Here a missing status means active, whereas convertToModel and
                            // treatForNewBookmark default to inactive. A missing date takes the
                            // current time.
                            status = bookmarkNet.status ?: HighlightBookmarkStatus.active.statusId
                            this.contentType = bookmarkNet.contentType
                            createdDate = bookmarkNet.date ?: System.currentTimeMillis()
                            synced = true
                            title = bookmarkNet.title ?: ""
                            this.userId = userId
                            save()
                        }

                        // Only an active bookmark is attached to its content and saved there. An
                        // inactive one is saved but left unlinked.
                        if(existingBookmark.status == HighlightBookmarkStatus.active.statusId) {
                            contentObject.bookmark = existingBookmark
                            contentObject.save()
                        }


                    }
                }
            }
        }


        /**
         * A bookmark is created only when the type string resolves and content with dataId loads.
         * Otherwise the item is dropped.
         */
        private fun treatForNewBookmark(bookmarkNet: BookmarkNetItem) {
            bookmarkNet.getContentTypeValue()?.let { contentType ->
                bookmarkNet.dataId?.let { dataId ->
                    contentType.loadContentWithId(dataId)?.let { contentObject ->
                        // Create Bookmark for content that exists
                        val newBookmark = BookmarkDatasource.getInstance().createBookmarkForContent(contentObject, false, bookmarkNet.key)
                        newBookmark.apply {
                            title = bookmarkNet.title ?: ""
                            synced = true
                            createdDate = bookmarkNet.date ?: System.currentTimeMillis()
                            // For a new bookmark, a missing status stays inactive.
                            status = bookmarkNet.status ?: HighlightBookmarkStatus.inactive.statusId
                            userId = bookmarkNet.userId ?: UserPreferenceRepository.getInstance().userId ?: "0"
                            save()
                        }

                    }
                }
            }
        }


        override fun doInBackground(vararg params: List<BookmarkNetItem>?): Void? {
            val contentList = params[0]
            contentList?.forEach {
                val model = it

                model.key?.let { key ->
                    val existingBookmark = BookmarkDatasource.getInstance().getBookmarkForKey(key, false)
                    // A key match goes to the update path, and return@forEach skips creation.
                    // Without a match, treatForNewBookmark runs.
                    existingBookmark?.let { bookmarkModel ->
                        treatForAlreadyExistingBookmark(it, bookmarkModel)
                        return@forEach
                    }

                    // Create new Bookmark
                    treatForNewBookmark(it)
                }


            }
            return null
        }

    }
}
