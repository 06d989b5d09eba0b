/*
 * Pairs nullable section and subsection indices with mutable pager and adapter positions that both
 * start as null.
 */
package com.bellevia.ng.tax247.view.activity.legislation

class LegislationScrollIndexPath(val sectionIndex: Long?, val subSectionIndex: Long?) {
    var pagerPosition: Int? = null
    var adapterPosition: Int? = null
}
