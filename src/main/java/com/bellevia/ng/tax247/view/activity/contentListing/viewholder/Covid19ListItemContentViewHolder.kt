/*
 * Fills a Covid-19 row from a Covid19Item: the category labels joined in the type-coloured label,
 * the title, a one-line synopsis and an "issued on" date line. The four views are looked up once
 * when the holder is created and reused on every bind. The date line is built as styled text, with
 * a grey prefix and a black date. It is cleared first, so a recycled row never keeps an old date.
 */
package com.bellevia.ng.tax247.view.activity.contentListing.viewholder

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.Covid19Item
import com.bellevia.ng.tax247.utils.ResSpans
import com.bellevia.ng.tax247.utils.SpannableStringCreator
import com.bellevia.ng.tax247.utils.enums.ContentType

class Covid19ListItemContentViewHolder(view: View) : ContentTypeViewHolder(view, ContentType.Covid_19) {
    /**
     * Each view is used through ?. below, so a view missing from the layout is skipped rather than
     * causing a crash.
     */
    var dateText = itemView.findViewById<TextView>(R.id.content_listing_item_date)
    var categoryText = itemView.findViewById<TextView>(R.id.content_listing_item_type)
    var synopsisText = itemView.findViewById<TextView>(R.id.content_listing_item_content)
    var titleText = itemView.findViewById<TextView>(R.id.content_listing_item_title)

    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)

        (data as? Covid19Item)?.let { item ->
            val typeTextColor = item.getItemContentType()?.colorResource()

            // The labels "VAT" and "Customs" give "VAT | Customs"; an item with no categories
            // gives an empty string.
            val catStr = item.getContentCategories().map { it.label }.joinToString(" | ")
            // Category labels, tinted with the content type colour
            categoryText?.apply {
                text = catStr
            }

            typeTextColor?.let {
                categoryText?.setTextColor(ContextCompat.getColor(itemView.context, it))
            }

            // Title
            titleText?.apply {
                text = item.title
            }

            // Synopsis
            synopsisText?.apply {
                // Windows line breaks become spaces, and a null synopsis clears the view.
                text = item.synopsis?.replace("\r\n", " ") ?: null
            }


            // Cleared before the date check, so an item without a publication date shows nothing
            // instead of a previous row's date.
            this.dateText?.text = null
            item.getItemPublicationDate()?.let { itemPublicationDate ->
                val dateText = SpannableStringCreator().apply {
                    append(
                        "${itemView.context.getString(R.string.issued_on_colon)}  ",
                        ResSpans(itemView.context).apply {
                            appearance(R.style.ContentTypeBasic)
                            color(R.color.PwCDarkGray)
                        }
                    )

                    append(
                        DateFormat.format("dd-MM-yyyy", itemPublicationDate),
                        ResSpans(itemView.context).apply {
                            appearance(R.style.ContentTypeBasic)
                            // The date itself is black, while the prefix uses the dark grey
                            // colour.
                            color(android.R.color.black)
                        })
                }

                this.dateText?.apply {
                    text = dateText.toSpannableString()
                }

            }
        }
    }
}
