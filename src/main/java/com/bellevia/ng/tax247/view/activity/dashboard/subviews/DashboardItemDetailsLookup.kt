/*
 * Maps a touch point to selection details for the RecyclerView selection library. Only rows held
 * by DashboardNewsItemContentViewHolder report details; touches on other rows or on empty space
 * return null, so those can't be selected.
 */
package com.bellevia.ng.tax247.view.activity.dashboard.subviews

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class DashboardItemDetailsLookup(private val recyclerView: RecyclerView): ItemDetailsLookup<Long>() {

    override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? {
        recyclerView.findChildViewUnder(e.x, e.y)?.let { view ->
            val holder = recyclerView.getChildViewHolder(view)
            if(holder is DashboardNewsItemContentViewHolder) {
                return holder.getItemDetails()
            }
        }
        return null
    }

}
