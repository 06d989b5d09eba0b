/*
 * Holder for a page-number cell that shows the bound value as text and uses colour to mark the
 * current page.
 */
package com.bellevia.ng.tax247.view.activity.legislation.adanced_search

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.view.utilities.ItemDetailsViewHolder

class LegislationSearchPagerHolder(view: View) : ItemDetailsViewHolder(view) {
    private val numberCounter: TextView = itemView.findViewById(R.id.number_counter)

    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)
        numberCounter.text = data?.toString()
        // Activated cells use white text and all others the primary colour; null data leaves the
        // text empty.
        if(isActivated){
            numberCounter.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        } else {
            numberCounter.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorPrimary))
        }
    }
}
