package com.bellevia.ng.tax247.view.utilities

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A class that lets you know what data is bound to the holder and can give this information to the selector library
 */
open class ItemDetailsViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {

    /**
     * Recycled holders keep this one listener and rebind only their data.
     */
    init {
        itemView.isClickable = true

        // The position is read when the click happens, and can be NO_POSITION during a layout
        // change.
        val listener = View.OnClickListener { view ->
            this.onSelectedListener?.invoke(this.data, this.adapterPosition)
        }
        itemView.setOnClickListener(listener)

        val hasListeners = viewItem.hasOnClickListeners()
        print(hasListeners)
    }

    var data: Any? = null
    var handled = false

    var onSelectedListener: ((data: Any?, position: Int) -> Unit)? = null
    fun getItemDetails(): androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails<Long> {
        // itemId is only meaningful when the adapter uses stable ids.
        return ItemDetailsLookup(this.adapterPosition, this.itemId, this.itemView.isActivated)
    }

    /**
     * Activation and the handled flag are reset on every bind, so a recycled holder does not keep
     * a previous item's state.
     */
    open fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean = false) {
        handled = false
        this.data = data

        itemView.isActivated = isActivated
    }
}
