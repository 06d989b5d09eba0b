/*
 * Event content item that adds start and end timestamps, read as Dates, and a venue to the base
 * fields.
 */
package com.bellevia.ng.tax247.data.model

import java.util.Date

class TaxEventItem : Tax247ContentBase() {
    var startDate: Long = 0
    fun getEventStartDate(): Date {
        return Date(startDate)
    }

    var endDate: Long = 0
    fun getEventEndDate(): Date {
        return Date(endDate)
    }

    var venue: String? = null
}
