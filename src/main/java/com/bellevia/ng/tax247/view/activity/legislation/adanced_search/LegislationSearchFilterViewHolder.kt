/*
 * Row holder for the filter list that shows a content type's label after the base class has
 * applied its own binding.
 */
package com.bellevia.ng.tax247.view.activity.legislation.adanced_search

import android.view.View
import android.widget.TextView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.utilities.ItemDetailsViewHolder

class LegislationSearchFilterViewHolder(view: View) : ItemDetailsViewHolder(view) {
    private val titleTextView: TextView = itemView.findViewById(R.id.content_type)

    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)
        val contentType = data as? ContentType
        // Data that is not a ContentType leaves the recycled row's previous label in place.
        if (contentType != null) {
            titleTextView.text = contentType.label()
        }
    }
}
