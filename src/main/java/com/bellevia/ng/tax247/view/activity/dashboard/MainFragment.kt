/*
 * Dashboard screen that starts network refreshes for news and featured content, then shows both in
 * one RecyclerView driven by DashboardRecyclerAdapter. Once the activity is created, it gets a
 * fragment-scoped view model, an activity-scoped MainActivityViewModel and the news and featured
 * view models. It then builds the adapter and observes the live data: arriving news hides the
 * shimmer placeholder, and featured content is pushed into the adapter. Taps come back as
 * callbacks: a news listing navigates to the news detail destination, a category choice reloads
 * news, and featured selections routed through the activity view model open in-app content or fall
 * back to an external link.
 */
package com.bellevia.ng.tax247.view.activity.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.FeaturedContentItem
import com.bellevia.ng.tax247.data.room.sub_data.BasicContentListing
import com.bellevia.ng.tax247.data.viewModels.ContentTypeViewModel
import com.bellevia.ng.tax247.data.viewModels.FeaturedContentViewModel
import com.bellevia.ng.tax247.data.viewModels.NewsContentViewModel
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.BaseFragment
import com.bellevia.ng.tax247.view.activity.dashboard.activity.MainActivityViewModel
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.bellevia.ng.tax247.view.activity.news.NewsContentFragment

class MainFragment : BaseFragment() {

    /**
     * Adapter item index captured when a news listing is opened; it is passed back as
     * currentNewsIndex whenever setUpRecyclerView runs again.
     */
    var lastSelectedIndex: Int? = null
    /**
     * Index of the news category last chosen, restored into the adapter's activatedIndex when the
     * adapter is rebuilt.
     */
    private var lastNewsTypeIndex: Int? = null
    /**
     * Id of the news listing last opened from the dashboard, set just before navigating to it.
     */
    var lastSelectedContent: Long? = null

    companion object {
        fun newInstance() = MainFragment()
    }

    override fun fragmentToolbarBuilder(): FragmentToolbar {
        return FragmentToolbar.Builder()
            .withId(R.id.toolbar)
            .withTitle(R.string.app_name)
            .build()
    }

    private lateinit var viewFragmentModel: MainViewFragmentModel
    lateinit var mainActivityViewModel: MainActivityViewModel
    private var newsContentTypeViewModel: NewsContentViewModel? = null
    private var featuredContentTypeViewModel: FeaturedContentViewModel? = null
    private lateinit var recyclerAdapter: DashboardRecyclerAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requests fresh news and featured content each time the view is created; the safe call
        // skips both requests when getStreamingUpdater returns null.
        ApplicationUtility.getStreamingUpdater()?.updateContentTypeFromNetwork(ContentType.News)
        ApplicationUtility.getStreamingUpdater()?.updateContentTypeFromNetwork(ContentType.FeaturedContent)
        return inflater.inflate(R.layout.main_fragment, container, false)
    }

    private var tracker: SelectionTracker<Long>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // of(this) scopes this view model to the fragment, while of(requireActivity()) shares
        // MainActivityViewModel with the host activity.
        this.viewFragmentModel = ViewModelProviders.of(this).get(MainViewFragmentModel::class.java)
        this.mainActivityViewModel =
            ViewModelProviders.of(requireActivity()).get(MainActivityViewModel::class.java)

        // Both casts assume getViewModelForType returns the matching subclass; any other type
        // throws ClassCastException here.
        this.featuredContentTypeViewModel = ContentTypeViewModel.getViewModelForType(
            this,
            ContentType.FeaturedContent
        )
                as FeaturedContentViewModel

        this.newsContentTypeViewModel = ContentTypeViewModel.getViewModelForType(
            this,
            ContentType.News
        ) as NewsContentViewModel

        // Must run after both view models are assigned, because the adapter is built from the news
        // live data and given mainActivityViewModel.
        this.setUpRecyclerView()


        // Observing with viewLifecycleOwner ends these subscriptions with the view, so a recreated
        // view does not stack duplicate observers.
        this.newsContentTypeViewModel?.dashboardNewsItem?.observe(
            viewLifecycleOwner,
            Observer {
                // The placeholder is hidden only once at least one news item exists; an empty list
                // leaves the shimmer running.
                if (it.size > 0) {
                    view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_view).stopShimmer()
                    view!!.findViewById<LinearLayout>(R.id.shimmer_view_container).visibility = View.GONE
                }
            }
        )

        this.featuredContentTypeViewModel?.dashboardFeaturedContent?.observe(
            viewLifecycleOwner,
            Observer {
                this@MainFragment.recyclerAdapter.featuredContents = it
            }
        )

        // Replaces any earlier handler each time this runs; a null selection is ignored.
        this.mainActivityViewModel.didSelectFeaturedContent = {
            it?.let { feature ->
                navigateFeaturedContent(feature)
            }
        }

        // The container starts hidden and is handed to the host's storeUpdateProgressBarWrapper
        // only when the host is a MainApplicationActivity.
        view!!.findViewById<LinearLayout>(R.id.store_update_progress_bar_container)?.visibility =
            View.GONE
        ((activity) as? MainApplicationActivity)?.storeUpdateProgressBarWrapper =
            view!!.findViewById(R.id.store_update_progress_bar_container)
        this.mainActivityViewModel.fetchCurrentSubscription()
    }

    override fun onPause() {
        super.onPause()
        // The placeholder animation is stopped here and not restarted in onResume.
        view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_view).stopShimmer()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainApplicationActivity)?.showAvailableAlerts()
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView drop its reference to it while the view
        // still exists; the adapter outlives the view.
        view?.findViewById<RecyclerView>(R.id.dashboard_recycler_view)?.adapter = null
        super.onDestroyView()
    }

    private fun setUpRecyclerView() {
        // The adapter receives the news LiveData itself, or null when the news view model is null.
        this.recyclerAdapter =
            DashboardRecyclerAdapter(this.newsContentTypeViewModel?.dashboardNewsItem)
        this.recyclerAdapter.mainActivityViewModel = this.mainActivityViewModel
        this.recyclerAdapter.activatedIndex = this.lastNewsTypeIndex

        this.view!!.findViewById<RecyclerView>(R.id.dashboard_recycler_view).layoutManager =
            LinearLayoutManager(this.context)
        this.view!!.findViewById<RecyclerView>(R.id.dashboard_recycler_view).setHasFixedSize(false)
        this.view!!.findViewById<RecyclerView>(R.id.dashboard_recycler_view).adapter =
            this.recyclerAdapter

        // The index is stored before loading. A null category is passed straight to
        // loadNewsForCategory, while a non-null value that is not a ContentCategory triggers no
        // load.
        this.recyclerAdapter.newsTypeSelectionChange = { category, index ->
            this.lastNewsTypeIndex = index
            if (category == null) {
                this.newsContentTypeViewModel?.loadNewsForCategory(null)
            } else {
                (category as? ContentCategory)?.let {
                    this.newsContentTypeViewModel?.loadNewsForCategory(it)
                }
            }
        }

        this.recyclerAdapter.currentNewsIndex = this.lastSelectedIndex

        // The current position is captured before navigating, so a later rebuild restores it
        // through currentNewsIndex; listings that are not BasicContentListing are not opened.
        this.recyclerAdapter.contentSelectedListener = { listing ->
            this.lastSelectedIndex = this.recyclerAdapter.getCurrentItemIndex()
            (listing as? BasicContentListing)?.let {
                this.lastSelectedContent = it.id
                this.openContentWithId(ContentType.News, it.id)
            }
        }
    }

    /**
     * In-app navigation is tried first: featuredType maps to a ContentType, and
     * ApplicationUtility.openContentWithId returns true when it handled the item. Otherwise
     * contentLink is opened with ACTION_VIEW.
     */
    private fun navigateFeaturedContent(featuredContentItem: FeaturedContentItem) {
        featuredContentItem.featuredType?.let { contentType ->
            val ct = ContentType.getContentTypeByRawValue(contentType)
            ct?.let {
                if (ApplicationUtility.openContentWithId(it,
                    featuredContentItem.contentId,this.findNavController())) {
                    return
                }
            }
        }

        val url = featuredContentItem.contentLink
        // A link that no installed app can handle makes startActivity throw
        // ActivityNotFoundException, which is recorded to Crashlytics instead of crashing the
        // screen.
        try {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            this.startActivity(i)
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Only ContentType.News leads anywhere; every other type does nothing.
     */
    private fun openContentWithId(
        contentType: ContentType,
        contentId: Long
    ) {
        val navController = this.findNavController()
        when (contentType) {
            ContentType.News -> {
                val action =
                    MainFragmentDirections.actionMainFragmentToNews(contentId)

                if (contentType == ContentType.News) {
                    // Before navigating, the dashboard adapter is stored in NewsContentFragment's
                    // static detailsNavigator so the detail screen can reach it.
                    NewsContentFragment.detailsNavigator = this.recyclerAdapter
                }

                navController.navigate(action)
            }

            else -> {
            }
        }
    }
}
