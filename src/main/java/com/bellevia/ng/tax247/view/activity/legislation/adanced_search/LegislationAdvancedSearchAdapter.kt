/*
 * Shows advanced legislation search results in a list where a selection tracker can mark rows.
 * Each row's stable id is the result's contentId, so tracker keys are content ids. Binding asks
 * the tracker whether that key is selected, and getSelectedItem maps the first selected key back
 * to the matching result. Replacing the results clears the selection and redraws every row.
 */
package com.bellevia.ng.tax247.view.activity.legislation.adanced_search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.net.response.models.AdvancedLegislationSearchItem

class LegislationAdvancedSearchAdapter() : RecyclerView.Adapter<LegislationSearchViewHolder>() {
    init {
        setHasStableIds(true)
    }

    /**
     * The tracker is cleared here because its keys may belong to the previous result list, and
     * this happens before the list is redrawn.
     */
    var searchResult: List<AdvancedLegislationSearchItem>? = null
        set(value) {
            field = value
            tracker?.clearSelection()
            notifyDataSetChanged()
        }

    var onItemSelected: ((AdvancedLegislationSearchItem?) -> Unit)? = null
    var tracker: SelectionTracker<Long>? = null

    override fun getItemId(position: Int): Long {
        // With no results loaded, the id falls back to 0.
        return searchResult?.get(position)?.contentId ?: 0L
    }

    fun getItem(position: Int): AdvancedLegislationSearchItem? {
        return searchResult?.get(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LegislationSearchViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.advanced_search_item, parent, false)
        return LegislationSearchViewHolder(
            itemView
        )
    }

    override fun getItemCount(): Int {
        return searchResult?.size ?: 0
    }

    override fun onBindViewHolder(holder: LegislationSearchViewHolder, position: Int) {
        val item = getItem(position)
        holder.onItemSelected = onItemSelected
        tracker?.also {
            val itemKey = getItemId(position)
            holder.bindDataToHolder(item, position, it.isSelected(itemKey))
        } ?: holder.bindDataToHolder(item, position)
    }

    fun getSelectedItem(): AdvancedLegislationSearchItem? {
        val selection = tracker?.selection
        if (selection == null || selection.isEmpty) return null
        val items = searchResult
        if (items.isNullOrEmpty()) {
            return null
        }

        // The first key in the selection is a contentId, so the result is found by id rather than
        // by position.
        val selectedIndex = selection.first()
        return items.first { it.contentId == selectedIndex }
    }


}
