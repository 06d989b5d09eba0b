/*
 * Shows news details in a swipeable pager, one page per item. Page ids come from the shared
 * companion detailsNavigator, or, when that is null, from the single "contentId" argument.
 * Selecting a page stores its id in currentViewedDetailId and asks the view model to load that
 * item. A loaded item reaches updateContentWithData only if it still matches that id, so a late
 * result for a page already swiped away is ignored. Page fragments report back through
 * setActiveContent, which applies the same id check before marking content active.
 */
package com.bellevia.ng.tax247.view.activity.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.ContentDetailsContentDelegate
import com.bellevia.ng.tax247.view.activity.ContentDetailsFragment
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar
import com.bellevia.ng.tax247.view.utilities.ContentDetailsNavigator

class NewsContentFragment: ContentDetailsFragment(), ContentDetailsContentDelegate {
    private lateinit var viewModel: NewsContentViewModel
    lateinit var viewPager: ViewPager
    var contentId: Long? = null
    var currentViewedDetailId: Long? = null

    override fun fragmentToolbarBuilder(): FragmentToolbar {
        return FragmentToolbar.Builder()
            .withId(R.id.toolbar)
            .withTitleText(ContentType.News.label())
            .withMenu(R.menu.default_content_details_menu)
            .onHomePressedDefaultAction()
            .build()
    }

    companion object {
        /**
         * Shared by every instance and must be set before onActivityCreated to get paging; when it
         * is null, only the single page from contentId is shown.
         */
        var detailsNavigator: ContentDetailsNavigator? = null

        fun newInstance() = NewsContentFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Kept across rotation so the recreated fragment still pages the same list; a real
        // destroy, or a missing activity, clears it.
        if (activity?.isChangingConfigurations != true) {
            detailsNavigator = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing or non-Long argument leaves contentId null.
        contentId = arguments?.getSerializable("contentId") as? Long

        return inflater.inflate(R.layout.fragment_news_slide, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewPager = requireView().findViewById(R.id.news_content_pager)
        viewModel = ViewModelProviders.of(this).get(NewsContentViewModel::class.java)
        // The view model loads asynchronously, so a result may arrive after the user has moved to
        // another page; only the item matching the page now shown is applied.
        viewModel.contentData.observe(viewLifecycleOwner, Observer {
            it?.let { news ->
                val newsId = news.contentId
                currentViewedDetailId?.let { currentId ->
                    if (newsId == currentId) {
                        contentViewed(news)
                    }
                }
            }
        })

        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Pages with no id at their position load nothing and leave the previous id in
                // place.
                detailsNavigator?.let { navigator ->
                    navigator.getContentAtPosition(position)?.let {
                        currentViewedDetailId = it
                        viewModel.findContentById(it)
                    }
                }
            }
        })


        // The adapter gets contentId as a fallback for when there is no navigator and this
        // fragment as the delegate its pages report to.
        val adapter = NewsContentPagerAdapter(childFragmentManager, detailsNavigator)
        adapter.contentId = contentId
        adapter.currentItemSetter = this
        viewPager.adapter = adapter

        detailsNavigator?.let { navigator ->
            val currentItemIndex = navigator.getCurrentItemIndex()
            // Moving to index 0 on a fresh pager does not fire onPageSelected, because the pager
            // is already there, so the first item is loaded by hand below.
            viewPager.setCurrentItem(currentItemIndex, true)
            if (currentItemIndex == 0) {
                navigator.getContentAtPosition(currentItemIndex)?.let {
                    currentViewedDetailId = it
                    viewModel.findContentById(currentViewedDetailId!!)
                }
            }
        }

        // Without a navigator the pager holds at most one page; its id is loaded directly, with 0
        // used when no id was passed.
        if (detailsNavigator == null) {
            currentViewedDetailId = contentId
            viewModel.findContentById(contentId ?: 0)
        }
    }

    private fun contentViewed(content: Tax247ContentBase) {
        updateContentWithData(content)
    }

    /**
     * Called by page fragments; the adapter also builds neighbouring pages ahead of time, so only
     * the one whose id matches the page shown may become the active content.
     */
    override fun setActiveContent(content: Tax247ContentBase) {
        currentViewedDetailId?.let { id ->
            if (id == content.contentId) {
                super.setCurrentActiveContent(content)
            }
        }
    }
}
