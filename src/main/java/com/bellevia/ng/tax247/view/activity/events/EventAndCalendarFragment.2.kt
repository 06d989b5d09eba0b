package com.bellevia.ng.tax247.view.activity.events

import com.applikeysolutions.cosmocalendar.model.Day
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Epoch milliseconds of local midnight, in the default time zone, at the start of this day's date.
 */
fun Day.startOfDay() =
        GregorianCalendar(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH],
                0, 0, 0
        ).time.time

/**
 * Start-of-day midnight plus 24 hours, in epoch milliseconds, so startOfDay and endOfDay bracket
 * one day.
 */
fun Day.endOfDay() =
        GregorianCalendar(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH],
                0, 0, 0
        ).also { it.add(Calendar.HOUR, 24) }.time.time
