/*
 * Fills a circular row of the listing from a CircularItem: the regulatory agency in the
 * type-coloured label, the title with Windows line breaks turned into spaces, and the publication
 * date. The base bind runs first, and nothing further is set when the data is not a CircularItem.
 */
package com.bellevia.ng.tax247.view.activity.contentListing.viewholder

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.CircularItem
import com.bellevia.ng.tax247.utils.enums.ContentType

class CircularItemContentViewHolder(view: View) : ContentTypeViewHolder(view, ContentType.Circular) {
    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)

        (data as? CircularItem)?.let { item ->
            val typeTextColor = item.getItemContentType()?.colorResource()

            // Regulatory agency, tinted with the content type colour
            itemView.findViewById<TextView>(R.id.content_listing_item_type).apply {
                text = item.regulatoryAgency

                // Tinting is skipped when the content type gives no colour resource, and the label
                // keeps its previous colour.
                typeTextColor?.let { setTextColor(ContextCompat.getColor(itemView.context, it)) }
            }

            // Title
            itemView.findViewById<TextView>(R.id.content_listing_item_title).apply {
                // "Tax\r\nRules" becomes "Tax Rules"; a null title clears the view.
                text = item.title?.replace("\r\n", " ") ?: null
            }

            // Date
            itemView.findViewById<TextView>(R.id.content_listing_item_date).apply {
                // Day-month-year: 5 March 2021 shows as "05-03-2021". The view is cleared
                // when no publication date is present.
                text = item.getItemPublicationDate()?.let { itemPublicationDate ->
                    DateFormat.format("dd-MM-yyyy", itemPublicationDate)
                }
            }
        }
    }


}
