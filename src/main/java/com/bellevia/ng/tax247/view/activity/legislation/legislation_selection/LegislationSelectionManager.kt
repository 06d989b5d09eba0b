/*
 * Runs a full-screen dialog where the user drills down from a list of legislation to its sections
 * and then to its subsections, shown in three recyclers with one visible at a time under a tab
 * strip. The dialog's view-created callback and showDialog both lead to prepareView, gated by the
 * viewInitialized and showingDialog flags, so the view is built only after the layout exists and a
 * show was requested. Choosing a legislation loads its sections from viewModel and moves to tab 1,
 * and choosing a section loads its subsections and moves to tab 2. Choosing a subsection, or
 * pressing close, reports to selectionListener, and dismiss detaches the observers and clears the
 * references before closing.
 */
package com.bellevia.ng.tax247.view.activity.legislation.legislation_selection

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gigamole.navigationtabstrip.NavigationTabStrip
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.viewModels.ContentTypeViewModel
import com.bellevia.ng.tax247.view.activity.FullScreenDialog
import com.bellevia.ng.tax247.view.activity.contentListing.ContentListItemDetailsLookup
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel
import com.bellevia.ng.tax247.view.utilities.ItemDetailsKeyProvider

/**
 * The legislation passed in is preselected when the dialog is prepared, and it is replaced
 * whenever the user picks another one.
 */
class LegislationSelectionManager(val fragment: Fragment, var legislation: LegislationItem? = null)
        : NavigationTabStrip.OnTabStripSelectedIndexListener {

    private var closeButton: Button? = null
    /**
     * Each built tracker allows only one selected item at a time, keyed by Long.
     */
    private var mLegislationTracker: SelectionTracker<Long>? = null
    private var mSectionTracker: SelectionTracker<Long>? = null
    private var mSubSectionTracker: SelectionTracker<Long>? = null
    var viewInitialized = false
    private var sectionLoadResult: LiveData<PagedList<Tax247ContentBase>>? = null
    private var subSectionLoadResult: LiveData<PagedList<Tax247ContentBase>>? = null

    var viewModel: LegislationDetailsViewModel? = null
    var contentTypeViewModel: ContentTypeViewModel? = null
    var selectionListener: LegislationSelectionListener? = null
    var section: ActSection? = null
    var subSection: ActSubSection? = null
    private lateinit var view: View

    var showingDialog = false
    /**
     * This callback runs when the dialog layout is inflated, and it builds the view right away
     * only if showDialog has already set showingDialog.
     */
    var dialog = FullScreenDialog(R.layout.dialog_legislationselection_list).apply {
        setOnViewCreated {
            viewInitialized = true
            this@LegislationSelectionManager.view = it
            if (showingDialog) prepareView()
        }
    }

    private var legislationRecycler: RecyclerView? = null
    private var sectionRecycler: RecyclerView? = null
    private var subSectionRecycler: RecyclerView? = null
    private var selectionStrip: NavigationTabStrip? = null
    private var legislationTitle: TextView? = null

    var legislationAdapter = LegislationSelectionAdapter(LegislationSelectionViewType.LEGISLATION)
    var sectionAdapter: LegislationSelectionAdapter? = null
    var subSectionAdapter: LegislationSelectionAdapter? = null

    /**
     * Kept as a field so that dismiss can remove this same observer instance from contentData.
     */
    private val legislationObserver = Observer<PagedList<Tax247ContentBase>> {
        legislationAdapter.submitList(it)
    }

    /**
     * The observers are removed before contentTypeViewModel is nulled, because contentData can no
     * longer be reached once the view model is gone.
     */
    fun dismiss() {
        contentTypeViewModel?.contentData?.removeObserver(legislationObserver)
        sectionLoadResult?.removeObservers(fragment)
        subSectionLoadResult?.removeObservers(fragment)
        section = null
        subSection = null
        viewModel = null
        contentTypeViewModel = null
        selectionListener = null
        dialog.dismiss()
    }

    /**
     * This needs buildView to have assigned legislationRecycler and its adapter first, since the
     * builder reads the adapter from the recycler.
     */
    private fun setupLegislationTracker() {
        mLegislationTracker = SelectionTracker.Builder(
                "myselection",
                legislationRecycler!!,
                ItemDetailsKeyProvider(legislationRecycler!!),
                ContentListItemDetailsLookup(legislationRecycler!!),
                StorageStrategy.createLongStorage())
                .withSelectionPredicate(SelectionPredicates.createSelectSingleAnything())
                .build()

        legislationAdapter.tracker = mLegislationTracker
    }

    private fun setupSectionTracker() {
        mSectionTracker = SelectionTracker.Builder(
                "myselection",
                sectionRecycler!!,
                ItemDetailsKeyProvider(sectionRecycler!!),
                ContentListItemDetailsLookup(sectionRecycler!!),
                StorageStrategy.createLongStorage())
                .withSelectionPredicate(SelectionPredicates.createSelectSingleAnything())
                .build()

        // This has no effect if sectionAdapter is still null, which is why setupSections creates
        // the adapter before calling this.
        sectionAdapter?.tracker = mSectionTracker
    }

    private fun buildView(view: View) {
        legislationRecycler = view.findViewById(R.id.legislation_selection_recycler_legislation)
        sectionRecycler = view.findViewById(R.id.legislation_selection_recycler_section)
        subSectionRecycler = view.findViewById(R.id.legislation_selection_recycler_subsection)
        // Close does not dismiss the dialog here; it reports an all-null selection to the
        // listener.
        view.findViewById<AppCompatImageButton>(R.id.legislation_selection_close).setOnClickListener {
            onLegislationSelectionClicked(null, null, null)
        }

        selectionStrip = view.findViewById(R.id.legislation_selection_strip)
        // Every build starts on the legislation page.
        selectionStrip?.setTabIndex(0, true)
        selectionStrip?.setOnTabStripSelectedIndexListener(this)

        legislationTitle = view.findViewById(R.id.legislation_title)
        legislationTitle?.text = legislation?.title

        // Taps on items that are not a LegislationItem are ignored.
        legislationAdapter.contentSelectedListener = {
            if (it is LegislationItem) {
                setupSections(it)
            }
        }
        legislationRecycler?.adapter = legislationAdapter
        legislationRecycler?.layoutManager = LinearLayoutManager(view.context)
        // Called after the adapter is attached, as the tracker builder requires.
        setupLegislationTracker()

        // The observer is tied to the fragment's lifecycle, so it stops receiving updates when the
        // fragment is destroyed.
        contentTypeViewModel?.contentData?.observe(fragment, legislationObserver)
    }

    /**
     * The flag is set first so that a later onViewCreated callback prepares the view. If the view
     * already exists from an earlier show, it is prepared here instead. If fragmentManager is
     * null, nothing is shown.
     */
    fun showDialog() {
        showingDialog = true
        fragment.fragmentManager?.let {
            it.beginTransaction()
            dialog.show(it, LegislationSelectionManager::class.java.name)
        }
        if (viewInitialized) prepareView()
    }

    /**
     * When a legislation is preset, it is marked selected by its contentId and the dialog jumps
     * straight to its sections.
     */
    private fun prepareView() {
        buildView(view)
        legislation?.let {
            mLegislationTracker?.select(it.contentId)
            setupSections(legislation)
        }
    }

    private fun setupSections(legislationItem: LegislationItem? = null) {

        // Calling with no argument keeps the current legislation.
        legislation = legislationItem ?: legislation
        legislationTitle?.text = legislation?.title

        // The previous section query is detached so that an older list cannot overwrite the new
        // one in the adapter.
        sectionLoadResult?.removeObservers(fragment)
        // The adapter and tracker are created only on the first call, and later calls reuse them.
        if (sectionAdapter == null) {
            sectionAdapter = LegislationSelectionAdapter(LegislationSelectionViewType.SECTION)
            sectionAdapter?.contentSelectedListener = {
                if (it is ActSection) {
                    setupSubsections(it)
                }
            }
            sectionRecycler?.adapter = sectionAdapter
            // Sections are laid out in five columns.
            sectionRecycler?.layoutManager = GridLayoutManager(view.context, 5)
            setupSectionTracker()
        }

        // If no legislation is known, the adapter is still built but the page stays where it was.
        legislation?.let {
            sectionLoadResult = viewModel?.loadSectionsForLegislation(it.contentId)
            sectionLoadResult?.observe(fragment,
                    Observer<PagedList<Tax247ContentBase>> {
                        sectionAdapter?.submitList(it)
                    })
            // The strip is moved to tab 1 and the page is also switched directly.
            selectionStrip?.setTabIndex(1, true)
            selectPage(1)
        }
    }

    private fun setupSubsections(sectionItem: ActSection? = null) {

        // Calling with no argument keeps the current section.
        section = sectionItem ?: section

        // The previous subsection query is detached for the same reason as with sections.
        subSectionLoadResult?.removeObservers(this.fragment)
        if (subSectionAdapter == null) {
            // No selection tracker is set up for subsections, so a tap goes straight to the
            // listener.
            subSectionAdapter = LegislationSelectionAdapter(LegislationSelectionViewType.SUBSECTION).apply {
                contentSelectedListener = {
                    if (it is ActSubSection) {
                        // The manager's current legislation and section are reported together with
                        // the tapped subsection.
                        onLegislationSelectionClicked(this@LegislationSelectionManager.legislation,
                                this@LegislationSelectionManager.section, it)
                    }
                }
            }
            subSectionRecycler?.adapter = subSectionAdapter
            subSectionRecycler?.layoutManager = GridLayoutManager(view.context, 5)
        }

        // This load and the switch to tab 2 happen only when a section is known.
        section?.let {
            subSectionLoadResult = viewModel?.loadPagedSubSectionsForSection(it.contentId)
            subSectionLoadResult?.observe(this.fragment,
                    Observer<PagedList<Tax247ContentBase>> {
                        subSectionAdapter?.submitList(it)
                    })
            selectionStrip?.setTabIndex(2, true)
            selectPage(2)
        }
    }

    private fun onLegislationSelectionClicked(legislation: LegislationItem?, section: ActSection?, subSection: ActSubSection?) {
        selectionListener?.onLegislationSelectionClicked(legislation, section, subSection)
    }

    override fun onStartTabSelected(title: String?, index: Int) {

    }

    /**
     * The page changes only when the tab strip reports the end of a tab switch.
     */
    override fun onEndTabSelected(title: String?, index: Int) {
        selectPage(index)
    }

    /**
     * Indices other than 0, 1 and 2 leave every recycler's visibility unchanged.
     */
    fun selectPage(index: Int) {
        when(index) {
            0 -> {
                sectionRecycler?.visibility = View.GONE
                subSectionRecycler?.visibility = View.GONE
                legislationRecycler?.visibility = View.VISIBLE
            }
            1 -> {
                sectionRecycler?.visibility = View.VISIBLE
                subSectionRecycler?.visibility = View.GONE
                legislationRecycler?.visibility = View.GONE
            }
            2 -> {
                sectionRecycler?.visibility = View.GONE
                subSectionRecycler?.visibility = View.VISIBLE
                legislationRecycler?.visibility = View.GONE
            }
        }
    }
}
