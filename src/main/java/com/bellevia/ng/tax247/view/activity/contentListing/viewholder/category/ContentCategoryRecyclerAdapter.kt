/*
 * Pages ContentCategory items into a RecyclerView, building every row holder for the adapter's
 * single contentType. Stable ids come from each category's categoryId hash, so a SelectionTracker,
 * once set, can look up a row's selection state when the row is bound. Row selections reach
 * contentSelectedListener with the bound data.
 */
package com.bellevia.ng.tax247.view.activity.contentListing.viewholder.category

import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.selection.SelectionTracker

import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.contentListing.viewholder.ContentCategroyDiffCallback

/**
 * [PagedListAdapter] for a list detailing the [ContentCategory] of a [ContentType].
 */
class ContentCategoryRecyclerAdapter(val contentType: ContentType) :
    PagedListAdapter<ContentCategory, ContentCategoryViewHolder>(
        ContentCategroyDiffCallback()
    ) {

    var contentSelectedListener: ((item: Any?) -> Unit)? = null

    var tracker: SelectionTracker<Long>? = null

    init {
        setHasStableIds(true)
    }

    /**
     * A null item, such as a paging placeholder, or a null categoryId gives -1L as the id.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.categoryId?.hashCode()?.toLong() ?: -1L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentCategoryViewHolder {
        val holder = ContentCategoryViewHolder.getViewHolderForContentType(contentType, parent)
        // The holder's second callback argument is dropped. contentSelectedListener is read when
        // the callback fires, so a listener set after the holder is created still receives it.
        holder.onSelectedListener = { data, _ -> contentSelectedListener?.invoke(data) }
        return holder
    }

    override fun onBindViewHolder(holder: ContentCategoryViewHolder, position: Int) {
        val contentCategory = getItem(position)
        // With no tracker set, binding uses the two-argument overload, so no selection state is
        // passed.
        tracker?.let {
            holder.bindDataToHolder(contentCategory, position, it.isSelected(getItemId(position)))
        } ?: holder.bindDataToHolder(contentCategory, position)
    }
}
