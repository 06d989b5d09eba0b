/*
 * Base class for content items that Moshi parses from the server's snake_case JSON and that are
 * turned into local Tax247ContentBase records. asModel is the entry point: it returns null when
 * the id is missing, otherwise it asks createDataModel for a target object and lets updateModel
 * copy the fields into it. Subclasses override createDataModel to look up a stored record and
 * override updateModel to copy their extra fields after calling the base version.
 */
package com.bellevia.ng.tax247.net.response.models

import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

open class Tax247NetContent {

    @Json(name = "id")
    var id: Long? = null

    @Json(name = "title")
    var title: String? = null

    @Json(name = "synopsis")
    var synopsis: String? = null

    @Json(name = "content_html")
    open var displayContent: String? = null

    open fun getContent(): String? {
        return displayContent
    }

    @Json(name = "last_modification_date")
    var modifiedDate: Long? = null

    @Json(name = "status")
    var status: String? = null

    @Json(name = "is_featured")
    var isFeatured: Boolean = false

    /**
     * True only when status equals "published" ignoring case; a null status counts as unpublished.
     */
    val isPublished: Boolean
        get() = status?.toLowerCase() == "published"

    @Json(name = "content_type")
    var contentType: String? = null

    open fun getCategoryItems(): List<NetContentCategory>? {
        return null
    }

    @Json(name = "access_level")
    var accessLevel: Int? = null

    @Json(name = "publication_date")
    var publicationDate: Long? = null

    @Json(name = "image")
    var image: String? = null

    var itemContentType: ContentType? = null
        set(itemContentType) {
            field = itemContentType
        }

    open fun createDataModel(): Tax247ContentBase? = object : Tax247ContentBase() {}

    fun asModel(): Tax247ContentBase? {
        return id?.let {
            val tax247ItemContent = createDataModel()
            updateModel(tax247ItemContent)
            tax247ItemContent
        }
    }

    /**
     * A missing modification or publication date falls back to the current time and a missing id
     * to 0, and categories are always reset to an empty list, which the subclasses' update tasks
     * fill in afterwards.
     */
    open fun updateModel(tax247ItemContent: Tax247ContentBase?) {
        tax247ItemContent?.contentId = id ?: 0
        tax247ItemContent?.title = title
        tax247ItemContent?.synopsis = synopsis
        tax247ItemContent?.displayContent = displayContent
        tax247ItemContent?.modifiedDate = modifiedDate ?: System.currentTimeMillis()
        tax247ItemContent?.isPublished = isPublished
        tax247ItemContent?.contentType = contentType
        tax247ItemContent?.imageUrl = image
        tax247ItemContent?.categories = mutableListOf()
        tax247ItemContent?.accessLevel = accessLevel
        tax247ItemContent?.isFeatured = isFeatured
        tax247ItemContent?.publicationDate =
                publicationDate ?: System.currentTimeMillis()
    }


}
