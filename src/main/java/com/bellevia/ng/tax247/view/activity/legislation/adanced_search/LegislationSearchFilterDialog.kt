/*
 * Bottom-sheet dialog that lets the user pick content types and toggle exact matching for a
 * legislation search, writing the choices back into the shared request object. The caller sets
 * request and onFilterCompleted before the view is created. onActivityCreated then builds the list
 * and its multi-select tracker, preselects the types already in the request and wires up the
 * buttons. Apply copies the selection and switch state into request, then calls onFilterCompleted
 * and closes the dialog.
 */
package com.bellevia.ng.tax247.view.activity.legislation.adanced_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.Switch

import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.net.request.LegislationSearchRequest
import com.bellevia.ng.tax247.view.activity.contentListing.ContentListItemDetailsLookup
import com.bellevia.ng.tax247.view.utilities.ItemDetailsKeyProvider

class LegislationSearchFilterDialog : BottomSheetDialogFragment() {
    private var adapter: LegislationSearchFilterAdapter? = null
    private var tracker: SelectionTracker<Long>? = null
    /**
     * Read during view setup to preselect types and set the switch, and changed in place on apply;
     * if it is null, the dialog shows defaults and apply changes nothing.
     */
    var request: LegislationSearchRequest? = null
    /**
     * Called after request has been updated and just before the dialog is dismissed; the cancel
     * button does not call it.
     */
    var onFilterCompleted: (() -> Unit)? = null

    /**
     * Found lazily in onStart from the parent of this fragment's view, which is the sheet
     * container the behavior is attached to, then reused on later starts.
     */
    private var mBehavior: BottomSheetBehavior<View>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.search_filter_dialog, container, false)

    override fun onStart() {
        super.onStart()
        if(mBehavior == null){
            (view?.parent as? View)?.let {
                mBehavior = BottomSheetBehavior.from(it)
            }
        }
        // Reset on every start, so the dialog always opens or returns in the collapsed state.
        mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs first so the tracker can read the list's items when it preselects them.
        setupAdapter()

        requireView().findViewById<ImageButton>(R.id.dialog_info_cancel_button).setOnClickListener {
            dismiss()
        }

        request?.let {
            val exactSwitch = requireView().findViewById<Switch>(R.id.exact_match_switch)
            exactSwitch.isChecked = it.exactMatch
        }

        requireView().findViewById<Button>(R.id.apply_filter).setOnClickListener {
            // A null result keeps the request's old content types, while an empty selection
            // replaces them with an empty list.
            adapter?.getSelectedItems()?.let {
                request?.contentTypes = it.map { it.type }
            }

            request?.let {
                val exactSwitch = requireView().findViewById<Switch>(R.id.exact_match_switch)
                it.exactMatch = exactSwitch.isChecked
            }
            // Runs after both fields are written, so the listener sees the new filter.
            onFilterCompleted?.invoke()
            dismiss()
        }
    }

    private fun setupAdapter() {
        adapter = LegislationSearchFilterAdapter()
        requireView().findViewById<RecyclerView>(R.id.content_type_recycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.content_type_recycler).setHasFixedSize(false)
        requireView().findViewById<RecyclerView>(R.id.content_type_recycler).adapter = adapter

        // The tracker is built only after the adapter is attached, because the selection builder
        // takes the adapter from the RecyclerView.
        setupTracker()
    }

    private fun setupTracker() {
        // Long keys and the select-anything predicate allow any number of rows to be checked at
        // once.
        tracker = SelectionTracker.Builder(
            "myselection",
            requireView().findViewById<RecyclerView>(R.id.content_type_recycler),
            ItemDetailsKeyProvider(requireView().findViewById(R.id.content_type_recycler)),
            ContentListItemDetailsLookup(requireView().findViewById(R.id.content_type_recycler)),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectAnything()
        ).build()

        adapter?.tracker = tracker!!

        // Preselect the positions of the content types already present in the request
        val selections = arrayListOf<Long>()
        request?.let {
            val contentTypes = it.contentTypes
            if(contentTypes != null) {
                var index = 0
                // Keys are indices into searchResult. With types [A, B, C] and a request holding
                // [C, A], selections becomes [0, 2].
                adapter?.searchResult?.forEach {
                    if(contentTypes.contains(it.type)){
                        selections.add(index.toLong())
                    }
                    index++
                }
            }
        }

        // Nothing is preselected if the request or its contentTypes is null, or if no type
        // matches.
        if(selections.isNotEmpty()) {
            tracker?.setItemsSelected(selections, true)
        }
    }
}
