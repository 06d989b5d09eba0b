/*
 * Shows a bottom sheet listing either the schedules or the sub-legislations of one legislation,
 * with two buttons to switch between them. onCreateView reads the requested type and legislation
 * ID from the arguments. onActivityCreated then asks its own view model to load the matching list,
 * and the view model's contentData feeds the adapter. A single-choice SelectionTracker watches the
 * list. Picking a row closes the sheet and passes the row's key and the current type to
 * legislationDetailsViewModel, which the caller must assign beforehand for the choice to reach
 * anything.
 */
package com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.selection.Selection
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.contentListing.ContentListItemDetailsLookup
import com.bellevia.ng.tax247.view.activity.dashboard.activity.MainActivityViewModel
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel
import com.bellevia.ng.tax247.view.utilities.ItemDetailsKeyProvider

/**
 * A fragment representing a list of Items.
 */
class ScheduleAndSubLegFragment : BottomSheetDialogFragment() {

    /**
     * Built in setupTracker and also handed to the adapter, so the list and this fragment read the
     * same selection.
     */
    private var tracker: SelectionTracker<Long>? = null
    var adapter: ScheduleAndSubLegAdapter? = null
    private lateinit var viewModel: ScheduleAndSubLegViewModel
    private lateinit var mainViewModel: MainActivityViewModel
    /**
     * Assigned from outside; when it is null, selecting a row only dismisses the sheet.
     */
    var legislationDetailsViewModel: LegislationDetailsViewModel? = null

    /**
     * Holds only Schedule or SubLegislation; any other requested type leaves it null, which
     * onActivityCreated treats as Schedule.
     */
    var contentType: ContentType? = null
    private var legislationId: Long? = null

    companion object {
        fun newInstance() = ScheduleAndSubLegFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val requestedType = arguments?.getSerializable("contentType") as ContentType
        // getLong gives 0 when the key is absent, so this is null only when there are no arguments
        // at all.
        legislationId = arguments?.getLong("contentId")
        requestedType.let {
            if (it == ContentType.SubLegislation ||
                it == ContentType.Schedule
            ) {
                contentType = it
            }
        }
        return inflater.inflate(R.layout.fragment_schedule_and_sub_leg, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(ScheduleAndSubLegViewModel::class.java)
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainActivityViewModel::class.java)

        if (contentType == ContentType.SubLegislation) {
            showSubLegislations()
        } else {
            showSchedules()
        }

        // The load is requested before the adapter exists, but the observer added next still
        // receives the latest contentData value once the fragment is active.
        setupAdapter()
        viewModel.contentData.observe(this, Observer {
            adapter?.contentList = it
        })

        // Each button records the new type before loading, so a later selection reports the type
        // of the list on screen.
        requireView().findViewById<MaterialButton>(R.id.schedule_button)
            .setOnClickListener {
                contentType = ContentType.Schedule
                showSchedules()
            }
        requireView().findViewById<MaterialButton>(R.id.sublegislation_button)
            .setOnClickListener {
                contentType = ContentType.SubLegislation
                showSubLegislations()
            }
    }

    private fun setupAdapter() {
        adapter = ScheduleAndSubLegAdapter()
        requireView().findViewById<RecyclerView>(R.id.schedule_recycler).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.schedule_recycler).setHasFixedSize(false)
        requireView().findViewById<RecyclerView>(R.id.schedule_recycler).adapter = adapter
        setupTracker()
    }

    private fun setupTracker() {
        // The key provider and the details lookup read the same RecyclerView, and Long storage
        // matches the adapter's stable IDs.
        tracker = SelectionTracker.Builder(
            "myselection",
            requireView().findViewById(R.id.schedule_recycler),
            ItemDetailsKeyProvider(requireView().findViewById(R.id.schedule_recycler)),
            ContentListItemDetailsLookup(requireView().findViewById(R.id.schedule_recycler)),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectSingleAnything()
        ).build()

        // Fires on every selection change, including a cleared selection, which makes the loop
        // below do nothing.
        tracker?.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                onItemSelectedFromTracker(tracker?.selection)
            }
        })

        adapter?.tracker = tracker
    }

    private fun onItemSelectedFromTracker(selection: Selection<Long>?) {

        selection?.forEach {
            dismiss()
            // it is the selected key, which is the item's contentId through the adapter's stable
            // IDs.
            contentType?.let { type ->
                legislationDetailsViewModel?.openScheduleOrSubLegislation(it, type)
            }
        }
    }

    private fun showSchedules() {
        requireView().findViewById<View>(R.id.schedule_liner).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.subleg_liner).visibility = View.GONE
        // A null legislationId is sent as 0.
        viewModel.loadContentsForContentType(ContentType.Schedule, legislationId ?: 0)

    }

    private fun showSubLegislations() {
        requireView().findViewById<View>(R.id.schedule_liner).visibility = View.GONE
        requireView().findViewById<View>(R.id.subleg_liner).visibility = View.VISIBLE
        viewModel.loadContentsForContentType(ContentType.SubLegislation, legislationId ?: 0)
    }

}
