/*
 * Holds the four text views of a subscription product row and fills them from a
 * SubscriptionProduct when bound. A click on the row is reported to itemAtPositionClickedListener
 * as the holder's adapter position, and the adapter assigns that listener while binding.
 */
package com.bellevia.ng.tax247.view.activity.subscription

import android.view.View
import android.widget.TextView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.net.response.models.SubscriptionProduct
import com.bellevia.ng.tax247.view.utilities.ItemDetailsViewHolder

class SubscriptionProductViewHolder internal constructor(view: View): ItemDetailsViewHolder(view) {
    val titleView: TextView = itemView.findViewById(R.id.product_title)
    val costView: TextView = itemView.findViewById(R.id.product_cost)
    val durationView: TextView = itemView.findViewById(R.id.product_duration)
    val contentView: TextView = itemView.findViewById(R.id.product_description)

    init {
        // The lambda reads the listener only when a click happens, so the listener can be declared
        // below this block and assigned later.
        itemView.setOnClickListener {this@SubscriptionProductViewHolder.itemAtPositionClickedListener?.invoke(this@SubscriptionProductViewHolder.adapterPosition) }
    }

    var itemAtPositionClickedListener : ((Int) -> Unit)? = null
    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)
        // When data is not a SubscriptionProduct, the text views keep what they had, which for a
        // recycled row is the previous product's text.
        val model = data as? SubscriptionProduct
        model?.let {
            titleView.text = it.getProductLabel()
            costView.text = it.getProductPrice()
            durationView.text = it.getProductSubscriptionPeriod()
            contentView.text = it.getProductDescription()
        }
    }
}
