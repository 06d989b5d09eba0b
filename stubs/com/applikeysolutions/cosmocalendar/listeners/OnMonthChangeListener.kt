// Stand-in for CosmoCalendar's OnMonthChangeListener (not served by any registry): told the month
// the calendar moved to.
package com.applikeysolutions.cosmocalendar.listeners

import com.applikeysolutions.cosmocalendar.model.Month

interface OnMonthChangeListener {
    fun onMonthChanged(month: Month?)
}
