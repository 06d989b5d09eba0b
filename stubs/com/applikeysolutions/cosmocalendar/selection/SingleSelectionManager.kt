// Stand-in for CosmoCalendar's SingleSelectionManager (not served by any registry): keeps at most
// one selected day; tapping a day selects it, tapping the selected day again clears the selection,
// and the listener is told each time.
package com.applikeysolutions.cosmocalendar.selection

import com.applikeysolutions.cosmocalendar.model.Day

class SingleSelectionManager(private val listener: OnDaySelectedListener) {
    var selectedDay: Day? = null
        private set

    fun toggleDay(day: Day) {
        selectedDay = if (isDaySelected(day)) null else day
        listener.onDaySelected()
    }

    fun isDaySelected(day: Day) = selectedDay?.isSameDay(day.calendar) == true
}
