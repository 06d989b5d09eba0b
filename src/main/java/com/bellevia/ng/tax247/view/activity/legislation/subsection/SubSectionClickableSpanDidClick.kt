/*
 * The callback a SubSectionClickableSpan calls with its reference when tapped.
 */
package com.bellevia.ng.tax247.view.activity.legislation.subsection

import com.bellevia.ng.tax247.data.model.ActReference

interface SubSectionClickableSpanDidClick {
    fun onSubsectionDidRequestClick(reference: ActReference)
}
