/*
 * Provides one shared instance that passes content lookups, deletions and last-modified queries on
 * to the given ContentType or to the content item itself.
 */
package com.bellevia.ng.tax247.data

import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.utils.enums.ContentType

class ContentDatasource {

    companion object {
        @JvmField val instance: ContentDatasource = ContentDatasource()
        fun getInstance(): ContentDatasource {
            return instance
        }
    }

    fun findContentWithId(id: Long, contentType: ContentType): Tax247ContentBase? {

        return contentType.loadContentWithId(id)
    }

    fun getLastContentForType(contentType: ContentType): Long? {

        // Adds 1000 to the last modified date: 5000 gives 6000, and a missing date gives 1000, so
        // the result is never null.
        return (contentType.getLastModifiedDate() ?: 0) + 1000
    }

    fun deleteContentWithId(id: Long, contentType: ContentType) {

        contentType.deleteContentWithId(id)
    }

    fun deleteContent(content: Tax247ContentBase) {

        content.delete()
    }
}
