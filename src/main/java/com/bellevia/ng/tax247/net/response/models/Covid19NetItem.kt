/*
 * Turns a Covid-19 network payload into a stored Covid19Item and writes batches of them to the
 * Room database. It follows the same pattern as case law. createDataModel reuses the stored item
 * with a matching id. updateModel layers issuedDate on top of the base fields. The async task
 * stores published items with their categories and deletes unpublished ones.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask
import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.Covid19Item
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class Covid19NetItem : Tax247NetContent() {

    class ContentUpdateAsyncTask : AsyncTask<List<Covid19NetItem>, Void, Void>() {

        override fun doInBackground(vararg items: List<Covid19NetItem>?): Void? {
            // Lists after the first one are ignored, and a null first list ends the task at once.
            val covid19NetItems = items[0] ?: return null
            for (covid19Item in covid19NetItems) {
                // Entries whose model is not a Covid19Item are skipped.
                val covid19 = covid19Item.asModel() as? Covid19Item ?: continue
                if (covid19.isPublished) {
                    covid19.deleteFeaturedContentIfNotFeatured()

                    // Update categories
                    val categories = ArrayList<ContentCategory>()
                    // Categories are inserted one by one and then looked up by id. Only those the
                    // lookup finds end up attached to the item.
                    covid19Item.getCategoryItems().forEach {
                        val category = it.convertToModel()
                        AppDatabase.getInstance().contentCategoryDao().insert(category)
                        ContentCategory.getForId(category.categoryId)?.let { categories.add(it) }
                    }
                    // The stored item's categories are replaced by this list, so an empty payload
                    // list clears them.
                    covid19.categories = categories

                    // Update covid19
                    AppDatabase.getInstance().covid19Dao().insert(covid19)
                } else covid19.delete()
            }
            return null
        }

    }

    @Json(name = "issued_date")
    var issuedDate: Long? = null

    @Json(name = "categories")
    var categories = mutableListOf<NetContentCategory>()

    override fun getCategoryItems(): MutableList<NetContentCategory> {
        return categories
    }

    override fun createDataModel(): Tax247ContentBase {
        // Any failure to find a stored Covid19Item under this id falls back to a new instance.
        return id?.let {
            ContentType.Covid_19.loadContentWithId(it) as? Covid19Item
        } ?: Covid19Item()
    }

    override fun updateModel(model: Tax247ContentBase?) {
        super.updateModel(model)
        if (model !is Covid19Item) return
        // A missing issued date is saved as 0.
        model.issuedDate = issuedDate ?: 0
    }
}
