// Stand-in for CosmoCalendar's OnDaySelectedListener (not served by any registry): told that the
// selection changed; the calendar's selectedDays holds the result.
package com.applikeysolutions.cosmocalendar.selection

interface OnDaySelectedListener {
    fun onDaySelected()
}
