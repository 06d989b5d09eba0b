package com.bellevia.ng.tax247.view.activity.contentListing.viewholder

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.NewsItem
import com.bellevia.ng.tax247.data.model.NewsTypeCategory
import com.bellevia.ng.tax247.utils.enums.ContentType

/**
 * [ContentTypeViewHolder] for [NewsItem] items.
 */
class NewsListItemContentViewHolder(view: View) : ContentTypeViewHolder(view, ContentType.News) {
    /**Binds [data] to [itemView] using [position] to reference the item inside the list.
     * [isActivated] handles the highlight of the view on selection.*/
    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        // The base class does the shared binding first, including the selection highlight.
        super.bindDataToHolder(data, position, isActivated)
        (data as? NewsItem)?.let {
            // The text colour is taken from the first category only
            val firstCategoryColorResource = it.getContentCategories().firstOrNull()?.newCategoryType?.colorResource
                ?: NewsTypeCategory.defaultNewsColorResource()
            // Despite the name, this joins every category label with " | ": labels "A" and "B"
            // give "A | B", and no categories give an empty string.
            val firstCategoryName = it.getContentCategories()
                .map { category -> category.label }
                .joinToString(" | ")
            itemView.findViewById<TextView>(R.id.content_listing_item_type).run {
                text = firstCategoryName
                // Falls back to the default news colour when there are no categories or the first
                // one has no type.
                setTextColor(ContextCompat.getColor(itemView.context, firstCategoryColorResource))
            }
            itemView.findViewById<TextView>(R.id.content_listing_item_title).run {
                text = it.title
            }
            itemView.findViewById<TextView>(R.id.content_listing_item_content).run {
                text = it.synopsis
            }
            // With no modification date the date view is cleared.
            itemView.findViewById<TextView>(R.id.content_listing_item_date).text = null
            it.getItemModificationDate()?.let {
                // Day and month are two digits and the year four, separated by dashes.
                itemView.findViewById<TextView>(R.id.content_listing_item_date).text =
                    DateFormat.format("dd-MM-yyyy", it)
            }
        }
    }
}
