/*
 * Shows a paged list of content items for picking legislation. The row layout is text-style when
 * the adapter's viewType is LEGISLATION and number-style otherwise. Each holder's clicks are
 * forwarded to contentSelectedListener. When a SelectionTracker is attached, every bind also
 * passes whether that row's contentId is selected.
 */
package com.bellevia.ng.tax247.view.activity.legislation.legislation_selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.selection.SelectionTracker
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.view.activity.contentListing.viewholder.ContentDiffCallback

class LegislationSelectionAdapter(
    val viewType: LegislationSelectionViewType
) : PagedListAdapter<Tax247ContentBase, LegislationSelectionViewHolder>(ContentDiffCallback()) {

    var contentSelectedListener: ((Any?) -> Unit)? = null

    var tracker: SelectionTracker<Long>? = null

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Stable ids come from contentId, and a row that paging has not loaded yet gets -1.
        return getItem(position)?.contentId ?: -1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LegislationSelectionViewHolder {
        val view: View = if (this.viewType == LegislationSelectionViewType.LEGISLATION) {
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.fragment_legislationselection_list_text_item,
                    parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_legislationselection_list_number_item, parent, false)
        }
        val holder = LegislationSelectionViewHolder(
            view, this.viewType)
        // The position the holder reports is dropped, so only the clicked object reaches the
        // listener.
        holder.onSelectedListener = { obj, position ->
            contentSelectedListener?.invoke(obj)
        }
        return holder
    }

    override fun onBindViewHolder(holder: LegislationSelectionViewHolder, position: Int) {
        val item = getItem(position)
        tracker?.let {
            // Selection is looked up by the same id getItemId returns, so the tracker must be
            // keyed by contentId.
            holder.bindDataToHolder(item, position, it.isSelected(getItemId(position)))
        } ?: holder.bindDataToHolder(item, position)
    }
}
