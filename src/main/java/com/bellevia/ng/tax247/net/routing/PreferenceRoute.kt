/*
 * Retrofit interface for a user's saved bookmarks and highlights. Two calls read pages of each by
 * posting a PageableRequest. Two others post batches of changes and answer with an array of
 * BookmarkHighlightResponse. The paged reads use NetResponsePagedArray, a different wrapper from
 * the NewNetResponsePagedArray of the content lists.
 */
package com.bellevia.ng.tax247.net.routing

import com.bellevia.ng.tax247.net.request.BookmarkSaveRequests
import com.bellevia.ng.tax247.net.request.HighlightSaveRequests
import com.bellevia.ng.tax247.net.request.PageableRequest
import com.bellevia.ng.tax247.net.response.NetResponseArray
import com.bellevia.ng.tax247.net.response.NetResponsePagedArray
import com.bellevia.ng.tax247.net.response.models.BookmarkHighlightResponse
import com.bellevia.ng.tax247.net.response.models.BookmarkNetItem
import com.bellevia.ng.tax247.net.response.models.HighlightNetItem

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PreferenceRoute {

    /**
     * Defines the root for the api endpoint
     */
    companion object {

        val serviceRootUrl : String
            get() {
                // This is read on every access of serviceRootUrl, not cached.
                val defaultUrl = DefaultRouting.defaultPath()
                // Build type is fixed to "prod"; only a "dev" build would use the tunnel host
                if("prod" == "dev") {
                    return "https://dev2.tunnel.example"
                }

                return defaultUrl
            }

    }

    /**
     * The reads use POST because the paging request travels in the body rather than as query
     * parameters.
     */
    @POST("api/content/preference/bookmarks")
    fun getBookmarks(@Body request: PageableRequest):
            Observable<Response<NetResponsePagedArray<BookmarkNetItem>>>

    @POST("api/content/preference/highlights")
    fun getHighlights(@Body request: PageableRequest):
            Observable<Response<NetResponsePagedArray<HighlightNetItem>>>

    /**
     * Bookmarks and highlights share one reply type, so a change to BookmarkHighlightResponse
     * affects both update calls.
     */
    @POST("api/content/preference/bookmarks/update")
    fun updateBookmarks(@Body bookmarks: BookmarkSaveRequests): Observable<Response<NetResponseArray<BookmarkHighlightResponse>>>

    @POST("api/content/preference/highlights/update")
    fun updateHighlights(@Body highlights: HighlightSaveRequests): Observable<Response<NetResponseArray<BookmarkHighlightResponse>>>

}
