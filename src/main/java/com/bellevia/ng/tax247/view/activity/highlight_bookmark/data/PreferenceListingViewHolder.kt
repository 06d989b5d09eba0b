/*
 * Shows one bookmark or highlight row, putting its title, content text and creation date into the
 * row's text views. It keeps the bound item in preferenceData for later use by whoever holds the
 * holder.
 */
package com.bellevia.ng.tax247.view.activity.highlight_bookmark.data

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.room.sub_data.PreferenceData
import com.bellevia.ng.tax247.view.utilities.ItemDetailsViewHolder

class PreferenceListingViewHolder(view: View) : ItemDetailsViewHolder(view) {

    var preferenceData: PreferenceData? = null
    /**
     * Nullable lookups: if the layout lacks an id, the matching field stays unset and is skipped
     * when binding.
     */
    var titleView = itemView.findViewById<TextView?>(R.id.preference_title)
    var dateView = itemView.findViewById<TextView?>(R.id.preference_date)
    var contentView = itemView.findViewById<TextView?>(R.id.preference_content)

    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)
        // When data is null or another type, the fields keep whatever the recycled holder showed
        // last.
        val preference = data as? PreferenceData
        if (preference != null) {
            preferenceData = preference
            titleView?.text = preference.title
            contentView?.text = preference.contentText
            // The format gives a two-digit day, the short month name and a four-digit year.
            dateView?.text = DateFormat.format("dd MMM yyyy", preference.creationDate)
        }
    }


}
