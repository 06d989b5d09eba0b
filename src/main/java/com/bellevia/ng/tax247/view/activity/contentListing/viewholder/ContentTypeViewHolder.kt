/*
 * Base holder for content listing rows, tagged with the content type it shows, plus a factory that
 * picks the row layout and holder subclass for a content type. Each branch inflates its layout
 * against the parent without attaching it, as a RecyclerView adapter requires. It then wraps the
 * view in the matching subclass, whose bindDataToHolder fills the views. Circular and tax treaty
 * rows share the layout without details, Covid-19 and tax alert rows share the plain listing
 * layout, and any type not listed falls back to the news holder on that plain layout.
 */
package com.bellevia.ng.tax247.view.activity.contentListing.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.utilities.ItemDetailsViewHolder

open class ContentTypeViewHolder(view: View, val contentType: ContentType) : ItemDetailsViewHolder(view) {
    companion object {
        /**
         * The adapter passes its view model's content type here rather than a per-row view type,
         * so the holder class depends on the listing, not on the row.
         */
        fun getViewHolderForContentType(contentType: ContentType, parent: ViewGroup): ContentTypeViewHolder {
            when(contentType) {
                ContentType.Caselaw -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_type_listing_item_caselaw, parent, false)
                    return CaselawItemContentViewHolder(view)
                }
                ContentType.Circular -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_type_listing_item_no_details, parent, false)
                    return CircularItemContentViewHolder(view)
                }
                ContentType.Covid_19 -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_type_listing_item, parent, false)
                    return Covid19ListItemContentViewHolder(view)
                }
                ContentType.TaxTreaty -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_type_listing_item_no_details, parent, false)
                    return TaxTreatyItemContentViewHolder(view)
                }
                ContentType.Taxalert -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_type_listing_item, parent, false)
                    return TaxalertListItemContentViewHolder(view)
                }
                ContentType.Legislation -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_type_listing_item_legislation, parent, false)
                    return LegislationItemContentViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_type_listing_item, parent, false)
                    return NewsListItemContentViewHolder(view)
                }
            }
        }
    }
}
