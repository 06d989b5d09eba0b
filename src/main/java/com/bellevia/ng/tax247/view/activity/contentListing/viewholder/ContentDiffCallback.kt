/*
 * Lets the paged adapter match old and new rows by contentId, then decide whether a matched row
 * needs rebinding by comparing the two items with equals.
 */
package com.bellevia.ng.tax247.view.activity.contentListing.viewholder

import androidx.recyclerview.widget.DiffUtil

import com.bellevia.ng.tax247.data.model.Tax247ContentBase

class ContentDiffCallback<T : Tax247ContentBase> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.contentId == newItem.contentId

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
