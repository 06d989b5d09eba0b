/*
 * Holds one legislation reference as Moshi decodes it from JSON, and createModel turns it into a
 * local ActReference.
 */
package com.bellevia.ng.tax247.net.response.models

import com.bellevia.ng.tax247.data.model.ActReference
import com.squareup.moshi.Json

class ActNetReference {
    /*
        Tax247 Actual Fields
     */
    @Json(name= "legislationId")
    var legislationId: Long = 0

    @Json(name= "name")
    var name: String? = null

    @Json(name= "sectionId")
    var sectionId: Long = 0

    @Json(name= "sectionNumber")
    var sectionNumber: String? = null

    @Json(name= "legislationTitle")
    var legislationTitle: String? = null

    @Json(name= "subSectionId")
    var subSectionId: Long? = null

    @Json(name= "subSectionNumber")
    var subSectionNumber: String? = null

    fun createModel(): ActReference {
        val model = ActReference()
        model.label = this.name
        // The model gets name as its label, and a missing subSectionId is stored as -1.
        model.subSectionId = this.subSectionId ?: -1
        model.legislationId = this.legislationId
        model.sectionId = this.sectionId
        return model
    }
}
