/*
 * Links a content item to its parent legislation and act references; legislationId is null without
 * legislation.
 */
package com.bellevia.ng.tax247.data.model

class SubLegislationItem : Tax247ContentBase() {
    var legislation: LegislationItem? = null
    var references: List<ActReference> = ArrayList()
    val legislationId: Long?
        get() = if (legislation == null) null else legislation!!.contentId
}
