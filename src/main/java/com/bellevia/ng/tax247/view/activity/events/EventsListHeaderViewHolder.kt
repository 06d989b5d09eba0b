/*
 * Declares the header row holder, reusing the event row holder unchanged.
 */
package com.bellevia.ng.tax247.view.activity.events

import android.view.View

class EventsListHeaderViewHolder(view: View) : EventAndCalendarViewHolder(view)
