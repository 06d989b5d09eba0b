/*
 * Describes text to highlight between a start index and an end index, with nullable highlight
 * text; the section, subsection and target text view default to null, so callers may leave them
 * out.
 */
package com.bellevia.ng.tax247.view.activity.legislation

import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.view.activity.legislation.subsection.SubSectionTextView

data class SubSectionHighlightRequest(
    val startIndex: Int,
    val endIndex: Int,
    val highlightText: CharSequence?,
    val section: ActSection? = null,
    val subSection: ActSubSection? = null,
    val textView: SubSectionTextView? = null
)
