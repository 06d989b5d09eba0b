/*
 * A span that, when tapped, builds a LegislationOpenRequest from its fields and passes it to the
 * view model's onRequestScroll. It can also recolour its own text. Setting sectionNumber or
 * subSectionNumber also fills in the matching zero-based index, but only if that index is still
 * unset.
 */
package com.bellevia.ng.tax247.view.activity.legislation.subsection

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel
import com.bellevia.ng.tax247.view.activity.legislation.LegislationOpenRequest

class ClickableLegislationRegion(val legislationId: Long?) : ClickableSpan() {

    var sectionNumber: Long? = null
        set(value) {
            field = value
            value?.let { selectedValue ->
                if ((selectedValue - 1) >= 0 && sectionIndex == null) {
                    sectionIndex = selectedValue - 1
                }
            }
        }

    var subSectionNumber: Long? = null
        set(value) {
            field = value
            value?.let { selectedValue ->
                if ((selectedValue - 1) >= 0 && subSectionIndex == null) {
                    subSectionIndex = selectedValue - 1
                }
            }
        }

    var sectionIndex: Long? = null

    var subSectionIndex: Long? = null

    var sectionLabel: String? = null

    var color: Int? = null

    var viewModel : LegislationDetailsViewModel? = null

    var asPopup : Boolean = false

    override fun onClick(widget: View) {
        widget.tag = "spannable"
        val requestInfo = LegislationOpenRequest(legislationId = legislationId,
            sectionIndex = sectionIndex, sectionNumber = sectionNumber, subSectionIndex = subSectionIndex,
                subSectionNumber = subSectionNumber, asPopup = asPopup)

        // With no viewModel the tap does nothing, although the tag is still set.
        viewModel?.onRequestScroll(requestInfo)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // When color is null the paint keeps whatever colour the superclass applied.
        color?.let {
            ds.color = it
        }
    }
}
