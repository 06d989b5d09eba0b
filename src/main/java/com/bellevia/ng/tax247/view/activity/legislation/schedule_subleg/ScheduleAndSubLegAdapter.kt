/*
 * Feeds a RecyclerView with schedule or sub-legislation content items and lets a SelectionTracker
 * mark the selected row. Replacing contentList refreshes the whole list. When a tracker is set,
 * each row is asked whether its stable ID is selected, and that ID is the item's contentId.
 */
package com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.Tax247ContentBase

class ScheduleAndSubLegAdapter :
    RecyclerView.Adapter<ScheduleAndSubLegViewHolder>() {
    var contentList: List<Tax247ContentBase>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var tracker: SelectionTracker<Long>? = null

    init {
        // Stable IDs let the tracker's Long keys follow items across rebinds.
        setHasStableIds(true)
    }

    private fun getItem(position: Int): Tax247ContentBase? {
        return contentList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        // With no list set, getItem gives null and the ID falls back to 0.
        return getItem(position)?.contentId ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScheduleAndSubLegViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.schedule_subleg_list_item,
            parent, false
        )
        return ScheduleAndSubLegViewHolder(view)

    }

    override fun getItemCount(): Int {
        return contentList?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: ScheduleAndSubLegViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        tracker?.let {
            holder.bindDataToHolder(item, position, it.isSelected(getItemId(position)))
        } ?: run {
            holder.bindDataToHolder(item, position, false)
        }
    }

}
