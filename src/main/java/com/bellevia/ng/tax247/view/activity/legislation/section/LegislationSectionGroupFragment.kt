/*
 * Shows one page's range of legislation sections in a RecyclerView and scrolls it to a requested
 * row. onViewCreated reads the bounds, legislation id and page index from the arguments. It asks
 * the view model, set by the pager beforehand, for the sections in that range and builds a fresh
 * adapter. A scroll request is applied at once if rows are shown; otherwise it waits in
 * scrollIndexPath until sectionChangeObserver receives matching sections.
 */
package com.bellevia.ng.tax247.view.activity.legislation.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel
import com.bellevia.ng.tax247.view.activity.legislation.LegislationScrollIndexPath
import com.bellevia.ng.tax247.view.activity.legislation.SectionsLoadResult

class LegislationSectionGroupFragment : Fragment() {
    companion object {
        /**
         * The pager writes the bounds and the id with putLong and the index with putInt, and these
         * keys must be read with the same types.
         */
        val BUNDLE_KEY_SECTION_START_INDEX = "startIndex"
        val BUNDLE_KEY_SECTION_END_INDEX = "endIndex"
        var BUNDLE_KEY_LEGISLATION_ID = "legId"
        var BUNDLE_KEY_PAGER_INDEX = "pagerIndex"

    }
    var sectionLiveData: LiveData<SectionsLoadResult>? = null
    var adapter: LegislationSectionGroupRecyclerAdapter? = null
    lateinit var recyclerView: RecyclerView
    var mLayoutManager: LinearLayoutManager? = null
    /**
     * The bounds stay 0 when the arguments lack them, and sectionChangeObserver accepts only
     * results whose bounds equal these.
     */
    var lowerBound: Long = 0
    var higherBound: Long = 0
    var legislationId = 0L
    /**
     * Stays null until read from the arguments; while null, no scroll request matches this page.
     */
    var pagerIndex: Int? = null

    /**
     * Holds a scroll request that arrived before any rows existed; it is cleared once applied.
     */
    var scrollIndexPath: LegislationScrollIndexPath? = null
    /**
     * A plain field that is not kept in saved state; while null, nothing loads and the adapter
     * gets no view model.
     */
    var viewModel: LegislationDetailsViewModel? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.legislation_section_group_fragment, container, false)
        recyclerView = view!!.findViewById(R.id.legislation_section_container)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // A recreated view has a new viewLifecycleOwner, and LiveData rejects the same observer
        // under a different owner, so it is detached from the previous LiveData first.
        sectionLiveData?.removeObserver(sectionChangeObserver)

        this.arguments?.let {
           // The id and page index are read only when both bounds are present; a missing id reads
           // as 0 and a missing index as 0.
           if (it.containsKey(BUNDLE_KEY_SECTION_START_INDEX) && it.containsKey(
                   BUNDLE_KEY_SECTION_END_INDEX)) {
                lowerBound = it.getLong(BUNDLE_KEY_SECTION_START_INDEX)
                higherBound = it.getLong(BUNDLE_KEY_SECTION_END_INDEX)
               legislationId = it.getLong(BUNDLE_KEY_LEGISLATION_ID)
               pagerIndex = it.getInt(BUNDLE_KEY_PAGER_INDEX)
            }

        }
        // Null when there is no view model, so no rows will ever load.
        sectionLiveData = viewModel?.loadSectionsForLegislation(legislationId, lowerBound, higherBound)



        // The adapter must exist before the observers run, because both of them read its row
        // count.
        createAdapter()

        viewModel?.didRequestScrollToLegislationIndex?.observe(this.viewLifecycleOwner, Observer<LegislationScrollIndexPath> { index ->

            // Scroll now if rows are loaded, otherwise keep the request until the sections arrive
            val numRows = adapter?.itemCount ?: -1
            // With no adapter, numRows is -1, so the request is stored.
            if (numRows > 0) {
                scrollToAdapterPosition(index)
            } else {
                scrollIndexPath = index
            }

        })

        // Registered with the view's lifecycle, so it stops when the view is destroyed.
        sectionLiveData?.observe(viewLifecycleOwner, sectionChangeObserver)


    }


    var sectionChangeObserver: Observer<SectionsLoadResult> = object: Observer<SectionsLoadResult> {
        override fun onChanged(it: SectionsLoadResult) {
            // A result for sections 10 to 19 reaching a page bound to 0 to 9 is ignored.
            if (it.lowerBound == lowerBound && it.higherBound == higherBound) {
                adapter?.updateData(it.sections)
                // The pending scroll runs only after the rows exist, then is cleared so it runs
                // once.
                scrollIndexPath?.let { scrollToAdapterPosition(it);  scrollIndexPath = null}
            }
        }
    }

    private fun scrollToAdapterPosition(scrollIndexPath: LegislationScrollIndexPath) {
        // A request for pager position 2 is ignored on the page whose pagerIndex is 1.
        if (scrollIndexPath.pagerPosition == pagerIndex && pagerIndex != null) {
            val index = scrollIndexPath.adapterPosition

            // With 5 rows, index 5 or higher is skipped.
            if (index != null && index < (adapter?.itemCount ?: -1)) {
                // Rebind the old and the new row, as a header tap does, so rows on screen show the jump
                val oldIndex = adapter?.activeIndex ?: -1
                adapter?.activeIndex = index
                if (oldIndex >= 0) adapter?.notifyItemChanged(oldIndex)
                adapter?.notifyItemChanged(index)
                recyclerView.smoothScrollToPosition(index)
            }
            // Runs for a matching page even when the row index was out of range.
            adapter?.scrollToSubsectionPosition(scrollIndexPath.subSectionIndex)
        }
    }
    private fun createAdapter() {
        adapter = LegislationSectionGroupRecyclerAdapter(viewModel)
        mLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.setHasFixedSize(false)
        recyclerView.adapter = adapter

    }


}
