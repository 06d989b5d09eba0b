/*
 * Lists page numbers for paging through search results, one row per page up to numberOfPages, with
 * a selection tracker marking the chosen page. Rows show their position plus one, while their
 * stable ids and tracker keys stay zero-based positions.
 */
package com.bellevia.ng.tax247.view.activity.legislation.adanced_search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import com.bellevia.ng.tax247.R

class LegislationAdvancedSearchPagerAdapter() : RecyclerView.Adapter<LegislationSearchPagerHolder>() {

    init{
        setHasStableIds(true)
    }

    var numberOfPages: Long? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var tracker: SelectionTracker<Long>? = null

    /**
     * Returns the zero-based key of the first selected row, not the page number shown. With 5
     * pages, picking the row labelled 3 returns 2.
     */
    fun getSelectedItem(): Long? {
        val selection = tracker?.selection
        if (selection == null || selection.isEmpty) return null
        return selection.first()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LegislationSearchPagerHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.advanced_search_pager_item, parent, false)
        return LegislationSearchPagerHolder(
            itemView
        )
    }

    override fun getItemCount(): Int {
        return numberOfPages?.toInt() ?: 0
    }

    /**
     * Position 0 shows page 1 and position 4 shows page 5.
     */
    fun getItem(position: Int): Long {
        return 1L + position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: LegislationSearchPagerHolder, position: Int) {
        val item = getItem(position)
        tracker?.also {
            val itemKey = getItemId(position)
            holder.bindDataToHolder(item, position, it.isSelected(itemKey))
        } ?: holder.bindDataToHolder(item, position)
    }

}
