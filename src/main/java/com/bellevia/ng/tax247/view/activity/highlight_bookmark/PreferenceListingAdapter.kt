/*
 * Shows paged preference entries with optional selection and swipe-to-delete. Each row's stable id
 * is the hash of its itemId, and the selection tracker is queried with that same id. A swipe looks
 * up the entry and passes it with its position to didRequestDelete, leaving any removal to whoever
 * sets that callback.
 */
package com.bellevia.ng.tax247.view.activity.highlight_bookmark

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.selection.SelectionTracker
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.room.sub_data.PreferenceData
import com.bellevia.ng.tax247.view.activity.contentListing.viewholder.PreferenceContentDiffCallback
import com.bellevia.ng.tax247.view.activity.highlight_bookmark.data.PreferenceListingViewHolder
import com.bellevia.ng.tax247.view.utilities.SwipableAdapterProtocol

class PreferenceListingAdapter() :PagedListAdapter<PreferenceData, PreferenceListingViewHolder>(PreferenceContentDiffCallback()), SwipableAdapterProtocol {

    var tracker: SelectionTracker<Long>? = null
    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Unloaded placeholders are null, so they all get the hash of an empty string.
        val id  = getItem(position)?.itemId ?: ""
        return id.hashCode().toLong()
    }


    var didRequestDelete: ((PreferenceData, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferenceListingViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.preference_list_item, parent, false)
        return PreferenceListingViewHolder(view)
    }

    override fun onBindViewHolder(holder: PreferenceListingViewHolder, position: Int) {
        val inProgress = getItem(position)
        // Without a tracker, the selection flag is left out of the bind call.
        if (tracker != null) {
            holder.bindDataToHolder(inProgress, position, tracker!!.isSelected(getItemId(position)))
        } else {
            holder.bindDataToHolder(inProgress,position)
        }
    }

    override fun didRequestSwipe(forPosition: Int) {
        val item = getItem(forPosition)
        // Swipes on unloaded placeholders do nothing.
        item?.let {  didRequestDelete?.invoke(it, forPosition) }
    }


}
