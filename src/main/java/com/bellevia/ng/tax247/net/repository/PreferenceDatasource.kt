/*
 * Keeps the user's bookmarks and highlights in step between the local database and the preference
 * service. Pushes gather every unsynced local item into one batch request, and the keys the server
 * sends back are written back as synced. Pulls fetch one page of items changed after a given time,
 * turn the paged response into a ContentRequestAppResponse, store the items through an AsyncTask
 * and then pass the result to an optional callback. Both directions go through makeAPICall from
 * BaseNetRepository, and one shared instance is exposed through the companion object.
 */
package com.bellevia.ng.tax247.net.repository

import com.bellevia.ng.tax247.data.BookmarkDatasource
import com.bellevia.ng.tax247.data.HighlightDatasource
import com.bellevia.ng.tax247.net.APIFactory
import com.bellevia.ng.tax247.net.request.BookmarkSaveRequest
import com.bellevia.ng.tax247.net.request.BookmarkSaveRequests
import com.bellevia.ng.tax247.net.request.HighlightSaveRequest
import com.bellevia.ng.tax247.net.request.HighlightSaveRequests
import com.bellevia.ng.tax247.net.request.PageableRequest
import com.bellevia.ng.tax247.net.response.NetError
import com.bellevia.ng.tax247.net.response.NetResponsePagedArray
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.response.TranslatedNetError
import com.bellevia.ng.tax247.net.response.models.BookmarkNetItem
import com.bellevia.ng.tax247.net.response.models.HighlightNetItem
import org.jetbrains.anko.doAsync

class PreferenceDatasource : BaseNetRepository() {
    companion object {
        @JvmField val instance = PreferenceDatasource()
        fun getInstance() = instance
    }

    private val api = APIFactory.preferenceService

    /**
     * Returns at once and gives the caller no result; the upload and the marking of synced items
     * happen in the background.
     */
    fun updateBookmarks() {
        doAsync { updateBookmarksOnServer() }
    }

    fun updateHighlights() {
        doAsync { updateHighlightsOnServer() }
    }

    /**
     * Fetches one page of bookmarks changed after afterTime. On success the bookmark items are
     * written to the local database before the callback runs. The callback gets the converted
     * result on success and on failure alike, and it may be null when only the database update is
     * wanted.
     */
    fun getBookmarks(page: Int, size: Int, afterTime: Long, callback: ((Tax247Result<ContentRequestAppResponse<BookmarkNetItem>>) -> Unit)? = null) {
        makeAPICall(
                { api.getBookmarks(PageableRequest(page, size, afterTime)) },
                {
                    val result = convertContentFetchResult(it)
                    if (result is Tax247Result.Success) {
                        // If either the response body or its item list is null, no database write
                        // is started, but the callback is still invoked.
                        result.data?.data?.let(::updateDatabaseWithBookmarkContents)
                    }
                    callback?.invoke(result)
                }
        )
    }

    /**
     * Works the same way as getBookmarks, but for highlights and their local store.
     */
    fun getHighlights(page: Int, size: Int, afterTime: Long, callback: ((Tax247Result<ContentRequestAppResponse<HighlightNetItem>>) -> Unit)? = null) {
        makeAPICall(
                { api.getHighlights(PageableRequest(page, size, afterTime)) },
                {
                    val result = convertContentFetchResult(it)
                    if (result is Tax247Result.Success) {
                        result.data?.data?.let(::updateDatabaseWithHighlightContents)
                    }
                    callback?.invoke(result)
                }
        )
    }

    private fun updateBookmarksOnServer() {
        val bookmarkList = BookmarkSaveRequests()
        // Every unsynced bookmark goes into a single batch; when there are none, the empty batch
        // is still sent.
        for (bm in BookmarkDatasource.instance.getUnsyncedBookmarks()) bookmarkList.addRequest(BookmarkSaveRequest.instance(bm))
        makeAPICall(
                { api.updateBookmarks(bookmarkList) },
                {
                    // Marks the bookmarks acknowledged by the server as synced
                    if (it is Tax247Result.Success) it.data?.result?.filter { it.key != null }?.map { it.key!! }?.run {
                        BookmarkDatasource.instance.updateSyncForBookmarks(this)
                    }
                }
        )
    }

    private fun updateHighlightsOnServer() {
        val highlightList = HighlightSaveRequests()
        for (highlight in HighlightDatasource.instance.getUnsyncedHighlights()) highlightList.addRequest(HighlightSaveRequest.instance(highlight))
        makeAPICall(
                { api.updateHighlights(highlightList) },
                {
                    // Marks the highlights acknowledged by the server as synced, off the main
                    // thread where the answer arrives and Room refuses to run
                    if (it is Tax247Result.Success) it.data?.result?.filter { it.key != null }?.map { it.key!! }?.run {
                        // this@run names the key list, because inside the doAsync block the bare
                        // receiver is the async context.
                        doAsync { HighlightDatasource.instance.updateSyncForHighlights(this@run) }
                    }
                }
        )
    }

    private fun updateDatabaseWithHighlightContents(netResponses: List<HighlightNetItem>) {
        // The database write runs in an AsyncTask, so it may finish after the callback in
        // getHighlights has already run.
        HighlightNetItem.ContentUpdateAsyncTask().execute(netResponses)
    }

    private fun updateDatabaseWithBookmarkContents(netResponses: List<BookmarkNetItem>) {
        BookmarkNetItem.ContentUpdateAsyncTask().execute(netResponses)
    }

    // Maps a paged network response to the app-level content response
    private fun <T> convertContentFetchResult(result: Tax247Result<NetResponsePagedArray<T>>): Tax247Result<ContentRequestAppResponse<T>> {
        // Success keeps the headers and raw response and repacks only the item list and the
        // next-page marker. Error passes on its wrapped error. Any other result kind becomes an
        // Error with a single fixed message.
        return when (result) {
            is Tax247Result.Success -> {
                Tax247Result.Success(ContentRequestAppResponse(
                        result.data?.result,
                        result.data?.nextPage
                ), result.headers, result.netResponse)
            }
            is Tax247Result.Error -> Tax247Result.Error(result.wrappedError)
            else -> {
                val messages = listOf(NetError("Could not fetch content at the moment"))
                Tax247Result.Error(TranslatedNetError(messages, null))
            }
        }
    }
}
