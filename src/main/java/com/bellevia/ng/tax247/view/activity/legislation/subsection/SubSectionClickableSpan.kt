/*
 * A span that passes a tap to its callback, together with the ActReference it was built with.
 */
package com.bellevia.ng.tax247.view.activity.legislation.subsection

import android.text.style.ClickableSpan
import android.view.View

import com.bellevia.ng.tax247.data.model.ActReference

class SubSectionClickableSpan(val reference : ActReference, val callback : SubSectionClickableSpanDidClick) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback.onSubsectionDidRequestClick(reference)
    }
}
