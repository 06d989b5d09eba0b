/*
 * Names the three kinds of row the legislation selection holder renders.
 */
package com.bellevia.ng.tax247.view.activity.legislation.legislation_selection

enum class LegislationSelectionViewType {
    LEGISLATION,
    SECTION,
    SUBSECTION
}
