/*
 * Binds one row of the legislation picker, where the holder's fixed viewType decides how the
 * untyped item is read: as a legislation title, a section label or a subsection number.
 */
package com.bellevia.ng.tax247.view.activity.legislation.legislation_selection

import android.view.View
import android.widget.TextView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.view.utilities.ItemDetailsViewHolder

class LegislationSelectionViewHolder(view: View, val viewType: LegislationSelectionViewType) :
    ItemDetailsViewHolder(view) {
    var textView: TextView = view.findViewById(R.id.item_text_label)

    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)

        when (viewType) {
            LegislationSelectionViewType.LEGISLATION -> {
                // A failed cast yields null, so a mismatched item clears the label instead of
                // throwing.
                val legislation = data as? LegislationItem
                textView.text = legislation?.title
            }

            LegislationSelectionViewType.SECTION -> {
                val section = data as? ActSection
                textView.text = section?.sectionLabel
            }

            else -> {
                val subSection = data as? ActSubSection
                // Any type other than the first two lands here; a missing item or a null number
                // shows "0", not a blank.
                textView.text = (subSection?.subSectionNumber ?: 0).toString()
            }
        }
    }
}
