/*
 * Maps a section record from the server onto the local ActSection model, then stores or removes it
 * in the background. createDataModel reuses the stored section with the same id, and updateModel
 * copies the section fields after the base class has run. ContentUpdateAsyncTask converts each
 * item with asModel. It links published sections to their legislation and inserts them through the
 * section DAO, and it deletes unpublished ones.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask
import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class ActSectionNetItem : Tax247NetContent() {
    /*
        Tax247 Actual Fields
     */
    @Json(name = "legislation")
    var legislationId: Long? = null

    @Json(name = "section_label")
    var sectionLabel: String? = null

    @Json(name = "section_number")
    var sectionNumber: Long? = null

    @Json(name = "section_sort")
    var sectionSort: Long? = null

    override fun createDataModel(): Tax247ContentBase {
        // The id is converted with toLong before the lookup. If there is no id, or the loaded
        // content is not an ActSection, a new ActSection is made.
        return id?.let { ContentType.Section.loadContentWithId(it.toLong()) as? ActSection } ?: ActSection()
    }

    override fun updateModel(model: Tax247ContentBase?) {
        super.updateModel(model)

        (model as? ActSection)?.apply {
            // A missing number or sort value becomes 0, while the label may stay null.
            sectionNumber = this@ActSectionNetItem.sectionNumber ?: 0
            sectionSort = this@ActSectionNetItem.sectionSort ?: 0
            sectionLabel = this@ActSectionNetItem.sectionLabel
        }
    }

    internal class ContentUpdateAsyncTask : AsyncTask<List<ActSectionNetItem>, Void, Void>() {

        override fun doInBackground(vararg params: List<ActSectionNetItem>?): Void? {
            val contentList = params[0]
            contentList?.forEach { item ->
                val model = item.asModel() as? ActSection
                model?.let {
                    // The return@let below skips the delete, so only unpublished sections reach
                    // model.delete().
                    if(model.isPublished) {
                        model.deleteFeaturedContentIfNotFeatured()
                        // Add Legislation
                        item.legislationId?.let { it1 ->
                            model.legislation = ContentDatasource.getInstance().findContentWithId(it1, ContentType.Legislation) as? LegislationItem
                        }
                        AppDatabase.getInstance().sectionDao().insert(model)
                        return@let
                    }
                    model.delete()
                }


            }
            return null
        }

    }
}
