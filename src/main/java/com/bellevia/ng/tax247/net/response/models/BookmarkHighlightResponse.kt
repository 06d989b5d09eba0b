/*
 * Holds a data id and key pair as Moshi decodes them from a response.
 */
package com.bellevia.ng.tax247.net.response.models

import com.squareup.moshi.Json

class BookmarkHighlightResponse {

    @Json(name = "data_id")
    var dataId: Long? = null

    @Json(name = "key")
    var key: String? = null



}
