/*
 * A TextView that shows a bold "References" heading followed by clickable, underlined reference
 * labels. Each label gets a SubSectionClickableSpan that calls back into this view. The view then
 * forwards the tapped reference to viewModel.subSectionClickRequested. The viewModel must be set
 * before taps arrive, or they are dropped.
 */
package com.bellevia.ng.tax247.view.activity.legislation.subsection

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ActReference
import com.bellevia.ng.tax247.utils.ResSpans
import com.bellevia.ng.tax247.utils.SpannableStringCreator
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel

class SubSectionReferencesView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs), SubSectionClickableSpanDidClick {
    var viewModel: LegislationDetailsViewModel? = null

    fun bindToReferences(references: List<ActReference>) {
        val builder = SpannableStringCreator()
        builder.appendLn("References\n", ResSpans(context).apply {
            color(R.color.PwCDarkGray)
            appearance(R.style.ContentTypeBasicBold)
        })

        // Counts only references that have a label, so " | " goes before every shown label except
        // the first. For example, labels A, null and B render as "A | B".
        var refIndex = 0
        references.forEach { ref ->
            ref.label?.let { label ->

                if (refIndex > 0) {
                    // Append a separator
                    builder.append(" | ", ResSpans(context).apply {
                        color(R.color.PwCDarkGray)
                    })
                }

                builder.append(label, ResSpans(context).apply {
                    appearance(R.style.SubSectionReferenceItem)
                    subSectionClickable(ref, this@SubSectionReferencesView)
                    color(R.color.colorPrimary)
                    underline()
                })
                refIndex++
            }
        }

        // An empty list, or one where every label is null, still shows the heading.
        text = builder.toSpannableString()
    }

    override fun onSubsectionDidRequestClick(reference: ActReference) {
        // A null viewModel silently drops the tap.
        viewModel?.subSectionClickRequested(reference)
    }
}
