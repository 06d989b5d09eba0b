/*
 * Highlights text inside a legislation subsection on request. After a subscription-level check,
 * work moves off the main thread. There it updates each stored highlight that overlaps the
 * requested range, or creates a new one if none overlap. Then it redraws the request's text view
 * on the UI thread.
 */
package com.bellevia.ng.tax247.view.activity.legislation

import com.bellevia.ng.tax247.data.HighlightDatasource
import com.bellevia.ng.tax247.data.SubscriptionLevel
import com.bellevia.ng.tax247.data.model.Highlight
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.view.activity.Tax247Activity

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

fun LegislationDetailsFragment.onHighlightRequested(highlightRequest: SubSectionHighlightRequest) {
    val activity = activity as? Tax247Activity
    // A failed check returns before any background work starts. The activity is null when the host
    // is not a Tax247Activity.
    if (!ApplicationUtility.checkForAccessLevel(activity, SubscriptionLevel.MAX_LEVEL(),
            "You need a premium subscription to perform highlighting"))
        return
    doAsync {
        // With no subsection nothing is stored, but the redraw below still runs.
        highlightRequest.subSection?.run {
            // Null highlight text becomes an empty string.
            val text = highlightRequest.highlightText?.toString() ?: ""
            val start = highlightRequest.startIndex
            val end = highlightRequest.endIndex
            // The datasource takes a start and a length rather than an end. For example, start 10
            // and end 25 give length 15.
            val length = end - start
            // Existing overlapping highlights are updated; a new one is created only if none overlap
            var created = false
            this.highlights?.let { list: List<Highlight> ->
                list.forEach { hl ->
                    if (hl.overlaps(highlightRequest.startIndex, highlightRequest.endIndex)) {
                        HighlightDatasource.instance.updateHighlightData(hl, text, start, length)
                        // Several overlaps all receive the same text and span.
                        created = true
                    }
                }
            }
            if (!created) {
                HighlightDatasource.instance.createHighlightForContent(
                    this,
                    text,
                    start,
                    length,
                    highlightTitle())
            }
        }
        // The redraw happens only after the datasource calls above have returned.
        uiThread {
            highlightRequest.textView?.redrawSubsection()
        }
    }
}
