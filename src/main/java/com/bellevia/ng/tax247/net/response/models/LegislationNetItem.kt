/*
 * Maps a Moshi-parsed legislation record onto a stored LegislationItem and saves it off the main
 * thread. createDataModel supplies the model, reusing the stored item with the same id when one is
 * found, and updateModel layers the legislation fields over the base fields.
 * ContentUpdateAsyncTask saves each published model through the legislation DAO and deletes each
 * unpublished one.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.AsyncTask
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

class LegislationNetItem : Tax247NetContent() {

    @Json(name = "acronym")
    var acronym: String? = null

    @Json(name = "commencement_date")
    var commencementDate: Long? = null

    @Json(name = "law_enforcer")
    var lawEnforcer: String? = null

    @Json(name = "mode_of_compliance")
    var modeOfCompliance: String? = null

    @Json(name = "penalties")
    var penalties: List<String> = mutableListOf()

    @Json(name = "deadlines")
    var deadlines: List<String> = mutableListOf()

    override fun createDataModel(): Tax247ContentBase {
        // A null id, or a lookup that returns nothing or another type, falls back to a new empty
        // LegislationItem.
        return ((id?.let { id -> ContentType.Legislation.loadContentWithId(id) }) as? LegislationItem)
                ?: LegislationItem()
    }

    override fun updateModel(model: Tax247ContentBase?) {
        super.updateModel(model)
        (model as? LegislationItem)?.apply {
            acronym = this@LegislationNetItem.acronym
            // A missing commencement date is stored as 0.
            commencementDate = this@LegislationNetItem.commencementDate ?: 0L
            modeOfCompliance = this@LegislationNetItem.modeOfCompliance
            lawEnforcer = this@LegislationNetItem.lawEnforcer

            // Fresh lists are filled with copies of the parsed entries, so the model never shares
            // the net item's list objects.
            penalties = mutableListOf()
            deadlines = mutableListOf()
            (penalties as MutableList<String>).addAll(this@LegislationNetItem.penalties)
            (deadlines as MutableList<String>).addAll(this@LegislationNetItem.deadlines)
        }
    }

    class ContentUpdateAsyncTask : AsyncTask<List<LegislationNetItem>, Any, Any>() {
        override fun doInBackground(vararg nets: List<LegislationNetItem>?): Void? {
            nets.first()?.forEach {
                (it.asModel() as? LegislationItem)?.apply {
                    if (isPublished) {
                        deleteFeaturedContentIfNotFeatured()
                        AppDatabase.getInstance().legislationDao().insert(this)
                    } else {
                        delete()
                    }
                }
            }
            return null
        }
    }
}
