package com.bellevia.ng.tax247.view.activity.contentListing.viewholder

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.TaxalertItem
import com.bellevia.ng.tax247.utils.enums.ContentType

/**
 * [ContentTypeViewHolder] for [TaxalertItem] items.
 */
class TaxalertListItemContentViewHolder(view: View) : ContentTypeViewHolder(view, ContentType.Taxalert) {
    /**Binds [data] to [itemView] using [position] to reference the item inside the list.
     * [isActivated] handles the highlight of the view on selection.*/
    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        // The base class does the shared binding first, including the selection highlight.
        super.bindDataToHolder(data, position, isActivated)
        (data as? TaxalertItem)?.let {
            val firstCategoryColorResource = it.getItemContentType()?.colorResource()
            // Joins every category label with " | ", giving an empty string when there are no
            // categories.
            val firstCategoryName = it.getContentCategories()
                .map { category -> category.label }
                .joinToString(" | ")
            itemView.findViewById<TextView>(R.id.content_listing_item_type).run {
                text = firstCategoryName
                // With no content type the text keeps its current colour.
                firstCategoryColorResource?.also { setTextColor(ContextCompat.getColor(itemView.context, it)) }
            }
            itemView.findViewById<TextView>(R.id.content_listing_item_title).text = it.title

            // Each "\r\n" pair becomes a space. A null synopsis clears the text.
            itemView.findViewById<TextView>(R.id.content_listing_item_content).text =
                it.synopsis?.replace("\r\n", " ")

            // Uses the publication date; with none, the date view is cleared.
            itemView.findViewById<TextView>(R.id.content_listing_item_date).text = null
            it.getItemPublicationDate()?.let {
                itemView.findViewById<TextView>(R.id.content_listing_item_date).text =
                    DateFormat.format("dd-MM-yyyy", it)
            }
        }
    }
}
