/*
 * Alert items parsed from JSON with their categories, plus a background task that writes a
 * downloaded batch into the Room database. createDataModel asks
 * ContentType.Taxalert.loadContentWithId for an existing TaxalertItem and creates a new one only
 * when that gives none, so asModel fills whichever object it gets.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask

import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.model.TaxalertItem
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class TaxAlertNetItem : Tax247NetContent() {

    @Json(name = "categories")
    var categories: List<NetContentCategory> = mutableListOf()


    class ContentUpdateAsyncTask : AsyncTask<List<TaxAlertNetItem>, Void, Void>() {
        override fun doInBackground(vararg params: List<TaxAlertNetItem>?): Void? {
            // Only the first list passed to execute is processed. Items with no id give no model
            // and are skipped, and delete is called on unpublished ones. For a published item the
            // categories are inserted first and then read back with ContentCategory.getForId. Only
            // the categories found that way are attached before the alert itself is inserted.
            params[0]?.let {
                for (item in params[0]!!) {
                    val alertItem = item.asModel() as? TaxalertItem
                    alertItem?.let {
                        if (it.isPublished) {
                            it.deleteFeaturedContentIfNotFeatured()
                            val categoryRecords = ArrayList<ContentCategory>();
                            for (category in item.getCategoryItems()) {
                                val categoryRecord = category.convertToModel()
                                AppDatabase.getInstance().contentCategoryDao().insert(categoryRecord)
                                ContentCategory.getForId(categoryRecord.categoryId)?.let {
                                    categoryRecords.add(it);
                                }
                            }
                            it.categories = categoryRecords
                            AppDatabase.getInstance().taxAlertDao().insert(it)
                        } else {
                            it.delete()
                        }
                    }
                }
            }

            return null
        }

    }

    override fun getCategoryItems(): List<NetContentCategory> {
        return categories
    }

    override fun createDataModel(): Tax247ContentBase? {
        var content = id?.let { ContentType.Taxalert.loadContentWithId(it) } as? TaxalertItem
        return content ?: TaxalertItem()
    }

}
