/*
 * Turns a featured-content network payload into a FeaturedContentItem and writes batches of them
 * to the Room database. The async task inserts published items and deletes unpublished ones. It
 * does no category handling. createDataModel reuses the stored item with the same id when
 * possible. updateModel adds the featured type and link on top of the base fields.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask
import com.bellevia.ng.tax247.data.model.FeaturedContentItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class FeaturedContentNetItem : Tax247NetContent() {
    class ContentUpdateAsyncTask : AsyncTask<List<FeaturedContentNetItem>, Void, Void>() {
        override fun doInBackground(vararg items: List<FeaturedContentNetItem>?): Void? {
            // Only the first list is used. A null first list returns without doing any work.
            val featuredNetItems =
                items[0] ?: return null
            for (featuredNetItem in featuredNetItems) {
                val featuredItem = featuredNetItem.asModel() as? FeaturedContentItem ?: continue
                // Non-featured models were already skipped above, so the insert and the delete
                // both act on a FeaturedContentItem.
                if (featuredItem.isPublished) AppDatabase.getInstance().featuredContentDao()
                    .insert(featuredItem)
                else featuredItem.delete()
            }
            return null
        }
    }

    @Json(name = "featured_type")
    var featuredType: String? = null

    @Json(name = "link")
    var contentLink: String? = null

    override fun createDataModel(): Tax247ContentBase {
        // A null id, a lookup miss or a stored item of another type yields a new
        // FeaturedContentItem.
        return id?.let { ContentType.FeaturedContent.loadContentWithId(it) as? FeaturedContentItem }
            ?: FeaturedContentItem()
    }

    override fun updateModel(model: Tax247ContentBase?) {
        super.updateModel(model)

        // Base fields from super are kept even when this check returns early.
        if (model !is FeaturedContentItem) return

        model.featuredType = featuredType
        model.contentLink = contentLink
    }

}
