/*
 * Lists a fixed set of five content types as search filters, with a selection tracker marking the
 * chosen ones. Each row's stable id is its position, so tracker keys double as list indices.
 * Binding reports whether a row's key is selected, and getSelectedItems turns the selected keys
 * back into content types.
 */
package com.bellevia.ng.tax247.view.activity.legislation.adanced_search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.utils.enums.ContentType

class LegislationSearchFilterAdapter() : RecyclerView.Adapter<LegislationSearchFilterViewHolder>() {

    init {
        setHasStableIds(true)
    }

    var searchResult: List<ContentType> = listOf(
        ContentType.Section,
        ContentType.SubSection,
        ContentType.Schedule,
        ContentType.Legislation,
        ContentType.SubLegislation
    )


    var tracker: SelectionTracker<Long>? = null

    fun getItem(position: Int): ContentType {
        return searchResult[position]
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LegislationSearchFilterViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.advanced_search_filter_item, parent, false)
        return LegislationSearchFilterViewHolder(
            itemView
        )
    }

    override fun getItemCount(): Int {
        return searchResult.size
    }

    override fun onBindViewHolder(holder: LegislationSearchFilterViewHolder, position: Int) {
        val item = getItem(position)
        tracker?.also {
            val itemKey = getItemId(position)
            holder.bindDataToHolder(item, position, it.isSelected(itemKey))
        } ?: holder.bindDataToHolder(item, position)
    }

    /**
     * Because keys are positions, a selection of 0 and 2 gives Section and Schedule, in the
     * selection's own order. No tracker or an empty selection gives an empty list.
     */
    fun getSelectedItems(): List<ContentType> {
        val selection = tracker?.selection
        if (selection == null || selection.isEmpty) return listOf()
        return selection.map { searchResult[it.toInt()] }
    }

    /**
     * Ids have to stay equal to positions so that getSelectedItems can index searchResult directly
     * by key.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
