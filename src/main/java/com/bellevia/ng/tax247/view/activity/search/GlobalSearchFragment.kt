/*
 * A bottom sheet dialog that runs a debounced global search: each edit schedules a search
 * WAIT_TIMEOUT after the last change, while the keyboard's search action runs it at once. The
 * query runs on a background thread through this fragment's GlobalSearchViewModel, and its
 * LiveData result fills the RecyclerView adapter. The last result and query text are also cached
 * in the activity-scoped MainActivityViewModel, so a new sheet instance shows them again. A
 * single-selection tracker turns a tapped row into navigation after the sheet is dismissed, and
 * the keyboard is shown on start and hidden on scroll or dismiss.
 */
package com.bellevia.ng.tax247.view.activity.search

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.Selection
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.net.response.models.SearchDataModelBean
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import com.bellevia.ng.tax247.reporting.AppReportingParam
import com.bellevia.ng.tax247.view.activity.contentListing.ContentListItemDetailsLookup
import com.bellevia.ng.tax247.view.activity.dashboard.activity.MainActivityViewModel
import com.bellevia.ng.tax247.view.utilities.ItemDetailsKeyProvider
import org.jetbrains.anko.doAsync

class GlobalSearchFragment: BottomSheetDialogFragment() {

    private var adapter: GlobalSearchAdapter? = null
    companion object {
        /**
         * Debounce delay between the last edit and the automatic search; it can be changed only
         * from inside this class.
         */
        var WAIT_TIMEOUT: Long = 2000 // milliseconds
            private set
        fun newInstance(): GlobalSearchFragment = GlobalSearchFragment()
    }

    /**
     * Last text handled by afterTextChanged; a search is posted only when the text differs from
     * it.
     */
    private var mQuery: String? = null
    private var tracker: SelectionTracker<Long>? = null
    private var mBehavior: BottomSheetBehavior<View>? = null

    private lateinit var viewModel: GlobalSearchViewModel
    private lateinit var mainViewModel: MainActivityViewModel

    /**
     * Each of these getters looks up its view through requireView() on every access, so it throws
     * if used before the view exists or after it is destroyed.
     */
    private val global_search_fragment_entry get() = requireView().findViewById<EditText>(R.id.global_search_fragment_entry)
    private val global_search_fragment_progress get() = requireView().findViewById<View>(R.id.global_search_fragment_progress)
    private val global_search_close get() = requireView().findViewById<View>(R.id.global_search_close)
    private val global_search_content_list get() = requireView().findViewById<RecyclerView>(R.id.global_search_content_list)

    var usingHeight: Int? = null
    var keyboardClosed = false

    fun showKeyboard() {
        keyboardClosed = false
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_global_search, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        // Drops any pending debounced search so makeSearchRequest cannot run after the view, and
        // with it the requireView getters, is gone.
        scheduler.removeCallbacks(schedulerTask)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeKeyboard()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(GlobalSearchViewModel::class.java)
        // Scoped to the activity, so it outlives this fragment and carries the cached result and
        // text between sheet instances; activity!! throws if the fragment is detached.
        mainViewModel = ViewModelProviders.of(activity!!).get(MainActivityViewModel::class.java)

        setupAdapter()

        mainViewModel.cachedSearchResult?.let {
            adapter?.searchResult = it
        }

        mainViewModel.cachedSearchText?.let {
            // Restored before the text watcher is attached below, so filling in the cached text
            // does not schedule a new search.
            global_search_fragment_entry.setText(it)
        }

        // Each result hides the progress bar, replaces the cache and is handed to the adapter.
        viewModel.searchResult.observe(this, Observer { result ->
            global_search_fragment_progress.visibility = View.GONE

            mainViewModel.cachedSearchResult = result

            adapter?.searchResult = result
        })

        global_search_close.setOnClickListener {
            dismiss()
        }

        global_search_fragment_entry.addTextChangedListener(searchTextWatcher)
        global_search_fragment_entry.setOnEditorActionListener(searchButtonClicked)

        AppReportingParam().logEvent(
            AppReportingEvent.global_search
        )
    }

    override fun onStart() {
        super.onStart()

        if (mBehavior == null) {            // Get BottomSheetBehaviour | throw exception if view is not a child of CoordinatorLayout
            (view?.parent as? View)?.let {
                mBehavior = BottomSheetBehavior.from(it)
            }
        }
        // Forces the sheet fully open on every start.
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        showKeyboard()
    }

    /**
     * Any scroll state change, including the start of a drag, hides the keyboard.
     */
    private var scrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            closeKeyboard()
        }
    }

    private fun setupAdapter() {
        adapter = GlobalSearchAdapter()
        global_search_content_list.layoutManager = LinearLayoutManager(context)
        global_search_content_list.setHasFixedSize(false)
        global_search_content_list.adapter = adapter
        global_search_content_list.addOnScrollListener(scrollListener)

        // Built after the adapter is attached because the tracker's key provider and details
        // lookup read the RecyclerView.
        setupTracker()

    }

    private fun setupTracker() {
        // Keys are Long item ids, and the single-select predicate allows at most one selected row
        // at a time.
        tracker = SelectionTracker.Builder<Long>(
            "myselection",
            global_search_content_list,
            ItemDetailsKeyProvider(global_search_content_list),
            ContentListItemDetailsLookup(global_search_content_list),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectSingleAnything()
        ).build()

        tracker?.addObserver(object :

            SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()

                // Runs on every selection change, including when it is cleared, and then the loop
                // below iterates zero times.
                onItemSelectedFromTracker(tracker?.selection)
            }
        })

        adapter?.tracker = tracker
    }

    /**
     * Bound to the looper of the thread that creates the fragment, so makeSearchRequest and its
     * view updates run there.
     */
    private var scheduler = Handler()
    private var schedulerTask = object:Runnable {
        override fun run() {
            makeSearchRequest()
        }
    }

    /**
     * onTextChanged removes any pending task on every edit, and afterTextChanged posts a fresh
     * one, so only the last edit's task survives. Typing three letters at 0, 300 and 600 ms
     * cancels the first two posts and searches once, at 2600 ms.
     */
    private val searchTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

            global_search_fragment_progress.visibility = View.GONE

            s?.toString()?.let { query ->
                if (query != mQuery) {
                    mQuery = query
                    // New typing lets the next scroll hide the keyboard again.
                    keyboardClosed = false

                    scheduler.postDelayed(schedulerTask, WAIT_TIMEOUT)
                }
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            global_search_fragment_progress.visibility = View.GONE
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
        {
            global_search_fragment_progress.visibility = View.GONE

            scheduler.removeCallbacks(schedulerTask)
        }
    }

    private fun makeSearchRequest() {
        // Reads the field's current text when the task runs, not the value saved in mQuery.
        global_search_fragment_entry.text.let {editable: Editable? ->

            val nextQuery = editable?.toString()

            nextQuery?.let { query ->
                if (query.isNotEmpty()) {
                    global_search_fragment_progress.visibility = View.VISIBLE
                    // Stores a new Editable copy of the query.
                    mainViewModel.cachedSearchText = Editable.Factory.getInstance().newEditable(query)

                    // The search runs off the main thread, and its result comes back through the
                    // searchResult observer set up in onActivityCreated.
                    doAsync {
                        viewModel.searchForQuery(query)
                    }
                }
            }
        }
    }


    /**
     * Looks up the view holder of each selected id; a row that is not laid out gives null and is
     * skipped.
     */
    private fun onItemSelectedFromTracker(selection: Selection<Long>?) {
        selection?.let {
            for (itemId: Long in it) {
                val holder: GlobalSearchViewHolder? =
                    global_search_content_list.findViewHolderForItemId(itemId) as? GlobalSearchViewHolder?

                holder?.let {
                    val data = it.searchBean
                    val contentId: Long? = data?.contentId
                    val contentType = data?.contentType
                    val searchType = data?.getSearchContentType()
                    val destinationForContent = searchType?.getDestinationForContent()

                    if (contentId == null || destinationForContent == null) {
                        // Leaves only the inner let for this holder, so the loop goes on to the
                        // next id.
                        return@let
                    }
                    val destination = destinationForContent

                    // The bundle arrives through the callback; the sheet is dismissed first, then
                    // navigation goes to the content's destination.
                    data?.getBundleForRequest() { r ->
                        dismiss()

                        findNavController().navigate(destination, r)
                    }
                }
            }
        }
    }

    private val searchButtonClicked: TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { v, actionId, event ->

            when (actionId) {
                // Cancels the debounce and searches at once; returning true consumes the action,
                // while any other action returns false.
                EditorInfo.IME_ACTION_SEARCH -> {
                    scheduler.removeCallbacks(schedulerTask)

                    makeSearchRequest()

                    true
                }
                else -> false
            }
        }

    /**
     * The flag keeps repeated scroll callbacks from hiding the keyboard more than once.
     * showKeyboard and new typing reset it.
     */
    private fun closeKeyboard() {
        if (!keyboardClosed) {
            keyboardClosed = true

            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }
}
