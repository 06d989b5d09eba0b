/*
 * Fills a case-law row of the content listing from a CaselawItem: the citation in the
 * type-coloured label, the title on one line and the judgement date. The base bind runs first, and
 * the fields are then set only when the data really is a CaselawItem, so any other value leaves
 * the views as they were.
 */
package com.bellevia.ng.tax247.view.activity.contentListing.viewholder

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.CaselawItem
import com.bellevia.ng.tax247.utils.enums.ContentType

class CaselawItemContentViewHolder(view: View) : ContentTypeViewHolder(view, ContentType.Caselaw) {
    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)

        (data as? CaselawItem)?.let { item ->
            val typeTextColor = item.getItemContentType()?.colorResource()

            // Citation, tinted with the content type colour
            itemView.findViewById<TextView>(R.id.content_listing_item_type).apply {
                text = item.citation

                // The tint is applied only when the item's content type yields a colour resource;
                // otherwise the label keeps the colour it already had.
                typeTextColor?.let { setTextColor(ContextCompat.getColor(itemView.context, it)) }
            }

            // Title
            itemView.findViewById<TextView>(R.id.content_listing_item_title).apply {
                // Windows line breaks become spaces, so "A\r\nB" shows as "A B"; a null title
                // clears the view.
                text = item.title?.replace("\r\n", " ") ?: null
            }
            // Date
            item.getCaseLawJudgementDate()?.let { caseLawJudgementDate ->
                itemView.findViewById<TextView>(R.id.content_listing_item_date).apply {
                    text = DateFormat.format("dd-MM-yyyy", caseLawJudgementDate)
                }
            } ?: kotlin.run {
                itemView.findViewById<TextView>(R.id.content_listing_item_date).apply {
                    text = "-"
                }
            }

        }
    }
}
