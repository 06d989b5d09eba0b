/*
 * Builds the navigation action from the event list to the event details screen. The chosen content
 * id travels as a Long in the action's Bundle, and callers get the action through the companion
 * factory because the outer class cannot be instantiated.
 */
package com.bellevia.ng.tax247.view.activity.events

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bellevia.ng.tax247.R

class EventAndCalendarFragmentDirections private constructor() {
    private data class ActionEventAndCalendarToEventContentDetails(val contentId: Long = 0) : NavDirections {
        override fun getActionId(): Int = R.id.action_eventAndCalendar_to_eventContentDetails

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The "contentId" key must match the key EventDetailsFragment reads from its
            // arguments.
            result.putLong("contentId", contentId)
            return result
        }
    }

    companion object {
        fun actionEventAndCalendarToEventContentDetails(contentId: Long = 0): NavDirections =
                ActionEventAndCalendarToEventContentDetails(contentId)
    }
}
