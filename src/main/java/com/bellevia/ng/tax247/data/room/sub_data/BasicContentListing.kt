/*
 * Holds a content item's id, title, synopsis, publication time (read as epoch milliseconds) and
 * categories, with non-null views defaulting to an empty list and epoch zero.
 */
package com.bellevia.ng.tax247.data.room.sub_data

import com.bellevia.ng.tax247.data.model.ContentCategory
import java.util.Date

data class BasicContentListing (
        var id : Long,
        var title : String?,
        var synopsis : String?,
        var publicationDate : Long?,
        var categories : List<ContentCategory>?
) {

    val contentCategories : List<ContentCategory>
        get() = categories ?: emptyList()

    val itemModificationDate: Date
        get() = Date(publicationDate ?: 0L)

}
