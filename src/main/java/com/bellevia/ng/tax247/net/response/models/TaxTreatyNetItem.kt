/*
 * Treaty items parsed from JSON, adding signing, enforcement and effective dates and a place of
 * signing to the shared content fields, plus a background task that saves a downloaded batch to
 * Room. createDataModel asks ContentType.TaxTreaty.loadContentWithId for an existing TaxTreatyItem
 * and makes a new one only when none comes back, and updateModel copies the treaty fields after
 * the base ones.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask

import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.model.TaxTreatyItem
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class TaxTreatyNetItem : Tax247NetContent() {

    @Json(name = "categories")
    var categories: List<NetContentCategory> = mutableListOf()

    @Json(name = "date_of_enforcement")
    var dateOfEnforcement: Long? = null

    @Json(name = "effective_date")
    var effectiveDate: Long? = null

    @Json(name = "date_of_signing")
    var dateOfSigning: Long? = null

    @Json(name = "place_of_signing")
    var placeOfSigning: String? = null


    class ContentUpdateAsyncTask : AsyncTask<List<TaxTreatyNetItem>, Void, Void>() {
        /**
         * Runs off the main thread and reads only the first list given to execute. An item with no
         * id gives a null model and is skipped. For published items the categories are inserted
         * one by one and then looked up again, keeping those that getForId returns, and then the
         * treaty is inserted through taxTreatyDao. For unpublished items, delete is called
         * instead.
         */
        override fun doInBackground(vararg params: List<TaxTreatyNetItem>?): Void? {
            params[0]?.let {
                for (item in params[0]!!) {
                    val alertItem = item.asModel() as? TaxTreatyItem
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
                            AppDatabase.getInstance().taxTreatyDao().insert(it)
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
        var content = id?.let { ContentType.TaxTreaty.loadContentWithId(it) } as? TaxTreatyItem
        return content ?: TaxTreatyItem()
    }

    override fun getCategoryItems(): List<NetContentCategory> {
        return categories
    }

    override fun updateModel(tax247ItemContent: Tax247ContentBase?) {
        super.updateModel(tax247ItemContent)

        // Null dates become 0, so a missing dateOfEnforcement is stored as 0, while the place of
        // signing may stay null.
        if (tax247ItemContent is TaxTreatyItem) {
            tax247ItemContent.dateOfSigning = dateOfSigning ?: 0
            tax247ItemContent.placeOfSigning = placeOfSigning
            tax247ItemContent.dateOfEnforcement = dateOfEnforcement ?: 0
            tax247ItemContent.effectiveDate = effectiveDate ?: 0
        }
    }

}
