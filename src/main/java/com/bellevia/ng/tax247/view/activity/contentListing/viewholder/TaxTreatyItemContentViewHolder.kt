package com.bellevia.ng.tax247.view.activity.contentListing.viewholder

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.TaxTreatyItem
import com.bellevia.ng.tax247.utils.enums.ContentType

/**
 * [ContentTypeViewHolder] for [TaxTreatyItem] items.
 */
class TaxTreatyItemContentViewHolder(view: View) : ContentTypeViewHolder(view, ContentType.TaxTreaty) {
    /**Binds [data] to [itemView] using [position] to reference the item inside the list.
     * [isActivated] handles the highlight of the view on selection.*/
    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        // The base class does the shared binding first, including the selection highlight.
        super.bindDataToHolder(data, position, isActivated)
        (data as? TaxTreatyItem)?.let {
            // The colour comes from the item's content type, not from its categories.
            val firstCategoryColorResource = it.getItemContentType()?.colorResource()
            val firstCategoryName = it.getContentCategories()
                .map { category -> category.label }
                .joinToString(" | ")

            itemView.findViewById<TextView>(R.id.content_listing_item_type).run {
                text = firstCategoryName
                // With no content type the text keeps its current colour.
                firstCategoryColorResource?.also { setTextColor(ContextCompat.getColor(itemView.context, it)) }
            }
            // Each "\r\n" pair becomes one space so the title reads as a single line; a lone "\n"
            // is kept.
            itemView.findViewById<TextView>(R.id.content_listing_item_title).text = it.title?.replace("\r\n", " ")

            // Uses the publication date; with none, the date view is cleared.
            itemView.findViewById<TextView>(R.id.content_listing_item_date).text = null
            it.getItemPublicationDate()?.let {
                itemView.findViewById<TextView>(R.id.content_listing_item_date).text =
                    DateFormat.format("dd-MM-yyyy", it)
            }
        }
    }
}
