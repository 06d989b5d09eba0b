/*
 * Detail form of the row, which shows only the subsection's content text. That text is looked up
 * through the view model off the main thread and set on the UI thread.
 */
package com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg

import android.view.View
import android.widget.TextView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ActReference
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * The lambda parameter named reference shadows the inherited reference property.
 */
@Suppress("NAME_SHADOWING")
class ScheduleSubLegDetailsDialogViewHolderDetails(
        viewItem: View,
        private val viewModel: LegislationDetailsViewModel
) : ScheduleSubLegDetailsDialogViewHolder(viewItem = viewItem, isDetails = true, viewModel = viewModel) {

    var sectionDetails: TextView? = null

    init {
        sectionDetails = itemView.findViewById(R.id.reference_item_content)
    }

    /**
     * Does not call super, so the inherited reference stays null and isActivated is ignored. The
     * previous content also stays visible until the lookup returns.
     */
    override fun bindDataToHolder(data: Any?, isActivated: Boolean) {
        (data as? ActReference)?.let {
            reference ->
            doAsync {
                viewModel.getSubsectionById(reference.subSectionId)?.let { subSection ->
                    uiThread {
                        sectionDetails?.text = subSection.getContentDisplayText()
                    }
                }
            }
        }
    }
}
