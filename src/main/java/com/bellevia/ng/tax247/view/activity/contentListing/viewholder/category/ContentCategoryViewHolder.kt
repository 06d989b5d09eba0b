/*
 * Shows a ContentCategory's label in a row inflated from the category item layout. The companion
 * factory builds a holder for a ContentType, and both of its branches inflate the same layout with
 * the same arguments. Binding runs the ItemDetailsViewHolder logic first, then writes the label
 * only when the data is a ContentCategory.
 */
package com.bellevia.ng.tax247.view.activity.contentListing.viewholder.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.utilities.ItemDetailsViewHolder

/**
 * [ItemDetailsViewHolder] for items of type [ContentCategory].
 */
class ContentCategoryViewHolder(view: View, val contentType: ContentType) : ItemDetailsViewHolder(view) {

    /**
     * This view is looked up once, when the holder is built. It is null if the layout has no
     * content_type_title, and then binding sets no text.
     */
    private var typeTitleView: TextView? = itemView.findViewById(R.id.content_type_title)

    companion object {
        fun getViewHolderForContentType(contentType: ContentType, parent: ViewGroup): ContentCategoryViewHolder {
            return when (contentType) {
                ContentType.Caselaw -> {
                    val view: View =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.content_type_listing_category_item, parent, false)
                    ContentCategoryViewHolder(view, contentType)
                }
                else -> {
                    val view: View =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.content_type_listing_category_item, parent, false)
                    ContentCategoryViewHolder(view, contentType)
                }
            }
        }
    }

    /**
     * Data that is null or not a ContentCategory leaves the label untouched, so a recycled row
     * keeps the text of its earlier item.
     */
    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)
        (data as? ContentCategory)?.let {
            typeTitleView?.run {
                text = it.label
            }
        }
    }
}
