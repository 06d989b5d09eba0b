/*
 * Describes an inclusive block of `range` zero-based values starting at lowerBound, whose upper
 * end is capped at maxBound.
 */
package com.bellevia.ng.tax247.view.activity.legislation

class LegislationSectionGroup(
    val lowerBound: Long = 0,
    range: Long,
    maxBound: Long
) {
    var higherBound: Long = lowerBound + range - 1

    init {
        if (higherBound > maxBound)
            higherBound = maxBound
    }

    /**
     * One-based label: lowerBound 0, range 20 and maxBound 15 give higherBound 15 and the title "1
     * - 16".
     */
    fun getTitle() = "${lowerBound + 1} - ${higherBound + 1}"
}
