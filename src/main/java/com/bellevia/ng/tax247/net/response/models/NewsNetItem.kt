/*
 * Turns parsed news items into stored NewsItem rows along with their categories. createDataModel
 * reuses the stored news item for the id when found, otherwise a new one. The background task
 * stores each published item's categories before the item itself, and deletes unpublished items.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask
import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.NewsItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class NewsNetItem: Tax247NetContent() {

    @Json(name = "categories")
    var categories: List<NetContentCategory> = mutableListOf()

    override fun getCategoryItems(): List<NetContentCategory> {
        return categories
    }

    override fun createDataModel(): Tax247ContentBase {
        return ((id?.let { id -> ContentType.News.loadContentWithId(id) }) as? NewsItem)
                ?: NewsItem()
    }

    class ContentUpdateAsyncTask : AsyncTask<List<NewsNetItem>, Any, Any>() {
        override fun doInBackground(vararg nets: List<NewsNetItem>?): Void? {
            nets.first()?.forEach {
                (it.asModel() as? NewsItem)?.apply {
                    if (isPublished) {
                        deleteFeaturedContentIfNotFeatured()

                        // Each category is inserted first and then read back by its id, so the
                        // news item links only the categories that the lookup finds; any it misses
                        // are dropped.
                        val categoryIds = mutableListOf<ContentCategory>()
                        it.getCategoryItems().forEach {
                            val category = it.convertToModel()
                            AppDatabase.getInstance().contentCategoryDao().insert(category)
                            ContentCategory.getForId(category.categoryId)?.let {
                                categoryIds.add(it)
                            }
                        }

                        // Replaces any categories the model already held, so an item whose parsed
                        // list is empty ends with no categories.
                        this.categories = categoryIds
                        AppDatabase.getInstance().newsDao().insert(this)
                    } else {
                        delete()
                    }
                }
            }
            return null
        }
    }
}
