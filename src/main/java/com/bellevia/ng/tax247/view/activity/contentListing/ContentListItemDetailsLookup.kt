/*
 * Maps a touch event to the selection details of the list row under it, for RecyclerView
 * selection.
 */
package com.bellevia.ng.tax247.view.activity.contentListing

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

import com.bellevia.ng.tax247.view.utilities.ItemDetailsViewHolder

class ContentListItemDetailsLookup(private val recyclerView: RecyclerView) :
    ItemDetailsLookup<Long>() {

    /**
     * Returns null when no child lies under the touch point, or when its view holder is not an
     * ItemDetailsViewHolder.
     */
    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? =
        recyclerView.findChildViewUnder(event.x, event.y)?.let {
            (recyclerView.getChildViewHolder(it) as? ItemDetailsViewHolder)?.getItemDetails()
        }

}
