/*
 * Splits a legislation's sections into fixed-size groups, or pages, and maps a section index to
 * its page and its offset within that page. totalSectionsCount must be set before use, and
 * numberOfSectionsPerGroup must not be zero.
 */
package com.bellevia.ng.tax247.view.activity.legislation

import com.bellevia.ng.tax247.data.model.LegislationItem

class LegislationNavData(val legislation: LegislationItem, val numberOfSectionsPerGroup : Int = 10) {

    var totalSectionsCount : Long = 0

    /**
     * Rounds up: 25 sections in groups of 10 give quotient 2 and remainder 5, so 3 pages.
     */
    fun getTotalNumberOfPages(): Long {
        val quotient = totalSectionsCount / numberOfSectionsPerGroup
        val remainder = totalSectionsCount % numberOfSectionsPerGroup

        return if (remainder > 0) {quotient + 1}
        else quotient
    }

    fun createGroupingForPage(page : Int) : LegislationSectionGroup {
        return LegislationSectionGroup(
            page.toLong() * numberOfSectionsPerGroup,
            numberOfSectionsPerGroup.toLong(),
            totalSectionsCount - 1)
    }

    fun getPageForSectionIndex(sectionIndex : Long) : Int {
        return (sectionIndex / numberOfSectionsPerGroup).toInt()
    }

    /**
     * With groups of 10, index 23 falls on page 2 at offset 23 - 20 = 3.
     */
    fun getAdapterIndexForPage(sectionIndex: Long) : Int {
        return (sectionIndex - getPageForSectionIndex(sectionIndex) * numberOfSectionsPerGroup).toInt()
    }

    fun cleanup() {

    }

}
