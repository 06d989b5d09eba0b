/*
 * Runs an advanced legislation search screen: text typed into the search field waits through a
 * two-second pause and is then sent as a query through GlobalSearchViewModel, whose LiveData fills
 * a result list and a horizontal page strip. A single LegislationSearchRequest holds the page
 * number and filters, and the filter dialog, the page strip and the text watcher all change it
 * before calling makeSearchRequest. Choosing a result looks its content up off the main thread,
 * then opens a popup, a navigation target or a schedule/sub-legislation dialog, depending on
 * content type. The flags resultJustReceived and keyboardClosed stop a result from triggering
 * another request and stop repeated keyboard hides.
 */
package com.bellevia.ng.tax247.view.activity.legislation.adanced_search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.net.request.LegislationSearchRequest
import com.bellevia.ng.tax247.net.response.models.AdvancedLegislationSearchData
import com.bellevia.ng.tax247.net.response.models.AdvancedLegislationSearchItem
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.BaseFragment
import com.bellevia.ng.tax247.view.activity.contentListing.BackPressedListener
import com.bellevia.ng.tax247.view.activity.contentListing.ContentListItemDetailsLookup
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel
import com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg.ScheduleSubLegDetailsDialog
import com.bellevia.ng.tax247.view.activity.search.GlobalSearchViewModel
import com.bellevia.ng.tax247.view.utilities.ItemDetailsKeyProvider

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class LegislationAdvancedFragment : BaseFragment(), BackPressedListener {

    /**
     * Single-selection tracker for the result list; its observer turns a selection into opening
     * the chosen item.
     */
    private var tracker: SelectionTracker<Long>? = null
    /**
     * Selection tracker for the page strip; a selected key is used directly as the page number of
     * the next request.
     */
    private var pagerTracker: SelectionTracker<Long>? = null
    private lateinit var viewModel: GlobalSearchViewModel
    private lateinit var legislationDetailViewModel: LegislationDetailsViewModel
    /**
     * Created without an explicit looper, so it posts to the thread that built the fragment; it
     * only carries the delayed search task.
     */
    private var scheduler = Handler()

    private var adapter: LegislationAdvancedSearchAdapter? = null
    private var pagerAdapter: LegislationAdvancedSearchPagerAdapter? = null

    /**
     * Posted after each edit and removed on the next keystroke, so only an edit followed by
     * WAIT_TIMEOUT of quiet sends a search.
     */
    private var schedulerTask = Runnable {
        makeSearchRequest()
    }
    /**
     * Set by closeKeyboard; cleared by showKeyboard and by a changed query, so the keyboard is
     * hidden again only after one of those.
     */
    var keyboardClosed = false
    /**
     * True only while resultReceived runs, so the page strip observer can tell a selection set by
     * code from one made by the user.
     */
    var resultJustReceived = false
    /**
     * One instance is shared with the filter dialog and sent with every search, so filters and
     * page persist across queries.
     */
    private var searchRequest = LegislationSearchRequest()
    /**
     * Last text that scheduled a search; the same text does not schedule another one.
     */
    private var mQuery: String? = null
    // the layout's views, looked up as the synthetic properties did
    private val linear_progress_bar get() = requireView().findViewById<ProgressBar>(R.id.linear_progress_bar)
    private val advanceSearchFilterButton get() = requireView().findViewById<View>(R.id.advanceSearchFilterButton)
    private val searcb_filter_input get() = requireView().findViewById<TextInputEditText>(R.id.searcb_filter_input)
    private val recycler_pager get() = requireView().findViewById<RecyclerView>(R.id.recycler_pager)
    private val advanced_search_recycler get() = requireView().findViewById<RecyclerView>(R.id.advanced_search_recycler)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard on destroy, unless keyboardClosed already records it as hidden.
        closeKeyboard()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_legislation_advanced, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Search model is scoped to this fragment; the details model is scoped to the activity and
        // is handed to the schedule/sub-legislation dialog.
        viewModel = ViewModelProviders.of(this).get(GlobalSearchViewModel::class.java)
        legislationDetailViewModel = ViewModelProviders.of(requireActivity()).get(LegislationDetailsViewModel::class.java)
        // Adapters and trackers are built before the observers, so the first emitted result finds
        // them in place.
        setupAdapter()
        setupPagerAdapter()
        viewModel.legislationSearchResult.observe(viewLifecycleOwner, Observer {
            // A null result clears the list to empty.
            adapter?.searchResult = it?.items ?: emptyList()
            resultReceived(it)
        })

        viewModel.searchIsRunning.observe(viewLifecycleOwner, Observer {
            if (it) {
                linear_progress_bar.visibility = View.VISIBLE
            } else {
                linear_progress_bar.visibility = View.GONE
            }
        })

        // The dialog edits searchRequest in place; when it finishes, a search runs again with the
        // current field text.
        advanceSearchFilterButton.setOnClickListener{
            closeKeyboard()
            val filterDialog = LegislationSearchFilterDialog()
            filterDialog.request = searchRequest
            filterDialog.onFilterCompleted = {
                makeSearchRequest()
            }
            filterDialog.show(requireActivity().supportFragmentManager, "search_filter_fragment")
        }
        // Typing searches after a delay; the keyboard's search action searches at once.
        searcb_filter_input.addTextChangedListener(searchTextWatcher)
        searcb_filter_input.setOnEditorActionListener(searchButtonClicked)

        // Also resets keyboardClosed, so the next scroll can hide the keyboard again.
        showKeyboard()
    }

    private fun setupPagerAdapter() {
        pagerAdapter = LegislationAdvancedSearchPagerAdapter()
        this.recycler_pager.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        this.recycler_pager.setHasFixedSize(false)
        this.recycler_pager.adapter = pagerAdapter
        setupPagerTracker()
    }

    private fun resultReceived(result: AdvancedLegislationSearchData?) {
        resultJustReceived = true
        result?.let {
            // A requested page beyond the results (no items but a positive total) resets to page 0
            // and searches again, skipping the strip update for this result.
            if (it.items?.isEmpty() == true && (it.totalRecordCount?.toInt() ?: 0) > 0) {
                searchRequest.page = 0
                makeSearchRequest()
                return
            }
            var numberOfPages = it.numberOfPages?.toLong() ?: 0
            // Example: 1 page becomes 0; 5 pages with a total of 0 becomes 0; 5 pages with a total
            // of 40 stays 5 and the strip is shown.
            if (numberOfPages > 0 && ((it.totalRecordCount?.toInt() ?: 0) == 0 || numberOfPages <= 1)) {
                numberOfPages = 0
            }
            val searchView = requireView().findViewById<RecyclerView>(R.id.advanced_search_recycler)
            var layoutParams = searchView.layoutParams as? ConstraintLayout.LayoutParams
            pagerAdapter?.numberOfPages = numberOfPages

            if (numberOfPages > 0) {
                // The bottom margin leaves room for the strip below the list; with no pages it is
                // set back to 0.
                layoutParams?.bottomMargin = resources.getDimensionPixelSize(R.dimen.legislation_search_bottom_margin)
                this.recycler_pager.visibility = View.VISIBLE
                // Marks the returned page (0 if null) as selected; resultJustReceived is true
                // here, so the pager observer sends no request.
                pagerTracker?.setItemsSelected(mutableListOf(it.currentPage ?: 0L), true)
            } else {
                layoutParams?.bottomMargin = 0
                this.recycler_pager.visibility = View.GONE
            }
        }
        resultJustReceived = false
    }

    private fun setupAdapter() {
        adapter = LegislationAdvancedSearchAdapter()
        this.advanced_search_recycler.layoutManager = LinearLayoutManager(context)
        this.advanced_search_recycler.setHasFixedSize(false)
        this.advanced_search_recycler.adapter = adapter
        this.advanced_search_recycler.addOnScrollListener(scrollListener)
        setupTracker()
    }

    /**
     * A null item or one without a content type does nothing; the content lookup runs in the
     * background and the UI work runs back on the main thread.
     */
    private fun searchItemSelected(searchItem: AdvancedLegislationSearchItem?) {
        searchItem?.let {
            val contentType = it.getContentType() ?: return
            doAsync {
                val item = ContentDatasource.instance.findContentWithId(it.contentId ?: 0, contentType)
                // If no stored content matches the id, nothing is shown.
                item?.let { finalItem ->
                    uiThread { _ ->
                        if (contentType == ContentType.Section) {
                            // A section opens in a popup dialog.
                            val searchDetailDialog = LegislationSearchDetailPopupFragment()
                            searchDetailDialog.content = finalItem
                            searchDetailDialog.show(requireActivity().supportFragmentManager, "search_detail_fragment")
                        }

                        if (contentType == ContentType.Legislation) {
                            // Navigation passes the search item's id, defaulting to 0, not the
                            // looked-up item.
                            findNavController().navigate(
                                    LegislationAdvancedFragmentDirections.actionLegislationAdvancedFragmentToLegislationContentDetails(it.contentId
                                            ?: 0.toLong()))
                        }

                        if (contentType == ContentType.SubLegislation) {
                            val coreActivity = requireActivity()
                            // Sub-legislation and schedule open the same dialog, attached to the
                            // activity's content root.
                            ScheduleSubLegDetailsDialog(coreActivity,
                                    coreActivity.findViewById<View>(android.R.id.content) as ViewGroup,
                                    legislationDetailViewModel).display(finalItem)
                        }

                        if (contentType == ContentType.Schedule) {
                            val coreActivity = requireActivity()
                            ScheduleSubLegDetailsDialog(coreActivity,
                                    coreActivity.findViewById<View>(android.R.id.content) as ViewGroup,
                                    legislationDetailViewModel).display(finalItem)
                        }

                    }
                }
            }
        }
    }

    private fun setupTracker() {
        // Keys are Long values; the single-selection predicate keeps at most one result selected,
        // and the id string names this tracker's saved state.
        tracker = SelectionTracker.Builder<Long>(
                "myselection",
                this.advanced_search_recycler,
                ItemDetailsKeyProvider(this.advanced_search_recycler),
                ContentListItemDetailsLookup(this.advanced_search_recycler),
                StorageStrategy.createLongStorage()
        ).withSelectionPredicate(
                SelectionPredicates.createSelectSingleAnything()
        ).build()

        tracker?.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                // Selections are ignored while the adapter has no results.
                if (adapter?.searchResult == null) {
                    return
                }
                adapter?.searchResult?.let {
                    if (it.isEmpty()) {
                        return
                    }
                }

                // The adapter maps the current selection to its search item, which is then opened.
                adapter?.getSelectedItem()?.let {
                    searchItemSelected(it)
                    return
                }

            }
        })
        // The adapter holds the same tracker instance as this fragment.
        adapter?.tracker = tracker

    }

    private fun setupPagerTracker() {
        // Built like the result tracker, with its own id so the two selections are kept apart.
        pagerTracker = SelectionTracker.Builder<Long>(
                "myPagerselection",
                this.recycler_pager,
                ItemDetailsKeyProvider(this.recycler_pager),
                ContentListItemDetailsLookup(this.recycler_pager),
                StorageStrategy.createLongStorage()
        ).withSelectionPredicate(
                SelectionPredicates.createSelectSingleAnything()
        ).build()

        pagerTracker?.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                pagerAdapter?.getSelectedItem()?.let {
                    // Example: a result for page 2 selects key 2 while resultJustReceived is true,
                    // so no request repeats; a user tap on key 3 sets page 3 and searches.
                    if (!resultJustReceived) {
                        searchRequest.page = it.toInt()
                        makeSearchRequest()
                    }
                    return
                }
            }
        })
        pagerAdapter?.tracker = pagerTracker
    }

    /**
     * Every scroll state change calls closeKeyboard; the keyboardClosed flag makes only the first
     * call hide the keyboard.
     */
    private var scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            closeKeyboard()
        }
    }

    override fun fragmentToolbarBuilder(): FragmentToolbar? {
        return null
    }

    override fun onBackPressedForListener(): Boolean {
        // Returns false, so this fragment does not consume back presses.
        return false
    }

    private val searchTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // All three callbacks hide the progress bar while the user types.
            requireView().findViewById<ProgressBar>(R.id.linear_progress_bar).setVisibility(View.GONE)
            var s = s?.toString()
            // Any edit resets to the first page, even if the text equals mQuery.
            searchRequest.page = 0
            // Example: typing "tax" letter by letter, each onTextChanged removes the pending task
            // and each afterTextChanged posts it again, so one search runs 2000 ms after the "x".
            if (s != null && s != mQuery) {
                mQuery = s
                keyboardClosed = false
                scheduler.postDelayed(schedulerTask, WAIT_TIMEOUT)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            requireView().findViewById<ProgressBar>(R.id.linear_progress_bar).setVisibility(View.GONE)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            requireView().findViewById<ProgressBar>(R.id.linear_progress_bar).setVisibility(View.GONE)
            // Cancels the pending search before afterTextChanged may post it again.
            scheduler.removeCallbacks(schedulerTask)
        }

    }

    internal fun makeSearchRequest() {
        // Reads the field's current text rather than mQuery and returns if the view is gone; empty
        // text sends nothing, and the model call runs off the main thread.
        var query = view?.findViewById<TextInputEditText>(R.id.searcb_filter_input)?.text?.toString() ?: return
        doAsync {
            if (query.length > 0) {
                viewModel.searchLegislation(query, createSearchRequest())
            }
        }
    }

    /**
     * Returns the shared instance itself, carrying the current page and filters.
     */
    private fun createSearchRequest(): LegislationSearchRequest {
        return searchRequest
    }

    /**
     * The flag lets repeated calls, such as every scroll-state change, hide the keyboard only once
     * until showKeyboard or typing clears the flag.
     */
    internal fun closeKeyboard() {
        if (!keyboardClosed) {
            keyboardClosed = true
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
        }
    }

    private val searchButtonClicked = object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Only the search action is handled; other actions return false so default handling
            // goes on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Removing the pending task keeps a second search from running 2000 ms after this
                // immediate one.
                scheduler.removeCallbacks(schedulerTask)
                makeSearchRequest()
                closeKeyboard()
                return true
            }
            return false
        }

    }

    private fun showKeyboard() {
        keyboardClosed = false
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    companion object {
        /**
         * Delay in milliseconds between the last edit and the automatic search.
         */
        val WAIT_TIMEOUT: Long = 2000
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment LegislationAdvancedFragment.
         */
        @JvmStatic
        fun newInstance() =
                LegislationAdvancedFragment().apply {
                    // The arguments bundle is empty.
                    arguments = Bundle().apply {

                    }
                }
    }
}
