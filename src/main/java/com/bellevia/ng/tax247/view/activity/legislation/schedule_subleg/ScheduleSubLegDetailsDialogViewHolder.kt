/*
 * Shows one ActReference in a RecyclerView row. The label is set at once, while the legislation
 * title and the subsection label are looked up through the view model and posted back on the UI
 * thread. The subclass passes isDetails = true, which skips the view lookups and click wiring
 * here, so its own layout needs none of these ids. Callers set onClickListener and then call
 * bindDataToHolder on each bind.
 */
package com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ActReference
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

open class ScheduleSubLegDetailsDialogViewHolder(
        viewItem: View,
        isDetails: Boolean = false,
        private val viewModel: LegislationDetailsViewModel
) : RecyclerView.ViewHolder(viewItem) {
    var reference: ActReference? = null

    var titleView: TextView? = null
    var legislationView: TextView? = null
    var sectionView: TextView? = null

    var onClickListener: ((ActReference) -> Unit)? = null

    init {
        // With isDetails true the three TextViews stay null, so the safe calls in bindDataToHolder
        // write nothing and the row has no click handler.
        if (!isDetails) {
            titleView = itemView.findViewById(R.id.reference_item_title)
            legislationView = itemView.findViewById(R.id.reference_item_legislation)
            sectionView = itemView.findViewById(R.id.reference_item_section)

            // A click does nothing until a reference has been bound and onClickListener has been
            // set.
            viewItem.setOnClickListener {
                reference?.let { reference ->
                    onClickListener?.let {
                        it(reference)
                    }
                }
            }
        }
    }

    open fun bindDataToHolder(data: Any?, isActivated: Boolean = false) {
        (data as? ActReference)?.let {
            reference ->
            this.reference = reference
            titleView?.text = reference.label
            // Cleared so a recycled row does not show the previous item's text while the lookups
            // run.
            legislationView?.text = null
            sectionView?.text = null

            // Legislation and subsection are looked up off the main thread
            doAsync {
                // A null lookup result leaves the view blank.
                viewModel.getLegislationById(reference.legislationId)?.let { legislation ->
                    uiThread {
                        // Identity check: if the holder was rebound to another reference before
                        // the lookup returned, the old result is dropped.
                        if (this@ScheduleSubLegDetailsDialogViewHolder.reference === reference)
                            legislationView?.text = legislation.title
                    }
                }

                viewModel.getSubsectionById(reference.subSectionId)?.let { subsection ->
                    uiThread {
                        if (this@ScheduleSubLegDetailsDialogViewHolder.reference === reference)
                            // For example, section number 12 and subsection number 3 give "Section
                            // 12 (3)".
                            sectionView?.text = "Section ${subsection.section?.sectionNumber} (${subsection.subSectionNumber})"
                    }
                }
            }
        }

        // Runs even when data is not an ActReference, so the activation state is set on every
        // bind.
        this.itemView.isActivated = isActivated
    }

}
