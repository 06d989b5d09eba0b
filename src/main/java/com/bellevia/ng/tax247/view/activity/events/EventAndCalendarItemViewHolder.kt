/*
 * Fills one event row with a two-line day and month badge, the joined category labels tinted by
 * content type, the title, and a start-to-end date range. The four label lookups run once, when
 * the holder is built. Any of them may be null when the inflated layout lacks that view, so every
 * write is guarded. When the data is not a TaxEventItem, nothing runs beyond the base class
 * binding.
 */
package com.bellevia.ng.tax247.view.activity.events

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.TaxEventItem

class EventAndCalendarItemViewHolder(view: View) : EventAndCalendarViewHolder(view) {
    var dateLabel: TextView? =
            itemView.findViewById(R.id.event_date)

    var typeLabel: TextView? =
            itemView.findViewById(R.id.event_type)

    var titleLabel: TextView? =
            itemView.findViewById(R.id.event_title)

    var dateDetailsLabel: TextView? =
            itemView.findViewById(R.id.event_date_item)

    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)

        val taxEventItem = data as? TaxEventItem
        if (taxEventItem != null) {
            titleLabel?.let {
                it.text = taxEventItem.title
            }

            dateLabel?.let {
                // The quoted newline in the pattern splits day and month onto two lines, so 5
                // March shows as "05" above "Mar" in an English locale.
                val date =
                        android.text.format.DateFormat.format(
                                "dd'\n'MMM",
                                taxEventItem.getEventStartDate()
                        )

                it.text = date
            }

            // Category labels are joined with " | ", so labels A and B give "A | B", and an item
            // with no categories gives an empty string.
            val typesText = taxEventItem.getContentCategories().map { category -> category.label }.joinToString(" | ")

            typeLabel?.let {
                it.text = typesText

                // The colour is set only when the item has a content type that supplies a colour
                // resource; otherwise the label's current colour is left unchanged.
                taxEventItem.getItemContentType()?.colorResource()?.let { color ->
                    it.setTextColor(ContextCompat.getColor(itemView.context, color))
                }
            }

            // "hh" with "a" gives a 12-hour clock, so 14:30 on 5 March 2020 shows as "05 Mar 2020
            // 02:30 PM".
            val startDate =
                    android.text.format.DateFormat.format(
                            "dd MMM yyyy hh:mm a",
                            taxEventItem.getEventStartDate()
                    )

            val endDate =
                    android.text.format.DateFormat.format(
                            "dd MMM yyyy hh:mm a",
                            taxEventItem.getEventEndDate()
                    )

            dateDetailsLabel?.let {
                it.text = "$startDate - $endDate"
            }
        }
    }
}
