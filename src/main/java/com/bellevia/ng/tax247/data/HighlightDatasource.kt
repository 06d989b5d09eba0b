/*
 * Reads, creates, edits and removes highlights in the local database and starts server sync for
 * them, through a single shared instance. Lookups go through getHighlightForKey, which prefers the
 * record belonging to the signed-in user. Writes clear the synced flag, save the highlight and its
 * content, log a reporting event on creation, and can call PreferenceDatasource.updateHighlights.
 * updateSyncForHighlights sets the flag back once keys are confirmed. fetchFreshHighlights pulls
 * server highlights newer than the latest local one, page by page; removal runs on a background
 * thread, while other methods run on the caller's thread.
 */
package com.bellevia.ng.tax247.data

import com.bellevia.ng.tax247.data.model.Highlight
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.PreferenceDatabase
import com.bellevia.ng.tax247.net.repository.PreferenceDatasource
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import com.bellevia.ng.tax247.reporting.AppReportingParam
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import org.jetbrains.anko.doAsync

class HighlightDatasource private constructor() {

    companion object {
        @JvmField val instance = HighlightDatasource()
        fun getInstance(): HighlightDatasource {
            return instance
        }
    }

    /**
     * Get Highlight for the key [key]. Searches, by default for current user
     */
    fun getHighlightForKey(key: String, forCurrentUser: Boolean = true): Highlight? {
        // Filters by user only when one is signed in; with no user id, or with forCurrentUser
        // false, the lookup matches on the key alone.
        if (forCurrentUser) {
            val userId = UserPreferenceRepository.getInstance().userId
            if (userId != null) {
                return PreferenceDatabase.getInstance().highlightDao().findByIdAndUser(key, userId)
            }
        }

        return PreferenceDatabase.getInstance().highlightDao().findById(key)
    }

    /**
     * Uses the current-user lookup for each key, so keys with no match are skipped and a repeated
     * key adds its match again; the output follows the order of keys.
     */
    fun getHighlightsForKeys(keys: List<String>): List<Highlight> {
        val entries = ArrayList<Highlight>()

        for (key in keys) {
            getHighlightForKey(key)?.let {
                entries.add(it)
            }
        }

        return entries
    }

    fun getUnsyncedHighlights(): List<Highlight> {
        // With no signed-in user the query uses "0", the same id that createHighlightForContent
        // stamps on highlights made without a user.
        return PreferenceDatabase.getInstance().highlightDao().findUnsyncedHighlight(UserPreferenceRepository.getInstance().userId ?: "0")
    }

    fun createHighlightForContent(content: Tax247ContentBase, highlightText: String, location: Int, length: Int, title: String? = null, triggerUpdate: Boolean = true, key: String? = null): Highlight {
            val now = System.currentTimeMillis()
            val userId = UserPreferenceRepository.getInstance().userId ?: "0"

            val type = content.getItemContentType()?.type
            val contentId = content.contentId

            val highlight: Highlight = Highlight().apply {
                this.title = title ?: content.highlightTitle()
                this.contentType = type
                this.contentId = contentId
                this.createdDate = now
                this.highlightedText = highlightText
                this.location = location
                this.length = length
                this.userId = userId
                // The generated key joins user id, content type, content id and creation time,
                // e.g. user 42, type "article", content 7 at time 123 gives
                // "android-42-article-7-123"; a key passed by the caller replaces it.
                highlightKey = key ?: "android-$userId-$type-$contentId-$now"
                highlightStatus = HighlightBookmarkStatus.active
            }
            // The highlight is stored before it is added to the content, and the content is saved
            // afterwards so its stored list includes the new entry.
            highlight.save()

            if (content.highlights == null) {
                content.highlights = ArrayList()
            }
            (content.highlights as? MutableList<Highlight>)?.add(highlight)
            content.save()

            AppReportingParam().addContent(content)
                .logEvent(AppReportingEvent.added_highlight)

            // Passing false lets a caller make several changes and push them to the server once.
            if (triggerUpdate) {
                PreferenceDatasource.getInstance().updateHighlights()
            }

            return highlight
    }

    fun removeHighlightFromContent(highlight: Highlight, content: Tax247ContentBase, triggerUpdate: Boolean = true) {
        removeHighlightFromContent(highlight.highlightKey, content, triggerUpdate)
    }

    fun removeHighlight(key: String, triggerUpdate: Boolean = true) {
        getHighlightForKey(key)?.let {
            it.highlightContentType?.let { contentType ->
                contentType.loadContentWithId(it.contentId)?.let {content ->
                    removeHighlightFromContent(key, content, triggerUpdate)
                }
            }
        }
    }

    /**
     * Works inside doAsync, so it returns before anything is stored. The highlight is not deleted
     * but kept as inactive and unsynced, with createdDate reset to now, so the next
     * updateHighlights call can carry the removal.
     */
    fun removeHighlightFromContent(highlightKey: String, content: Tax247ContentBase, triggerUpdate: Boolean = true) {
        doAsync {
            getHighlightForKey(highlightKey)?.let { highlight ->
                (content.highlights as? MutableList<Highlight>)?.remove(highlight)
                highlight.highlightStatus = HighlightBookmarkStatus.inactive
                highlight.synced = false
                highlight.createdDate = System.currentTimeMillis()
                highlight.save()
                content.save()
            }

            // Runs even when no highlight matched the key.
            if (triggerUpdate) {
                PreferenceDatasource.getInstance().updateHighlights()
            }
        }
    }

    /**
     * Unlike create and remove, an edit always triggers updateHighlights.
     */
    fun updateHighlightData(highlight: Highlight, highlightText: String, location: Int, length: Int) {
        highlight.synced = false
        highlight.highlightedText = highlightText
        highlight.location = location
        highlight.length = length
        highlight.createdDate = System.currentTimeMillis()
        highlight.save()

        PreferenceDatasource.getInstance().updateHighlights()
    }

    /**
     * Removes only the local record, without clearing the synced flag or calling updateHighlights.
     */
    fun deleteHighlight(highlight: Highlight) {
        highlight.delete()
    }

    fun updateSyncForHighlights(keys: List<String>) {
        for (key in keys) {
            // Matches on the key alone, so keys confirmed by the server are marked synced
            // whichever user is signed in.
            getHighlightForKey(key, false)?.let {
                it.synced = true
                it.save()
            }
        }
    }

    fun fetchFreshHighlights() {
        // Nothing is fetched when no user is signed in.
        val userId = UserPreferenceRepository.getInstance().userId ?: return
        val result = PreferenceDatabase.getInstance().highlightDao().findLastContentDateByUserId(userId)
        // Takes the first value returned by the DAO as the latest local date, and uses 0 when
        // there are no rows.
        val lastHighlightDate = if (result.size > 0) result[0] else 0L
        fetchFreshHighlightsAfterDate(lastHighlightDate)
    }

    fun fetchFreshHighlightsAfterDate(date: Long, page: Int = 0, size: Int = 30) {
        // A zero date is sent as 1000; the recursive calls below still pass the original date.
        val dateForRequest = if (date == 0L) 1000L else date

        PreferenceDatasource.getInstance().getHighlights(page, size, dateForRequest) { result ->
            if (result is Tax247Result.Success) {
                // Each successful page that names a next page requests that page with the same
                // date and size, so paging stops on a failure or when nextPage is null.
                result.data?.nextPage?.also {nextPage ->
                    fetchFreshHighlightsAfterDate(date, nextPage.toInt(), size)
                }
            }
        }
    }
}
