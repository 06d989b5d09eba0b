/*
 * Moshi reads id, label and type from the JSON, and convertToModel copies them into a new
 * ContentCategory for the database.
 */
package com.bellevia.ng.tax247.net.response.models

import com.bellevia.ng.tax247.data.model.ContentCategory
import com.squareup.moshi.Json

/**
 * A category as listed in a content item's "categories".
 */
class NetContentCategory {
    @Json(name = "id")
    var id: String? = null

    @Json(name = "label")
    var label: String? = null

    @Json(name = "type")
    var type: String? = null

    fun convertToModel(): ContentCategory {
        return ContentCategory().also {
            // A missing id becomes the empty string; the DAO's delete, update and findById match
            // rows on categoryId.
            it.categoryId = id ?: ""
            it.label = label
            it.type = type
        }
    }
}
