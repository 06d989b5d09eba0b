/*
 * Lists subscription products and keeps one highlighted row. A row click reaches the adapter from
 * the view holder as a position. The adapter turns that position back into a product for
 * itemClickedListener, stores selectedPosition, and rebinds every row so each can compare its own
 * position with it.
 */
package com.bellevia.ng.tax247.view.activity.subscription

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.net.response.models.SubscriptionProduct

class SubscriptionProductAdapter : ListAdapter<SubscriptionProduct, SubscriptionProductViewHolder>(DIFF_CALLBACK) {

    init {
        setHasStableIds(true)
    }

    var tracker: SelectionTracker<Long>? = null
    var itemClickedListener: ((SubscriptionProduct) -> Unit)? = null
    var selectedPosition: Int? = null

    /**
     * The id is the sku's hash code widened to Long, and a null item or sku gives 0.
     */
    override fun getItemId(position: Int): Long {
        // getItem(position) is in the recycler view subclass
        return getItem(position)?.sku?.hashCode()?.toLong() ?: 0

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val listItem = inflater.inflate(R.layout.subscription_product_item, parent, false)
        return SubscriptionProductViewHolder(listItem)
    }

    override fun onBindViewHolder(holder: SubscriptionProductViewHolder, position: Int) {
        val item = getItem(position)

        holder.itemAtPositionClickedListener = { position1 ->
            val item = getItem(position1)

            itemClickedListener?.invoke(item)
            selectedPosition = position
            this.notifyDataSetChanged()

        }
        // A row is activated only when its position equals selectedPosition. With selectedPosition
        // 2, row 2 is activated and the others are not; with null, no row is.
        holder.bindDataToHolder(item, position, selectedPosition?.let { it == position } ?: false)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<SubscriptionProduct> = object : DiffUtil.ItemCallback<SubscriptionProduct>() {
            override fun areItemsTheSame(oldItem: SubscriptionProduct, newItem: SubscriptionProduct): Boolean {
                return oldItem.sku == newItem.sku
            }

            // Contents are compared by sku alone, so a product whose other fields change under the
            // same sku is not rebound by a list update.
            override fun areContentsTheSame(oldItem: SubscriptionProduct, newItem: SubscriptionProduct): Boolean {
                return oldItem.sku == newItem.sku
            }
        }
    }
}
