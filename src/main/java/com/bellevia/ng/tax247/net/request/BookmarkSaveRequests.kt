/*
 * Collects bookmark save requests into one list that Moshi writes under the items key.
 */
package com.bellevia.ng.tax247.net.request

import com.squareup.moshi.Json

class BookmarkSaveRequests {
    @Json(name = "items")
    var params = mutableListOf<BookmarkSaveRequest>()

    fun addRequest(request: BookmarkSaveRequest) {
        params.add(request)
    }
}
