/*
 * Maps RecyclerView positions to adapter item ids and back, so the ids can serve as keys for the
 * selection library.
 */
package com.bellevia.ng.tax247.view.utilities

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

class ItemDetailsKeyProvider(private val recyclerView: RecyclerView) :
    ItemKeyProvider<Long>(SCOPE_MAPPED) {

    override fun getKey(position: Int): Long? {
        return recyclerView.adapter?.getItemId(position)
    }

    override fun getPosition(key: Long): Int {
        // Only view holders that are laid out are found, so a key whose row is off screen gives
        // NO_POSITION.
        val holder = recyclerView.findViewHolderForItemId(key)
        return holder?.adapterPosition ?: RecyclerView.NO_POSITION
    }
}
