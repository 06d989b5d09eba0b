// Stand-in for CosmoCalendar's ConnectedDays (not served by any registry): instants (epoch ms) whose
// dates the calendar marks, with the text colours for such a date: normal, selected, and outside
// the month shown.
package com.applikeysolutions.cosmocalendar.settings.lists.connected_days

import java.util.Calendar

class ConnectedDays(days: Set<Long>, val textColor: Int, val selectedTextColor: Int, val disabledTextColor: Int) {
    private var dates: Set<Long> = keys(days)

    fun setDays(days: Set<Long>) {
        dates = keys(days)
    }

    fun isConnected(day: Calendar) = dates.contains(key(day))

    private fun keys(days: Set<Long>) = days.map { key(Calendar.getInstance().apply { timeInMillis = it }) }.toSet()

    private fun key(c: Calendar) = c[Calendar.YEAR] * 1000L + c[Calendar.DAY_OF_YEAR]
}
