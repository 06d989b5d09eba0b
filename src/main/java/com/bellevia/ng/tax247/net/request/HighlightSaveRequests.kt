/*
 * Gathers highlight save requests into one list, which Moshi serializes under the items key.
 */
package com.bellevia.ng.tax247.net.request

import com.squareup.moshi.Json

class HighlightSaveRequests {
    @Json(name = "items")
    var params = mutableListOf<HighlightSaveRequest>()

    fun addRequest(request: HighlightSaveRequest) {
        params.add(request)
    }
}
