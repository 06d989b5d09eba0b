/*
 * Callback for a legislation pick, passing the item plus an optional act section and subsection;
 * each argument may be null.
 */
package com.bellevia.ng.tax247.view.activity.legislation.legislation_selection

import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.data.model.LegislationItem

interface LegislationSelectionListener {
    fun onLegislationSelectionClicked(legislation: LegislationItem?, section: ActSection?, subSection: ActSubSection?)
}
