/*
 * Contract for an analytics backend that receives an event, its parameters and touch data.
 */
package com.bellevia.ng.tax247.reporting

import com.bellevia.ng.tax247.data.TouchIdData

/**
 * Abstracted real reporting object.
 */
interface EventReportingSystem {
    fun logEvent(event: AppReportingEvent, eventParameters: AppReportingParam?, touchData: TouchIdData?)
}
