/*
 * Turns parsed schedule records into stored ScheduleItem rows linked to their legislation and
 * references. createDataModel reuses a stored schedule with the same id when found. updateModel
 * resolves the parent legislation from the id already on the model and rebuilds the references.
 * The background task saves published items through the schedule DAO, retrying the legislation
 * link first, and deletes unpublished ones.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask
import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.data.model.ScheduleItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class ScheduleNetItem: Tax247NetContent() {

    @Json(name = "legislation")
    var legislationId: Long? = null

    @Json(name = "references")
    var references: List<ActNetReference>? = null

    override fun createDataModel(): Tax247ContentBase {
        return ((id?.let { id -> ContentType.Schedule.loadContentWithId(id) }) as? ScheduleItem)
                ?: ScheduleItem()
    }

    override fun updateModel(model: Tax247ContentBase?) {
        super.updateModel(model)
        if (model is ScheduleItem) {
            // Reads the id from the model, not from this item's legislationId field; when it is
            // null the model's legislation is left untouched.
            model.legislationId?.let {
                model.legislation = ContentDatasource.getInstance().findContentWithId(it, ContentType.Legislation) as? LegislationItem
            }

            // When the JSON has no references, the model's references become empty.
            model.references = references?.map { it.createModel() } ?: listOf()
        }
    }

    class ContentUpdateAsyncTask : AsyncTask<List<ScheduleNetItem>, Any, Any>() {
        override fun doInBackground(vararg nets: List<ScheduleNetItem>?): Void? {
            nets.first()?.forEach {
                (it.asModel() as? ScheduleItem)?.apply {
                    if (isPublished) {

                        deleteFeaturedContentIfNotFeatured()

                        // This gives the link a second chance: if the model's id gave no
                        // legislation, the parsed legislation id is tried before saving. If both
                        // lookups fail, the row is saved without a legislation.
                        if (legislation == null) {
                            it.legislationId?.let {
                                this.legislation = ContentDatasource.getInstance().findContentWithId(it, ContentType.Legislation) as? LegislationItem
                            }
                        }

                        AppDatabase.getInstance().scheduleDao().insert(this)
                    } else {
                        delete()
                    }
                }
            }
            return null
        }
    }

}
