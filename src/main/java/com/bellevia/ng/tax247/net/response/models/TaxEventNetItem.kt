/*
 * Event items parsed from JSON, adding start and end dates and a venue to the shared content
 * fields, plus a background task that stores a downloaded batch. asModel goes through
 * createDataModel, which asks ContentType.Events for an existing TaxEventItem, and then through
 * updateModel, which fills the base fields before the event ones.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask

import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.model.TaxEventItem
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class TaxEventNetItem : Tax247NetContent() {

    @Json(name = "categories")
    var categories: List<NetContentCategory> = mutableListOf()

    @Json(name = "start_date")
    var startDate: Long? = null

    @Json(name = "end_date")
    var endDate: Long? = null

    @Json(name = "event_venue")
    var venue: String? = null

    class ContentUpdateAsyncTask : AsyncTask<List<TaxEventNetItem>, Void, Void>() {
        /**
         * Runs off the main thread and handles only params[0]. For each item with an id that is
         * published, deleteFeaturedContentIfNotFeatured is called and each category is inserted
         * and then fetched back by id. The event links only the categories that getForId returns,
         * and then the event itself is inserted. For an unpublished item, delete is called on the
         * model.
         */
        override fun doInBackground(vararg params: List<TaxEventNetItem>?): Void? {
            params[0]?.let {
                for (item in params[0]!!) {
                    val alertItem = item.asModel() as? TaxEventItem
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
                            AppDatabase.getInstance().taxEventDao().insert(it)
                        } else {
                            it.delete()
                        }
                    }
                }
            }

            return null
        }

    }

    override fun createDataModel(): Tax247ContentBase? {
        var content = id?.let { ContentType.Events.loadContentWithId(it) } as? TaxEventItem
        return content ?: TaxEventItem()
    }

    override fun getCategoryItems(): List<NetContentCategory> {
        return categories
    }

    override fun updateModel(tax247ItemContent: Tax247ContentBase?) {
        super.updateModel(tax247ItemContent)

        // The type check means a model that is not a TaxEventItem keeps just the base fields;
        // missing dates are stored as 0 rather than null.
        if (tax247ItemContent is TaxEventItem) {
            tax247ItemContent.startDate = startDate ?: 0
            tax247ItemContent.endDate = endDate ?: 0
            tax247ItemContent.venue = venue
        }
    }

}
