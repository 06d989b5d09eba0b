/*
 * Shows a scrollable list of items for one ContentType, lets the user switch to another type from
 * a floating circle menu, and opens an item's detail screen through the navigation graph. The type
 * comes from the "contentType" argument in onCreateView, and onActivityCreated applies it through
 * onContentTypeSet. onContentTypeSet swaps in the ContentTypeViewModel for that type, observes its
 * LiveData, and rebuilds the circle menu and the toolbar menu. Caselaw can first show a category
 * list, and picking a category drills into that category's items. The lastSelected* fields,
 * filterPerCategory and mScrollPosition carry state between these steps, so these calls must
 * happen after the view exists.
 */
package com.bellevia.ng.tax247.view.activity.contentListing

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.nightonke.boommenu.BoomButtons.OnBMClickListener
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton
import com.nightonke.boommenu.BoomMenuButton
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.SubscriptionLevel
import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.viewModels.ContentTypeViewModel
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import com.bellevia.ng.tax247.reporting.AppReportingParam
import com.bellevia.ng.tax247.reporting.AppReportingParamName
import com.bellevia.ng.tax247.reporting.AppRestrictions
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.BaseFragment
import com.bellevia.ng.tax247.view.activity.Tax247Activity
import com.bellevia.ng.tax247.view.activity.closeKeyboard
import com.bellevia.ng.tax247.view.activity.contentListing.viewholder.ContentTypeRecyclerAdapter
import com.bellevia.ng.tax247.view.activity.contentListing.viewholder.category.ContentCategoryRecyclerAdapter
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar
import com.bellevia.ng.tax247.view.activity.makeMenuItemActive
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.bellevia.ng.tax247.view.activity.news.NewsContentFragment

/**
 * Acts as the back-press listener of MainApplicationActivity only between onResume and onPause.
 */
class ContentListingFragment : BaseFragment(), BackPressedListener {

    companion object {
        fun newInstance() = ContentListingFragment()
    }

    /**
     * Stays null until onCreateView reads the argument, unless it was set before the view was
     * created. Pressing a circle-menu button replaces it.
     */
    var contentType: ContentType? = null
    lateinit var fabButton: BoomMenuButton
    /**
     * Uses three states: null means undecided, true shows Caselaw grouped by category, and false
     * shows the flat list. prepareForContentType only turns null into true, so once search, All or
     * Recent set it to false, Caselaw stays ungrouped for the rest of this fragment's life.
     */
    var filterPerCategory: Boolean? = null
    var lastSelectedContent: Long? = null
    /**
     * Holds the adapter's current item index from the moment an item was opened. Each adapter
     * rebuilt by the contentData observer receives it, and a back press out of a category clears
     * it.
     */
    var lastSelectedIndex: Int? = null
    /**
     * When this is non-null, the items of one Caselaw category are on screen.
     * onBackPressedForListener uses it to return to the category list instead of leaving.
     */
    var lastSelectedCategoryItem: ContentCategory? = null
    /**
     * Stores the selected category's categoryId hash widened to Long.
     */
    var lastSelectedCategory: Long? = null
    internal var recyclerAdapter: ContentTypeRecyclerAdapter? = null
    internal var categoryRecyclerAdapter: ContentCategoryRecyclerAdapter? = null
    private var tracker: SelectionTracker<Long>? = null
    private var categoryTracker: SelectionTracker<Long>? = null
    private var viewModel: ContentListingViewModel? = null
    /**
     * Records which toolbar menu item is highlighted, so activateDeactivateMenu can un-highlight
     * it before highlighting another.
     */
    private var lastActiveMenuId : Int? = null
    private var contentTypeViewModel: ContentTypeViewModel? = null
    /**
     * RecyclerView.NO_POSITION means there is nothing to restore. It is saved in onPause and
     * applied once new list data arrives.
     */
    private var mScrollPosition = RecyclerView.NO_POSITION
    /**
     * Lists one circle-menu entry per content type, with background colour, text colour and icon.
     * updateBMB leaves out the current type, so with seven entries the menu offers six other
     * types.
     */
    private var selectors: List<ContentSelector> = listOf(
        ContentSelector(ContentType.News, R.color.PwCOrange, R.color.PwCDarkGray, R.drawable.menu_news),
        ContentSelector(ContentType.Legislation, R.color.PwCRose, R.color.PwCDarkGray, R.drawable.ic_menu_legislation),
        ContentSelector(ContentType.Caselaw, R.color.PwCYellow, R.color.PwCDarkGray, R.drawable.ic_menu_caselaw),
        ContentSelector(ContentType.Taxalert, android.R.color.white, R.color.PwCDarkGray, R.drawable.menu_taxalert),
        ContentSelector(ContentType.TaxTreaty, R.color.colorAccent, R.color.PwCDarkGray, R.drawable.ic_menu_taxtreaty),
        ContentSelector(ContentType.Circular, R.color.PwCOrange, R.color.PwCDarkGray, R.drawable.menu_circular),
        ContentSelector(ContentType.Covid_19, R.color.PwCOrange, R.color.PwCDarkGray, R.drawable.ic_menu_covid_19)
    )
    /**
     * Ensures the network refresh is requested once per fragment instance, for the first type
     * applied. Later switches from the circle menu do not request it again.
     */
    var contentSyncRequested: Boolean = false

    /**
     * Starts with the default menu. onContentTypeSet replaces the builder with the legislation one
     * when the type is Legislation.
     */
    override fun fragmentToolbarBuilder(): FragmentToolbar {
        return defaultMenuToolbar()
    }

    /**
     * Differs from legislationMenuToolbar only in the menu resource. The title is empty while
     * contentType is null.
     */
    fun defaultMenuToolbar(): FragmentToolbar {
        return FragmentToolbar.Builder()
            .withId(R.id.toolbar)
            .withTitleText(this.contentType?.label() ?: "")
            .withMenu(R.menu.default_content_type_listing)
            .onHomePressedDefaultAction()
            .build()
    }

    fun legislationMenuToolbar(): FragmentToolbar {
        return FragmentToolbar.Builder()
            .withId(R.id.toolbar)
            .withTitleText(this.contentType?.label() ?: "")
            .withMenu(R.menu.legislation_content_type_listing)
            .onHomePressedDefaultAction()
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.content_listing_fragment, container, false)
        viewModel = ViewModelProviders.of(this).get(ContentListingViewModel::class.java)
        // Requires the "contentType" argument here unless the field was already set, because
        // casting a missing value to the non-null ContentType throws.
        if (contentType == null) {
            contentType = arguments?.getSerializable("contentType") as ContentType
        }
        this.prepareForContentType(contentType)
        return view

    }

    override fun onDestroy() {
        view?.findViewById<RecyclerView>(R.id.content_listing_recycler_view)?.adapter = null;
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with startShimmer in onResume, so the placeholder does not animate while the
        // fragment is paused.
        this.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).stopShimmer()

        val recyclerView = this.requireView().findViewById<RecyclerView>(R.id.content_listing_recycler_view)
        // The first visible row is kept so that setupTracker can scroll back to it. If the layout
        // manager is not linear, RecyclerView.NO_POSITION is stored.
        mScrollPosition = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: RecyclerView.NO_POSITION
        val mainActivity = (this.activity as? MainApplicationActivity)
        // Unregisters the listener so back presses are not routed here while paused. onResume
        // registers it again.
        mainActivity?.onBackPressedListener = null
    }

    override fun onResume() {
        super.onResume()
        this.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).startShimmer()
        val mainActivity = (this.activity as? MainApplicationActivity)
        mainActivity?.onBackPressedListener = this
    }

    /**
     * Search, All and Recent each leave category mode by setting filterPerCategory to false and
     * showing the flat list. The result of super is returned, so the event is not reported as
     * consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.content_listing_menu_search -> {
                val filterWrapper =
                    this.requireView().findViewById<LinearLayout>(R.id.content_listing_filter_wrapper)
                if (filterWrapper.visibility == View.VISIBLE) {
                    hideSearchFilter()
                } else {
                    filterPerCategory = false
                    hideCaselawGrouping()
                    showSearchFilter()
                }
            }

            R.id.content_listing_menu_advanced_search -> {
                // Only the legislation menu contains this item.
                gotoLegislationAdvancedSearch()
            }

            R.id.content_listing_menu_all -> {
                // Changes viewingRecent, which openContentWithId reads when a News item is opened.
                viewingRecent = false
                filterPerCategory = false
                hideCaselawGrouping()
                activateDeactivateMenu(item)
                showAllItems()
            }

            R.id.content_listing_menu_recent -> {
                viewingRecent = true
                filterPerCategory = false
                hideCaselawGrouping()
                activateDeactivateMenu(item)
                showRecentItems()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When true, opening a News item does not hand the list adapter to NewsContentFragment as its
     * details navigator.
     */
    var viewingRecent: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fabButton = this.requireView().findViewById<BoomMenuButton>(R.id.bmb)
        // Highlights All at start and records it, so the first menu switch can remove that
        // highlight.
        makeMenuItemActive(R.id.content_listing_menu_all, true)
        lastActiveMenuId = R.id.content_listing_menu_all
        // Runs here rather than in onCreateView because onContentTypeSet uses requireView and
        // viewLifecycleOwner, and both need the created view.
        this.contentType?.let {
            onContentTypeSet(it)
        }

        val filterInput =
            this.requireView().findViewById<TextInputEditText>(R.id.content_listing_filter_input)
        // Only the keyboard's search action runs a search and is consumed. Any other action
        // returns false, so the default handling still happens.
        filterInput.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(v.text.toString())
                return@OnEditorActionListener true
            }
            false
        })

    }

    /**
     * Example: in Caselaw, tapping a category shows its items. The first back press returns to the
     * category list and is consumed, and the next returns false so the activity performs the
     * normal back action.
     */
    override fun onBackPressedForListener(): Boolean {
        if (lastSelectedCategoryItem != null) {
            lastSelectedCategoryItem = null
            lastSelectedCategory = null
            lastSelectedIndex = null
            displayCaselawGrouping()
            return true
        }
        //Do actual system Back Button
        return false
    }

    private fun performSearch(inputText: String) {
        // Only asks the view model to search. This method does not touch the list itself.
        this.contentTypeViewModel?.search(inputText)
        // Calls the activity extension imported above, not this fragment's private closeKeyboard.
        this.activity?.let { it.closeKeyboard() }
    }

    private fun showRecentItems() {
        contentTypeViewModel?.getRecentContent()
    }

    private fun showAllItems() {
        contentTypeViewModel?.reloadAllContent()
    }

    /**
     * Removes the highlight from the previous item by id, highlights the chosen MenuItem, and
     * stores its id for the next switch.
     */
    fun activateDeactivateMenu(menu: MenuItem) {
        lastActiveMenuId?.let {
            makeMenuItemActive(it, false)
        }
        makeMenuItemActive(menu, true)
        lastActiveMenuId = menu.itemId
    }

    private fun showSearchFilter() {
        this.requireView().findViewById<TextInputEditText>(R.id.content_listing_filter_input)
            .requestFocus()
        val recycler =
            this.requireView().findViewById<RecyclerView>(R.id.content_listing_recycler_view)
        (recycler.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.setMargins(
                params.leftMargin,
                160,
                params.rightMargin,
                params.bottomMargin
            )
        }
        val filterWrapper =
            this.requireView().findViewById<LinearLayout>(R.id.content_listing_filter_wrapper)
        filterWrapper.visibility = View.VISIBLE
        this.showKeyboard()
    }

    private fun hideSearchFilter() {
        val recycler =
            this.requireView().findViewById<RecyclerView>(R.id.content_listing_recycler_view)
        (recycler.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.setMargins(
                params.leftMargin,
                0,
                params.rightMargin,
                params.bottomMargin
            )
        }
        val filterWrapper =
            this.requireView().findViewById<LinearLayout>(R.id.content_listing_filter_wrapper)
        filterWrapper.visibility = View.GONE
        this.closeKeyboard()
    }

    private fun showKeyboard() {
        val imm =
            this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Toggles rather than shows, so if the keyboard is already open this call hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun closeKeyboard() {
        val imm =
            this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This hides the keyboard for this fragment's window and does nothing if it is not shown.
        imm.hideSoftInputFromWindow(this.requireView().windowToken, 0)
    }

    /**
     * Sets nothing for a null type or for any type other than Caselaw. A Caselaw type only sets
     * the flag while filterPerCategory is still null.
     */
    private fun prepareForContentType(type: ContentType?) {
        type?.let {
            if (it == ContentType.Caselaw && this.filterPerCategory == null) {
                this.filterPerCategory = true
            }
        }
    }

    private fun onContentTypeSet(it: ContentType, isChange: Boolean = false) {
        this.contentType = it
        // Looks up the toolbar inside the first child of the activity's content view, because that
        // toolbar belongs to the activity layout. If any step is missing, the title is left
        // unchanged.
        this.activity?.findViewById<View>(android.R.id.content)?.let { root ->
            (root as? ViewGroup)?.let { container ->
                container.getChildAt(0)?.let { mainView ->
                    mainView.findViewById<Toolbar>(R.id.toolbar)
                        ?.let { toolbar ->
                            toolbar.setTitle(it.label())
                        }
                }
            }
        }
        // Triggers the network update only for the first type this fragment applies.
        if(!contentSyncRequested) {
            this.contentSyncRequested = true
            ApplicationUtility.getStreamingUpdater()?.updateContentTypeFromNetwork(it)
        }

        // Removes this fragment's observers from the previous view model's list before replacing
        // it, so an old type's data can no longer rebuild the adapter.
        this.contentTypeViewModel?.contentData?.removeObservers(viewLifecycleOwner)
        this.contentTypeViewModel = ContentTypeViewModel.getViewModelForType(this, it)
        setUpRecyclerView(isChange)
        updateBMB()

        // Swaps the builder first and then asks the activity to rebuild its options menu, so the
        // advanced-search item appears only for Legislation.
        if (this.contentType == ContentType.Legislation) {
            this.fragmentToolbarManager?.builder = legislationMenuToolbar()
        } else {
            this.fragmentToolbarManager?.builder = defaultMenuToolbar()
        }
        this.activity?.invalidateOptionsMenu()
    }

    /**
     * Shows the category list in place of the item list, attaches the category observer, and
     * resets the title to the bare type label.
     */
    private fun displayCaselawGrouping() {
        this.requireView().findViewById<RecyclerView>(R.id.content_listing_grouping_recycler_view).visibility = View.VISIBLE
        this.requireView().findViewById<RecyclerView>(R.id.content_listing_recycler_view).visibility = View.GONE

        this.setupContentCategoryRecycler()
        this.contentType?.let {
            this.applicationToolbar?.setTitle(it.label())
        }
    }

    // hide the caselaw grouping
    internal fun hideCaselawGrouping() {
        this.requireView().findViewById<RecyclerView>(R.id.content_listing_grouping_recycler_view).visibility = View.GONE
        this.requireView().findViewById<RecyclerView>(R.id.content_listing_recycler_view).visibility = View.VISIBLE
        this.lastSelectedCategoryItem?.let {
            val extra = if(this.contentType != null) "${this.contentType!!.label()} - " else ""
            this.applicationToolbar?.setTitle("$extra${it.label}")
        }
    }

    private fun setupContentCategoryRecycler() {
            // Builds a new category adapter on every emission. Picking a category records it, asks
            // the view model for that category's items, and switches back to the item list.
            this.contentTypeViewModel?.let { typeViewModel ->
                typeViewModel.categoryData.observe(viewLifecycleOwner, Observer { pagedList ->
                    this.categoryRecyclerAdapter = ContentCategoryRecyclerAdapter(typeViewModel.getContentType())
                    this.categoryRecyclerAdapter?.contentSelectedListener = { cObject ->
                        (cObject as? ContentCategory)?.let {
                            this.lastSelectedCategoryItem = it
                            this.lastSelectedCategory = it.categoryId.hashCode().toLong()
                            typeViewModel.loadContentForCategory(it)
                            this.hideCaselawGrouping()
                        }
                    }

                    this.requireView().findViewById<RecyclerView>(R.id.content_listing_grouping_recycler_view).layoutManager =
                        LinearLayoutManager(this.context)
                    this.requireView().findViewById<RecyclerView>(R.id.content_listing_grouping_recycler_view).setHasFixedSize(false)
                    this.requireView().findViewById<RecyclerView>(R.id.content_listing_grouping_recycler_view).adapter = this.categoryRecyclerAdapter
                    // Runs before submitList, so the item count read there comes from the new
                    // adapter. Unlike setupTracker, it does not clear mScrollPosition after
                    // scrolling.
                    this.setupCategoryTracker()
                    this.categoryRecyclerAdapter?.submitList(pagedList)
                })
            }
    }

    /**
     * Shows the loading placeholder and picks grouped or flat display. It then observes
     * contentData, and each emission replaces the item adapter with a new one.
     */
    private fun setUpRecyclerView(isChange: Boolean = false) {
        this.requireView().findViewById<LinearLayout>(R.id.shimmer_view_container).visibility =
            View.VISIBLE
        this.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).startShimmer()

        contentTypeViewModel?.let { typeViewModel ->
            if(this.contentType == ContentType.Caselaw && this.filterPerCategory == true) {
                this.displayCaselawGrouping()
            } else {
                this.hideCaselawGrouping()
            }

            this.contentTypeViewModel?.contentData?.observe(
                viewLifecycleOwner,
                Observer { pagedList ->
                    this.recyclerAdapter = ContentTypeRecyclerAdapter(typeViewModel)
                    this.recyclerAdapter?.currentContentIndex = lastSelectedIndex

                    // The item's own content type chooses the detail screen. An item whose
                    // getItemContentType returns null opens nothing.
                    this.recyclerAdapter?.contentSelectedListener = { cObject ->
                        this.lastSelectedIndex = this.recyclerAdapter?.getCurrentItemIndex()
                        (cObject as? Tax247ContentBase)?.let {content ->
                            content.getItemContentType()?.let {cType ->
                                this.lastSelectedContent = content.contentId
                                this.openContentWithId(cType, content.contentId)
                            }
                        }
                    }

                    this.requireView().findViewById<RecyclerView>(R.id.content_listing_recycler_view).layoutManager =
                        LinearLayoutManager(this.context)
                    this.requireView().findViewById<RecyclerView>(R.id.content_listing_recycler_view).setHasFixedSize(false)
                    this.requireView().findViewById<RecyclerView>(R.id.content_listing_recycler_view).adapter =
                        this.recyclerAdapter
                    // Hides the placeholder only when the list has items, so an empty result keeps
                    // the shimmer visible.
                    if (pagedList.size > 0) {
                        this.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).stopShimmer()
                        this.requireView().findViewById<LinearLayout>(R.id.shimmer_view_container).visibility =
                            View.GONE
                    }
                    this.recyclerAdapter?.submitList(pagedList)
                    // Runs after submitList so that the saved position is compared with the new
                    // list.
                    this.setupTracker()
                })
        }

    }

    /**
     * Restores the saved scroll position only once. Example: if onPause stored 12 and the list has
     * 40 items, the list scrolls to 12 and the saved value resets to NO_POSITION. With 5 items
     * nothing scrolls, and 12 is kept for the next emission.
     */
    internal fun setupTracker() {
        val count =
            (this.requireView().findViewById<RecyclerView>(R.id.content_listing_recycler_view).layoutManager as? LinearLayoutManager)?.itemCount
                ?: 0
        if (mScrollPosition != RecyclerView.NO_POSITION && mScrollPosition < count) {
            (this.requireView().findViewById<RecyclerView>(R.id.content_listing_recycler_view).layoutManager as? LinearLayoutManager)?.scrollToPosition(
                mScrollPosition
            )
            mScrollPosition = RecyclerView.NO_POSITION
        }
    }

    internal fun setupCategoryTracker() {
        val count =
            (this.requireView().findViewById<RecyclerView>(R.id.content_listing_grouping_recycler_view).layoutManager as? LinearLayoutManager)?.itemCount
                ?: 0
        if (mScrollPosition != RecyclerView.NO_POSITION && mScrollPosition < count) {
            (this.requireView().findViewById<RecyclerView>(R.id.content_listing_grouping_recycler_view).layoutManager as? LinearLayoutManager)?.scrollToPosition(
                mScrollPosition
            )
        }
    }

    private fun gotoLegislationAdvancedSearch() {
        // Throws if the host activity is not a Tax247Activity.
        val activity = this.requireActivity() as Tax247Activity

        // Returns true when the user's access level allows the feature. The reporting event and
        // the navigation both depend on this result.
        var built = ApplicationUtility.checkForAccessLevel(
            activity,
            SubscriptionLevel.MAX_LEVEL(),
            "A premium subscription is required to perform advanced legislation search",
            null,
            true,
            null
        )
        // Logs "viewed" when access is allowed and "prevented" when it is refused, with the same
        // restricted-feature parameter in both cases.
        if (built) {
            //log restricted feature viewed event
            AppReportingParam()
                .addParameter(
                    AppReportingParamName.restricted_feature,
                    AppRestrictions.legislationAdvanceSearch.name
                )
                .logEvent(AppReportingEvent.restricted_feature_viewed)
        } else {
            AppReportingParam()
                .addParameter(
                    AppReportingParamName.restricted_feature,
                    AppRestrictions.legislationAdvanceSearch.name
                )
                .logEvent(AppReportingEvent.restricted_feature_prevented)
        }
        if (built) {
            this.findNavController().navigate(
                ContentListingFragmentDirections.actionContentListingFragmentToLegislationAdvancedFragment()
            )
        }

    }

    /**
     * Maps each content type to its detail action in the navigation graph. Any type not listed
     * here does nothing.
     */
    internal fun openContentWithId(contentType: ContentType, contentId: Long) {
        val controller = this.findNavController()
        when (contentType) {
            ContentType.News -> {
                // While viewing recent items, the adapter is not passed on, so the News details
                // screen does not receive this list as its navigator.
                if(!viewingRecent) {
                    NewsContentFragment.Companion.detailsNavigator = this.recyclerAdapter
                }
                controller.navigate(
                    ContentListingFragmentDirections.actionContentDetailsNews(contentId)
                )
            }
            ContentType.Caselaw -> {
                controller.navigate(
                    ContentListingFragmentDirections.actionContentDetailsCaselaw(contentId)
                )
            }
            ContentType.Taxalert -> {
                controller.navigate(
                    ContentListingFragmentDirections.actionContentDetailsTaxalert(contentId)
                )
            }
            ContentType.Circular -> {
                controller.navigate(
                    ContentListingFragmentDirections.actionContentDetailsCircular(
                        contentId
                    )
                )
            }
            ContentType.Covid_19 -> {
                controller.navigate(
                    ContentListingFragmentDirections.actionContentDetailsCovid19(contentId)
                )
            }
            ContentType.TaxTreaty -> {
                controller.navigate(
                    ContentListingFragmentDirections.actionContentDetailsTaxtreaty(contentId)
                )
            }
            ContentType.Legislation -> {
                controller.navigate(
                    ContentListingFragmentDirections.actionContentDetailsLegislation(contentId)
                )
            }
            else -> {
            }
        }
    }

    /**
     * Removes every button by deleting index 0 as many times as the builder count read when the
     * loop starts. It then adds one button per remaining selector, and a button's index looks up
     * its entry in filteredSelectors.
     */
    private fun updateBMB() {
        val filteredSelectors = selectors.filter { it.contentType != contentType }
        for (index in 0 until this.requireView().findViewById<BoomMenuButton>(R.id.bmb).builders.size) {
            this.requireView().findViewById<BoomMenuButton>(R.id.bmb).removeBuilder(0)
        }
        for (subSelector in filteredSelectors) {
            this.requireView().findViewById<BoomMenuButton>(R.id.bmb).addBuilder(
                TextInsideCircleButton.Builder()
                    .normalImageRes(subSelector.icon)
                    .imageRect(Rect(80, 50, 190, 150))
                    .normalColorRes(subSelector.color)
                    .normalTextColorRes(subSelector.textColor)
                    .normalText(subSelector.contentType.label())
                    .textSize(15)
                    .listener(OnBMClickListener { index ->
                        val selector = filteredSelectors[index]
                        // Clears the category selection before applying the new type, so back
                        // presses and the toolbar title do not refer to a category of the previous
                        // type.
                        this.prepareForContentType(selector.contentType)
                        this.lastSelectedCategoryItem = null
                        this.onContentTypeSet(selector.contentType,true)
                    })
            )
        }

        // Redraws the button so the replaced menu entries take effect.
        this.requireView().findViewById<BoomMenuButton>(R.id.bmb).invalidate()

    }


}
