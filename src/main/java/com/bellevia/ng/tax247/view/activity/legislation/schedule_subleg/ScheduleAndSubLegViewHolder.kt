/*
 * Shows the title of one schedule or sub-legislation row and passes the selection flag to the base
 * holder. Data that is not a Tax247ContentBase leaves the previous title in place, which matters
 * because holders are reused.
 */
package com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg

import android.view.View
import android.widget.TextView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.view.utilities.ItemDetailsViewHolder

class ScheduleAndSubLegViewHolder(view: View) :
    ItemDetailsViewHolder(view) {
    val titleHolder: TextView = itemView.findViewById(R.id.subleg_title)

    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)

        (data as? Tax247ContentBase)?.let {
            titleHolder.text = it.title
        }
    }
}
