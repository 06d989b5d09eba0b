/*
 * Describes one list item to the selection library by its adapter position and its Long id.
 */
package com.bellevia.ng.tax247.view.utilities

import android.view.MotionEvent

class ItemDetailsLookup(
    val adapterPosition: Int,
    val itemId: Long,
    val isActive: Boolean = false
) :
    androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails<Long>() {

    override fun getPosition(): Int = adapterPosition

    override fun getSelectionKey(): Long? = itemId

    /**
     * Any touch on the item counts as a selection hotspot.
     */
    override fun inSelectionHotspot(e: MotionEvent): Boolean {
        return true
    }
}
