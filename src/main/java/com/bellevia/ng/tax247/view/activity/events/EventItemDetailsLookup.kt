/*
 * Maps a touch point to the selection details of the event row under it, for the selection
 * library.
 */
package com.bellevia.ng.tax247.view.activity.events

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class EventItemDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if (view != null) {
            // Touches on holders of other types give null, so those rows are not selectable.
            return (recyclerView.getChildViewHolder(view) as? EventAndCalendarViewHolder)?.getItemDetails()
        }
        return null
    }
}
