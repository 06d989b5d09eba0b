/*
 * Turns a case-law network payload into a stored CaselawItem and writes batches of them to the
 * Room database. createDataModel starts from the stored item with the same id if there is one.
 * updateModel copies the base fields through super and then the case-specific ones.
 * ContentUpdateAsyncTask converts each entry with asModel. It stores published items with freshly
 * inserted categories and deletes unpublished ones.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask
import com.bellevia.ng.tax247.data.model.CaselawItem
import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class CaselawNetItem : Tax247NetContent() {

    class ContentUpdateAsyncTask : AsyncTask<List<CaselawNetItem>, Void, Void>() {

        override fun doInBackground(vararg items: List<CaselawNetItem>?): Void? {
            // Only the first list passed to execute is read. A null list ends the task without
            // touching the database.
            val caseNetItems = items[0] ?: return null
            for (caseNetItem in caseNetItems) {
                // Entries whose model is not a CaselawItem are skipped rather than failing the
                // batch.
                val caseItem = caseNetItem.asModel() as? CaselawItem ?: continue
                if (caseItem.isPublished) {
                    caseItem.deleteFeaturedContentIfNotFeatured()

                    // Update categories
                    val categories = ArrayList<ContentCategory>()
                    // Each category is inserted before it is looked up by id. A category whose
                    // lookup returns null is left out of the item's list even though it was
                    // inserted.
                    caseNetItem.getCategoryItems().forEach {
                        val category = it.convertToModel()
                        AppDatabase.getInstance().contentCategoryDao().insert(category)
                        ContentCategory.getForId(category.categoryId)?.let { categories.add(it) }
                    }
                    // This replaces the item's categories outright, so a payload with no
                    // categories leaves the stored item with none.
                    caseItem.categories = categories

                    // Update caselaw
                    AppDatabase.getInstance().caseLawDao().insert(caseItem)
                } else caseItem.delete()
            }
            return null
        }

    }

    @Json(name = "judgement_date")
    var judgementDate: Long? = null

    @Json(name = "case_summary_html")
    var caseSummary: String? = null

    @Json(name = "citation")
    var citation: String? = null

    @Json(name = "judgement_html")
    var judgement: String? = null

    @Json(name = "categories")
    var categories = mutableListOf<NetContentCategory>()

    override fun getCategoryItems(): MutableList<NetContentCategory> {
        return categories
    }

    override fun createDataModel(): Tax247ContentBase {
        // A null id, no stored match, or a stored item of another type all give a fresh
        // CaselawItem.
        return id?.let {
            ContentType.Caselaw.loadContentWithId(it) as? CaselawItem
        } ?: CaselawItem()
    }

    override fun updateModel(model: Tax247ContentBase?) {
        super.updateModel(model)
        // super has already applied the base fields, so a model of another type keeps those and
        // gets nothing more.
        if (model !is CaselawItem) return
        model.judgement = judgement
        model.caseSummary = caseSummary
        model.citation = citation
        // A missing judgement date is stored as 0.
        model.judgementDate = judgementDate ?: 0
    }
}
