/*
 * Bundles nullable legislation, section and subsection indices and numbers with a flag for opening
 * as a popup.
 */
package com.bellevia.ng.tax247.view.activity.legislation

data class LegislationOpenRequest(
    val legislationId: Long?,
    val sectionIndex: Long?,
    val sectionNumber: Long?,
    val subSectionIndex: Long?,
    val subSectionNumber: Long?,
    val asPopup: Boolean
)
