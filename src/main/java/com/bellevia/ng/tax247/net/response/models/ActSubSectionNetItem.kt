/*
 * Maps a subsection record from the server onto the local ActSubSection model, including its
 * references, then stores or removes it in the background. createDataModel loads the stored
 * subsection with the same id or makes a new one. updateModel fills that model after the base
 * class has run. ContentUpdateAsyncTask converts each item with asModel. It links published
 * subsections to their section and inserts them through the subsection DAO, and it deletes
 * unpublished ones.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask
import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class ActSubSectionNetItem : Tax247NetContent() {
    /*
        Tax247 Actual Fields
     */
    @Json(name = "sub_section_number_string")
    var subSectionNumberString: String? = null

    @Json(name = "sub_section_number")
    var subSectionNumber: Long? = null

    @Json(name = "sub_section_sort")
    var subSectionSort: Long? = null

    @Json(name = "section")
    var sectionId: Long? = null

    /**
     * The JSON content field is bound to displayContent, which overrides the base class property.
     */
    @Json(name = "content")
    override var displayContent: String? = null

    @Json(name = "references")
    var references: List<ActNetReference>? = null


    override fun createDataModel(): Tax247ContentBase {
        return id?.let { ContentType.SubSection.loadContentWithId(it.toLong()) as? ActSubSection } ?: ActSubSection()

    }

    override fun updateModel(model: Tax247ContentBase?) {
        // When only the numeric number arrives, its string form is used, so 12 becomes "12". A
        // string sent by the server always wins. This writes to the net item itself, before
        // super.updateModel runs.
        if (this.subSectionNumberString == null && this.subSectionNumber != null) {
            this.subSectionNumberString = this.subSectionNumber.toString()
        }
        super.updateModel(model)

        (model as? ActSubSection)?.apply {
            // If neither number form is present, the number becomes "0". A missing sort value
            // becomes 0.
            subSectionNumber = this@ActSubSectionNetItem.subSectionNumberString ?: "0"
            subSectionSort = this@ActSubSectionNetItem.subSectionSort ?: 0
            // A missing references list becomes empty.
            references = this@ActSubSectionNetItem.references?.map { it.createModel() }?.toMutableList() ?: mutableListOf()
        }
    }

    internal class ContentUpdateAsyncTask : AsyncTask<List<ActSubSectionNetItem>, Void, Void>() {

        override fun doInBackground(vararg params: List<ActSubSectionNetItem>?): Void? {
            val contentList = params[0]
            contentList?.forEach { item ->
                val model = item.asModel() as? ActSubSection
                model?.let {
                    if(model.isPublished) {
                        model.deleteFeaturedContentIfNotFeatured()
                        // A section id that finds no ActSection sets section to null, and a
                        // missing id leaves section unchanged.
                        item.sectionId?.let { it1 ->
                            model.section = ContentDatasource.getInstance().findContentWithId(it1, ContentType.Section) as? ActSection
                        }
                        AppDatabase.getInstance().subSectionDao().insert(model)
                    } else {
                        model.delete()
                    }
                }

            }
            return null
        }

    }
}
