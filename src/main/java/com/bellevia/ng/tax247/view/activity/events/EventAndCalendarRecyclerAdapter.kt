/*
 * Pages TaxEventItem rows into a RecyclerView, computing updates with ContentDiffCallback. Each
 * item's contentId serves as its stable id, so a SelectionTracker can mark rows as selected.
 * Position 0 is inflated from a layout with a header and every later position from a plain layout,
 * but both use the same holder type. Each item-count query also tells availabilityProvider whether
 * any rows exist.
 */
package com.bellevia.ng.tax247.view.activity.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.selection.SelectionTracker
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.TaxEventItem
import com.bellevia.ng.tax247.view.activity.contentListing.viewholder.ContentDiffCallback

class EventAndCalendarRecyclerAdapter : PagedListAdapter<TaxEventItem, EventAndCalendarViewHolder>(ContentDiffCallback()) {
    var tracker: SelectionTracker<Long>? = null
    var availabilityProvider: ((Boolean) -> Unit)? = null

    init {
        // Stable ids let the selection tracker follow a row by its contentId rather than by its
        // position.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // A position whose item has not loaded yet holds a null placeholder and gets id 0.
        return getItem(position)?.contentId ?: 0
    }

    override fun getItemCount(): Int {
        // RecyclerView queries the count often, so the callback can fire many times with the same
        // value.
        val itemCount = super.getItemCount()
        if (itemCount > 0) {
            availabilityProvider?.invoke(true)
        } else {
            availabilityProvider?.invoke(false)
        }
        return itemCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventAndCalendarViewHolder {
        return if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.event_list_item_with_header, parent, false)
            EventAndCalendarItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.event_list_item, parent, false)
            EventAndCalendarItemViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first row uses the header layout.
        return if (position == 0) TYPE_HEADER else TYPE_CONTENT
    }

    override fun onBindViewHolder(holder: EventAndCalendarViewHolder, position: Int) {
        // Unloaded placeholders are left unbound. Without a tracker, the holder's default
        // activation state is used.
        getItem(position)?.let { item ->
            tracker?.let {
                val isSelected = it.isSelected(getItemId(position))
                holder.bindDataToHolder(item, position, isSelected)
            } ?: run {
                holder.bindDataToHolder(item, position)
            }
        }
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_CONTENT = 1
    }
}
