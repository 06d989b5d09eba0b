/*
 * Fans each logged event out to every registered reporting system on a background thread. The
 * reporter list is shared through the companion object, so registerReportingSystems must run
 * before events are logged, or they reach no reporter.
 */
package com.bellevia.ng.tax247.reporting

import com.bellevia.ng.tax247.data.TouchIdData
import com.bellevia.ng.tax247.reporting.mixpanel.MixPanelEventReportingSystem
import org.jetbrains.anko.doAsync

/**
 * The main access point for reporting an event using this event system.
 */
class EventReportingManager : EventReportingSystem {

    companion object {
        private var instanceObject: EventReportingManager? = null
        val reporters = mutableListOf<EventReportingSystem>()

        fun getInstance(): EventReportingManager {
            if (instanceObject == null) {
                // Created on first request and reused afterwards.
                instanceObject = EventReportingManager()
            }
            return instanceObject!!
        }

        fun registerReportingSystem(system: EventReportingSystem) {
            // The list allows duplicates, so registering twice delivers each event twice.
            reporters.add(system)
        }

        fun registerReportingSystems() {
            registerReportingSystem(MixPanelEventReportingSystem())
        }
    }

    override fun logEvent(
        event: AppReportingEvent,
        eventParameters: AppReportingParam?,
        touchData: TouchIdData?
    ) {
        doAsync {
            reporters.forEach {
                it.logEvent(event, eventParameters, touchData)
            }
        }
    }
}
