/*
 * Keeps bookmarks in the local preference database in step with content items and the remote
 * preference service. Creating a bookmark writes an active row, links it to its content and saves
 * both. Removing one marks the row inactive and unsynced instead of deleting it. Either change can
 * trigger PreferenceDatasource.updateBookmarks. Unsynced rows can be listed, keys can later be
 * marked synced, and newer server bookmarks are fetched page by page. When no user id is stored,
 * "0" stands for the user.
 */
package com.bellevia.ng.tax247.data

import com.bellevia.ng.tax247.data.model.Bookmark
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.PreferenceDatabase
import com.bellevia.ng.tax247.net.repository.PreferenceDatasource
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import com.bellevia.ng.tax247.reporting.AppReportingParam
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import org.jetbrains.anko.doAsync

class BookmarkDatasource {

    companion object {
        /**
         * The one shared instance, which getInstance also returns.
         */
        @JvmField val instance: BookmarkDatasource = BookmarkDatasource()
        fun getInstance(): BookmarkDatasource {
            return instance
        }
    }

    fun getBookmarkForKey(bookmarkKey: String, forCurrentUser: Boolean = true): Bookmark? {

        // When true, only rows of the current user (or "0") match; when false, the key is matched
        // across all users.
        return if (forCurrentUser)
            PreferenceDatabase.getInstance()
                    .bookmarkDao()
                    .findByIdAndUser(bookmarkKey,
                            UserPreferenceRepository.getInstance().userId ?: "0")
        else
            PreferenceDatabase.getInstance().bookmarkDao().findById(bookmarkKey)
    }

    fun getUnsyncedBookmarks(): List<Bookmark> {

        val userId = UserPreferenceRepository.getInstance().userId ?: "0"
        return PreferenceDatabase.getInstance().bookmarkDao().findUnsyncedBookmarks(userId)

    }

    fun createBookmarkForContent(contentItem: Tax247ContentBase, triggerUpdate: Boolean = true, key: String? = null): Bookmark {

        val createdDate = System.currentTimeMillis()
        val userId = UserPreferenceRepository.getInstance().userId ?: "0"
        val contentType = contentItem.getItemContentType()?.type
        val contentId = contentItem.contentId

        val bookmark = Bookmark().apply {
            title = contentItem.getBookmarkTitle()
            this.contentType = contentType
            this.contentId = contentId
            this.createdDate = createdDate
            this.userId = userId

            // Without a key, user 42, content type T and content id 7 give "android-42-T-7".
            this.bookmarkKey = key ?: "android-$userId-$contentType-$contentId"

            bookmarkStatus = HighlightBookmarkStatus.active

            save()
        }

        AppReportingParam()
                .addContent(contentItem)
                .logEvent(AppReportingEvent.added_bookmark)

        // The previous bookmark is deactivated with no content save and no update, because the
        // content is saved just below and the update is triggered at most once at the end.
        if (contentItem.bookmark != null) {

            removeBookmarkForContent(contentItem, false, false)
        }

        contentItem.bookmark = bookmark
        contentItem.save()

        if (triggerUpdate) {
            PreferenceDatasource.getInstance().updateBookmarks()
        }

        return bookmark
    }

    fun removeBookmark(bookmarkKey: String, triggerUpdate: Boolean = true, autosaveContent: Boolean = true) {

        val bookmark = getBookmarkForKey(bookmarkKey, false)

        if (bookmark != null) {
            removeBookmark(bookmark, triggerUpdate, autosaveContent)
        }
    }

    /**
     * The content is found through the bookmark's content type; if the type is null or no content
     * has that id, nothing changes and the row stays as it is.
     */
    fun removeBookmark(bookmark: Bookmark, triggerUpdate: Boolean = true, autosaveContent: Boolean = true) {


        bookmark.bookmarkContentType?.loadContentWithId(bookmark.contentId)?.let {

            removeBookmarkForContent(it, triggerUpdate, autosaveContent)
        }
    }

    fun removeBookmarkForContent(content: Tax247ContentBase, triggerUpdate: Boolean = true, autosaveContent: Boolean = true) {

        // The row is kept, marked inactive and unsynced, and stamped with the current time; only
        // deleteBookmark removes a row.
        content.bookmark?.apply {

            bookmarkStatus = HighlightBookmarkStatus.inactive
            synced = false
            createdDate = System.currentTimeMillis()
            save()
        }

        content.bookmark = null

        if (autosaveContent) {
            content.save()
        }

        if (triggerUpdate) {
            PreferenceDatasource.getInstance().updateBookmarks()
        }
    }

    /**
     * Deletes the row alone; any content that links to it is not changed.
     */
    fun deleteBookmark(bookmark: Bookmark) {

        bookmark.delete()
    }

    fun updateSyncForBookmarks(keys: List<String>) {

        // Runs on a background thread; each key is looked up for any user, and keys with no row
        // are skipped.
        doAsync {

            for (key in keys) {
                getBookmarkForKey(key, false)?.apply {
                    synced = true
                    save()
                }
            }
        }
    }

    fun fetchFreshBookmarks() {

        doAsync {

            // With no user id stored, nothing is fetched.
            UserPreferenceRepository.getInstance().userId?.let { userId ->

                val bookmarkDates = PreferenceDatabase.getInstance().bookmarkDao().findLastContentDateByUserId(userId)

                // Uses the first date the DAO returns, or 0 when it returns none.
                fetchFreshBookmarksAfterDate(if (bookmarkDates.isNotEmpty()) {
                    bookmarkDates[0]
                } else {
                    0
                })
            }
        }

    }

    private fun fetchFreshBookmarksAfterDate(date: Long, page: Int = 0, size: Int = 30) {

        // A negative date becomes -1, zero stays 0 and a positive date passes unchanged.
        val timeStamp: Long? = when {

            date < 0 -> -1
            date == 0L -> 0
            else -> date
        }

        PreferenceDatasource.getInstance().getBookmarks(page, size, timeStamp ?: 0L) { result ->

            when (result) {

                is Tax247Result.Success -> {

                    val data = result.data

                    // Pages are requested one after another with the same date and size, for
                    // example page 0 returns nextPage 1, page 1 returns no nextPage and fetching
                    // stops.
                    data?.nextPage?.let {

                        fetchFreshBookmarksAfterDate(date, it, size)
                    }
                }

                is Tax247Result.Error -> {

                    // On an error the stack trace is printed and no further pages are requested.
                    result.wrappedError?.exception?.printStackTrace()
                }
            }
        }
    }
}
