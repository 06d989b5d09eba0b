/*
 * Renders one act section as a RecyclerView row: its title and number always, and, only while the
 * row is the adapter's active one, its trimmed synopsis and a stack of styled sub-section views.
 * The holder is its own LifecycleOwner, created at construction, started in onAppear and stopped
 * in onDisappear, so sub-section LiveData observed in bindView delivers only between those calls.
 * Tapping the header changes the adapter's activeIndex and asks it to rebind the old and new rows,
 * which runs bindView again. Each bind detaches the previous observer before it may attach a new
 * one, so a recycled holder never keeps receiving another section's sub-sections.
 */
package com.bellevia.ng.tax247.view.activity.legislation.section

import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel
import com.bellevia.ng.tax247.view.activity.legislation.subsection.SubSectionReferencesView
import com.bellevia.ng.tax247.view.activity.legislation.subsection.SubSectionTextView

class LegislationSectionViewHolder(view: View, val viewModel: LegislationDetailsViewModel?) :
    RecyclerView.ViewHolder(view), LifecycleOwner {


    private val sectionTitle: TextView = view.findViewById(R.id.section_label)
    private val sectionNumber: TextView = view.findViewById(R.id.section_number)
    private val subSectionLinearContent: LinearLayout =
        view.findViewById(R.id.legislation_sub_section_holder)
    /**
     * Public so the adapter can reach it; the header touch handler compares the touched view
     * against this exact view.
     */
    val headerHolder: View = view.findViewById(R.id.section_label_wrapper)

    private val sectionSynopsis: TextView = view.findViewById(R.id.section_synopsis)

    /**
     * Replaced on every bind and handed to each sub-section text view built in updateSubsections.
     */
    var section: ActSection? = null
    var adapter: LegislationSectionGroupRecyclerAdapter? = null

    /**
     * Kept so the next bindView can remove the observer from the LiveData it was registered on.
     */
    var subSectionsData : LiveData<List<ActSubSection>>? = null


    /**
     * The activated flag is set first because updateSubsections reads itemView.isActivated and
     * builds nothing for an inactive row.
     */
    fun bindView(position: Int, section: ActSection?, isActive: Boolean = false) {
        this.itemView.isActivated = isActive
        this.section = section
        // Cleared at once so a recycled row does not show the previous section's sub-sections
        // while new data loads.
        subSectionLinearContent.removeAllViews()
        sectionTitle.text = section?.title
        sectionNumber.text = section?.sectionLabel

        subSectionsData?.removeObserver(subSectionObserver)


        // Stays false for inactive rows and for blank synopses, e.g. "   " trims to empty and the
        // synopsis view is hidden.
        var hasSynopsis = false
        if (isActive) {
            val syn = section?.synopsis?.trim()
            if (!syn.isNullOrEmpty()) {
                hasSynopsis = true
                sectionSynopsis.text = syn
            }
            if (section != null) {
                // Observed with this holder as owner, so values arrive only once onAppear has
                // moved the lifecycle to STARTED.
                subSectionsData = viewModel?.loadSubSectionsForSection(section.contentId)
                subSectionsData?.observe(this, subSectionObserver)
            }
        }

        sectionSynopsis.visibility = if (hasSynopsis) View.VISIBLE else View.GONE

    }
    /**
     * One shared instance, so removeObserver in bindView matches the object that was registered.
     */
    private val subSectionObserver: Observer<List<ActSubSection>> = Observer {
        updateSubsections(it)
    }

    /**
     * Rebuilds the container from scratch on each delivery; if the row was collapsed before data
     * arrived, it ends up empty.
     */
    fun updateSubsections(subsections: List<ActSubSection>) {
        subSectionLinearContent.removeAllViews()

        if (!itemView.isActivated) {
            return
        }

        for (it in subsections) {
            val view = SubSectionTextView(itemView.context)
            var refs: SubSectionReferencesView? = null
            // When this check fails, the bare SubSectionTextView is still added below, without
            // processed text or references.
            if (ApplicationUtility.checkForAccessLevel(
                    null,
                    it,
                    null,
                    view, false
                )
            ) {

                val processedString =
                    SubSectionTextCreation.processClickableRegions(
                        it,
                        itemView.context,
                        viewModel
                    )

                view.doInitialization()
                view.section = section
                view.subSection = it
                view.viewModel = viewModel
                view.text = processedString
                view.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.PwCDarkGray
                    )
                )
                // Selectable text plus LinkMovementMethod lets the clickable spans from
                // processClickableRegions receive taps.
                view.setTextIsSelectable(true)
                view.movementMethod = LinkMovementMethod.getInstance()
                val listRefs = it.references
                if (listRefs != null && listRefs.isNotEmpty()) {

                    refs = SubSectionReferencesView(itemView.context)
                    refs.bindToReferences(listRefs)
                }
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            subSectionLinearContent.addView(view, params)
            if (refs != null) {
                refs.viewModel = viewModel
                val params2 = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Margins are in pixels: the negative top margin pulls the references 50 px up
                // under the text above, and the bottom margin adds the same gap after them.
                params2.setMargins(0,-50,0,50)
                subSectionLinearContent.addView(refs, params2)
                refs.movementMethod = LinkMovementMethod.getInstance()
            }
        }

    }

    /**
     * Starts in CREATED, where LiveData holds back values until onAppear sends ON_START.
     */
    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        this.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    /**
     * Example: row 3 active and activated, tap row 3 gives index -1, so it collapses and only row
     * 3 rebinds; tap row 5 instead, and rows 3 and 5 both rebind. With no adapter the old position
     * counts as 0. Every event is consumed.
     */
    private val touchListener: View.OnTouchListener = object: View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                if (v == headerHolder) {
                    var index = this@LegislationSectionViewHolder.adapterPosition
                    val oldPosition = adapter?.activeIndex ?: 0
                    if (oldPosition == index) {
                        if (itemView.isActivated) {
                            index = -1
                        }
                    }

                    adapter?.activeIndex = index

                    // A negative old position means no row was open, so there is nothing to
                    // refresh.
                    if (oldPosition >= 0)
                        adapter?.notifyItemRangeChanged(oldPosition, 1)
                    if (index >= 0)
                        adapter?.notifyItemRangeChanged(adapterPosition, 1)
                }
            }
            return true
        }

    }

    /**
     * Forwards every touch as a click and consumes it.
     */
    var subSectionTouchListener: View.OnTouchListener = object: View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            v?.performClick()

            return true
        }

    }

    // Attaches the header touch listener and starts the lifecycle.
    fun onAppear(adapter: LegislationSectionGroupRecyclerAdapter?) {
        this.adapter = adapter
        headerHolder.setOnTouchListener(touchListener)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    /**
     * ON_STOP pauses LiveData delivery without removing the observer; clearing the adapter leaves
     * a late tap with nothing to change.
     */
    fun onDisappear() {
        adapter = null
        headerHolder.setOnTouchListener(null)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}
