/*
 * Maps parsed sub-legislation records onto stored SubLegislationItem rows, linking each to its
 * parent legislation and its references. createDataModel picks the stored item with the same id
 * when available, else a new one. updateModel then sets the base fields, the legislation link and
 * the references. ContentUpdateAsyncTask saves published items through the sub-legislation DAO and
 * deletes the rest.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask
import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.data.model.SubLegislationItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class SubLegislationNetItem : Tax247NetContent() {

    @Json(name = "legislation")
    var legislationId: Long? = null

    @Json(name = "references")
    var references: List<ActNetReference>? = null

    override fun createDataModel(): Tax247ContentBase {
        return ((id?.let { id -> ContentType.SubLegislation.loadContentWithId(id) }) as? SubLegislationItem)
                ?: SubLegislationItem()
    }

    override fun updateModel(model: Tax247ContentBase?) {
        super.updateModel(model)
        if (model is SubLegislationItem) {
            // The parent is looked up by the model's own legislationId; if that is null, the
            // previous link stays as it was.
            model.legislationId?.let {
                model.legislation = ContentDatasource.getInstance().findContentWithId(it, ContentType.Legislation) as? LegislationItem
            }

            // When the JSON has no references, the model's references become empty.
            model.references = references?.map { it.createModel() } ?: listOf()
        }
    }

    class ContentUpdateAsyncTask : AsyncTask<List<SubLegislationNetItem>, Any, Any>() {
        override fun doInBackground(vararg nets: List<SubLegislationNetItem>?): Void? {
            // Only the first list passed to execute is read; a null list does nothing.
            nets.first()?.forEach {
                (it.asModel() as? SubLegislationItem)?.apply {
                    if (isPublished) {

                        deleteFeaturedContentIfNotFeatured()

                        // When updateModel could not link a legislation, the parsed legislationId
                        // gets one more lookup. If that lookup also fails, the row is still saved
                        // without a legislation.
                        if (legislation == null) {
                            it.legislationId?.let {
                                this.legislation = ContentDatasource.getInstance().findContentWithId(it, ContentType.Legislation) as? LegislationItem
                            }
                        }

                        AppDatabase.getInstance().subLegislationDao().insert(this)
                    } else {
                        delete()
                    }
                }
            }
            return null
        }
    }
}
