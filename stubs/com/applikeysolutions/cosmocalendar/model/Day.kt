// Stand-in for CosmoCalendar's Day (not served by any registry): one date of the calendar grid.
package com.applikeysolutions.cosmocalendar.model

import java.util.Calendar

class Day(val calendar: Calendar) {
    fun isSameDay(other: Calendar) = calendar[Calendar.YEAR] == other[Calendar.YEAR] &&
        calendar[Calendar.DAY_OF_YEAR] == other[Calendar.DAY_OF_YEAR]
}
