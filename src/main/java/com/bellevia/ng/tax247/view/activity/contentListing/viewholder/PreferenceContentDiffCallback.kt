package com.bellevia.ng.tax247.view.activity.contentListing.viewholder

import androidx.recyclerview.widget.DiffUtil

import com.bellevia.ng.tax247.data.room.sub_data.PreferenceData

/**
 * Bookmarks and highlights are one item when their keys (itemId) match, or, without keys, when
 * they point at the same content; the row is rebound when its title, date or text changed.
 */
class PreferenceContentDiffCallback : DiffUtil.ItemCallback<PreferenceData>() {
    override fun areItemsTheSame(oldItem: PreferenceData, newItem: PreferenceData): Boolean =
        if (oldItem.itemId != null || newItem.itemId != null) oldItem.itemId == newItem.itemId
        else oldItem.contentId == newItem.contentId && oldItem.contentType == newItem.contentType

    override fun areContentsTheSame(oldItem: PreferenceData, newItem: PreferenceData): Boolean =
        oldItem.title == newItem.title && oldItem.createdDate == newItem.createdDate &&
            oldItem.contentText == newItem.contentText
}
