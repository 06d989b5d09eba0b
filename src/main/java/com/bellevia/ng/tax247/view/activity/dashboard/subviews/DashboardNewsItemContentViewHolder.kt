/*
 * Binds a news listing row: title, synopsis, modification date, and a category line that joins
 * every category label with " | ". Only the first category chooses the colour of that line. After
 * the base binding runs, data that is not a BasicContentListing leaves the views unchanged.
 */
package com.bellevia.ng.tax247.view.activity.dashboard.subviews

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.NewsTypeCategory
import com.bellevia.ng.tax247.data.room.sub_data.BasicContentListing

class DashboardNewsItemContentViewHolder(view: View): DashboardRecyclerItemViewHolder(view) {

    val titleTextView = itemView.findViewById<TextView>(R.id.dashboard_news_title)
    val typeTextView = itemView.findViewById<TextView>(R.id.dashboard_news_type)
    val contentTextView = itemView.findViewById<TextView>(R.id.dashboard_news_content)
    val dateTextView = itemView.findViewById<TextView>(R.id.dashboard_news_date)


    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)

        (data as? BasicContentListing)?.let {
            // The flag limits the colour lookup to the first category. If that category has no
            // type, the default colour is kept and later categories are never consulted.
            // Categories "VAT" and "PAYE" give "VAT | PAYE" in the first one's colour.
            var shouldGetCategoryColor = true
            var color = NewsTypeCategory.defaultNewsColorResource()
            val label = it.contentCategories.map { category ->
                if (shouldGetCategoryColor) {
                    color = category.newCategoryType?.colorResource ?: color
                    shouldGetCategoryColor = false
                }
                category.label
            }.joinToString(" | ")
            typeTextView.text = label
            typeTextView.setTextColor(ContextCompat.getColor(itemView.context,color))
            titleTextView.text = it.title
            contentTextView.text = it.synopsis
            // The pattern gives a two-digit day, a short month name and a four-digit year.
            dateTextView.text = DateFormat.format("dd MMM yyyy",it.itemModificationDate)
        }
    }

}
