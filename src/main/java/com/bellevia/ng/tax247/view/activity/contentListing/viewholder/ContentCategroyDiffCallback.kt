package com.bellevia.ng.tax247.view.activity.contentListing.viewholder

import androidx.recyclerview.widget.DiffUtil

import com.bellevia.ng.tax247.data.model.ContentCategory

/**
 * Categories with the same categoryId are one item; it is rebound when its label or type changed.
 */
class ContentCategroyDiffCallback : DiffUtil.ItemCallback<ContentCategory>() {
    override fun areItemsTheSame(oldItem: ContentCategory, newItem: ContentCategory): Boolean =
        oldItem.categoryId == newItem.categoryId

    override fun areContentsTheSame(oldItem: ContentCategory, newItem: ContentCategory): Boolean =
        oldItem.label == newItem.label && oldItem.type == newItem.type
}
