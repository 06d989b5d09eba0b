/*
 * Backs the paged content listing and also lets a details screen step through the same list. Rows
 * are built for the view model's content type and keyed by contentId as stable ids. Each row is
 * bound with an activated flag that is true only for the index remembered in currentContentIndex.
 * Tapping a row stores its position there and passes the content to contentSelectedListener, and
 * the next and previous calls move that same index and return the id of the row they land on.
 */
package com.bellevia.ng.tax247.view.activity.contentListing.viewholder

import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.selection.SelectionTracker

import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.viewModels.ContentTypeViewModel
import com.bellevia.ng.tax247.view.utilities.ContentDetailsNavigator

class ContentTypeRecyclerAdapter(val viewModel: ContentTypeViewModel) : PagedListAdapter<Tax247ContentBase,
        ContentTypeViewHolder>(ContentDiffCallback()),
    ContentDetailsNavigator{

    var tracker: SelectionTracker<Long>? = null

    var contentSelectedListener: ((content: Any?)-> Unit)? = null

    init {
        // Stable ids come from getItemId, so each row's id follows its contentId across list
        // updates.
        setHasStableIds(true)
    }

    var currentContentIndex: Int? = null

    override fun getItemId(position: Int): Long {
        val item = super.getItem(position)

        // Rows the paged list has not loaded yet have a null item and report -1.
        return item?.contentId ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentTypeViewHolder {
        val viewHolder = ContentTypeViewHolder.getViewHolderForContentType(viewModel.getContentType(), parent)
        viewHolder.onSelectedListener = { content, position ->
            currentContentIndex = position
            contentSelectedListener?.invoke(content)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ContentTypeViewHolder, position: Int) {
        val item = getItem(position)

        // Only the row at the stored index is bound as activated; with no stored index, every row
        // is bound as not activated.
        holder.bindDataToHolder(item, position , currentContentIndex?.let {
            it == position
        } ?: run {
            false
        })
    }

    override fun getCurrentItemIndex(): Int {
        return currentContentIndex ?: -1
    }

    override fun hasPreviousItem(): Boolean {
        return getCurrentItemIndex() > 0
    }

    override fun hasNextItem(): Boolean {
        val currentIndex = getCurrentItemIndex()
        // Holds for any index from 0 to itemCount - 1, the last one included, so getNextContent
        // makes its own bound check.
        return currentIndex >= 0 && currentIndex < itemCount
    }

    override fun getNextContent(): Long? {
        if(hasNextItem()){
            val nextIndex = getCurrentItemIndex() + 1
            // With 10 items and index 9, nextIndex is 10, so the index stays put and null is
            // returned.
            if(nextIndex < itemCount) {
                currentContentIndex = nextIndex

                return getItemId(nextIndex)
            }
        }
        return null
    }

    override fun getPreviousContent(): Long? {
        if(hasPreviousItem()){
            val nextIndex = getCurrentItemIndex() - 1
            if(nextIndex >= 0 && itemCount > 0) {
                currentContentIndex = nextIndex

                return getItemId(nextIndex)
            }
        }
        return null
    }

    override fun getContentAtPosition(position: Int): Long? {
        // Out-of-range positions give null instead of an id, and so does every position when the
        // list is empty.
        if(position in 0..(itemCount - 1)){
            return getItemId(position)
        }
        return null
    }

    override fun getNumberOfItems(): Int {
        return itemCount
    }
}
