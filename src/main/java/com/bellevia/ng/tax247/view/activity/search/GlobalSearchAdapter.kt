/*
 * Feeds a list of search results to a RecyclerView, using stable ids taken from each result's
 * searchId hash. These ids let a SelectionTracker keyed by Long mark rows as selected. Assigning
 * searchResult redraws the whole list. When tracker is set, each bound row is told whether its id
 * is selected.
 */
package com.bellevia.ng.tax247.view.activity.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.net.response.models.SearchDataModelBean

class GlobalSearchAdapter : RecyclerView.Adapter<GlobalSearchViewHolder>() {

    var searchResult: List<SearchDataModelBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // Stable ids must be enabled before the adapter gets observers, and a Long-keyed
        // SelectionTracker depends on them.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // A null list, item or searchId yields the id 0.
        return searchResult?.get(position)?.searchId?.hashCode()?.toLong() ?: 0
    }

    fun getItem(position: Int): SearchDataModelBean? {
        return searchResult?.get(position)
    }

    var tracker: SelectionTracker<Long>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlobalSearchViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.global_search_list_item, parent, false)
        return GlobalSearchViewHolder(view)
    }

    override fun getItemCount(): Int {
        return searchResult?.size ?: 0
    }

    override fun onBindViewHolder(holder: GlobalSearchViewHolder, position: Int) {
        val item = getItem(position)
        // Without a tracker, the overload that takes no selection flag is used.
        if (tracker != null) {
            holder.bindDataToHolder(item, position, tracker!!.isSelected(getItemId(position)))
        } else {
            holder.bindDataToHolder(item, position)
        }
    }


}
