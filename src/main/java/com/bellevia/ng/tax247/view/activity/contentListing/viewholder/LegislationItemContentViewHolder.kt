/*
 * Fills a legislation row from a LegislationItem with its acronym, title and synopsis, and tints
 * the acronym in the legislation colour. The views are looked up once when the holder is created
 * and set on each bind, and data of another type leaves them untouched.
 */
package com.bellevia.ng.tax247.view.activity.contentListing.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.utils.enums.ContentType

class LegislationItemContentViewHolder(view: View) : ContentTypeViewHolder(view, ContentType.Legislation) {
    var titleLabel = itemView.findViewById<TextView>(R.id.content_listing_item_title)
    var contentLabel = itemView.findViewById<TextView>(R.id.content_listing_item_content)
    var acronymLabel = itemView.findViewById<TextView>(R.id.content_listing_item_type)

    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)

        (data as? LegislationItem)?.let { item ->
            // Acronym
            acronymLabel?.apply {
                text = item.acronym
            }
            // Title
            titleLabel?.apply {
                text = item.title
            }

            //Content
            contentLabel?.apply {
                // The synopsis is shown as it is, without turning line breaks into spaces.
                text = item.synopsis
            }

            // Type Color to Acronym
            ContentType.Legislation.colorResource()?.let {
                acronymLabel?.setTextColor(ContextCompat.getColor(itemView.context, it))
            }
        }
    }
}
