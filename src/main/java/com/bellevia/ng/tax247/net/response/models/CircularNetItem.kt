/*
 * Turns a circular network payload into a stored CircularItem and writes batches of them to the
 * Room database. createDataModel reuses the stored circular with the same id when one exists. The
 * async task inserts published entries and deletes unpublished ones. Unlike case law, no
 * categories are written here.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask
import com.bellevia.ng.tax247.data.model.CircularItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class CircularNetItem : Tax247NetContent() {

    class ContentUpdateAsyncTask : AsyncTask<List<CircularNetItem>, Void, Void>() {

        override fun doInBackground(vararg items: List<CircularNetItem>?): Void? {
            // Only the first list passed to execute is processed, and a null list makes the task
            // do nothing.
            val circularNetItems = items[0] ?: return null
            for (circularNetItem in circularNetItems) {
                val circularItem = circularNetItem.asModel() as? CircularItem ?: continue
                if (circularItem.isPublished) {
                    circularItem.deleteFeaturedContentIfNotFeatured()

                    // Update circular
                    AppDatabase.getInstance().circularDao().insert(circularItem)
                } else circularItem.delete()
            }
            return null
        }

    }

    @Json(name = "regulatory_agency")
    var regulatoryAgency: String? = null

    override fun createDataModel(): Tax247ContentBase {
        // With a null id, a lookup miss or a stored item of another type, a new CircularItem is
        // built.
        return id?.let {
            ContentType.Circular.loadContentWithId(it) as? CircularItem
        } ?: CircularItem()
    }

    override fun updateModel(model: Tax247ContentBase?) {
        super.updateModel(model)
        // Base fields set by super stay even when the model is not a CircularItem.
        if (model !is CircularItem) return
        model.regulatoryAgency = regulatoryAgency
    }

}
