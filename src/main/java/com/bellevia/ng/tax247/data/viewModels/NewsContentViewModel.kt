/*
 * Drives two independent outputs from the Room news DAO: the inherited contentData mediator for
 * the paged news list, and dashboardNewsItem for a dashboard list. The paged side switches between
 * allContentData sorted by publish date, recentItems sorted by view count and searchItems for a
 * text match. It detaches the other sources each time, so only one feeds contentData at a time.
 * The dashboard side records its attached query in lastDashboardLiveData, and loadNewsForCategory
 * swaps that query for a new one. Lists pass through unchanged via postValue, with pages of 20
 * rows.
 */
package com.bellevia.ng.tax247.data.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.data.room.sub_data.BasicContentListing
import com.bellevia.ng.tax247.utils.enums.ContentType

class NewsContentViewModel : ContentTypeViewModel() {

    var searchItems: LiveData<PagedList<Tax247ContentBase>>? = null
    var recentItems: LiveData<PagedList<Tax247ContentBase>>? = null
    var allContentData: LiveData<PagedList<Tax247ContentBase>>
    /**
     * Tracks whichever dashboard query is attached to dashboardNewsItem so it can be detached
     * before the next is added. It is set in init, so the first loadNewsForCategory call removes
     * the initial query.
     */
    private var lastDashboardLiveData: LiveData<List<BasicContentListing>>? = null
    /**
     * This runs before the init block because property initializers run in declaration order; init
     * then attaches this unfiltered dashboard query.
     */
    private var currentDashboardLiveData: LiveData<List<BasicContentListing>> = AppDatabase.getInstance().newsDao().getNewsItemsForDashboard()
    var dashboardNewsItem = MediatorLiveData<List<BasicContentListing>>()

    override fun getContentType(): ContentType = ContentType.News

    init {
        allContentData = LivePagedListBuilder(AppDatabase.getInstance().newsDao().getAllSortedByDatePublished().map<Tax247ContentBase> { it }, 20).build()

        contentData = MediatorLiveData()
        contentData.addSource(allContentData, Observer<PagedList<Tax247ContentBase>> {
            contentData.postValue(it)
        })

        lastDashboardLiveData = currentDashboardLiveData
        dashboardNewsItem.addSource(currentDashboardLiveData, Observer<List<BasicContentListing>> {
            dashboardNewsItem.postValue(it)
        })
    }

    override fun getRecentContent() {
        contentData.removeSource(allContentData)
        // recentItems is reused across calls and is cleared only by search or reloadAllContent.
        if (recentItems == null) {
            recentItems = LivePagedListBuilder(AppDatabase.getInstance().newsDao().getAllSortedByViewCount().map<Tax247ContentBase> { it }, 20).build()
        }

        if (searchItems != null) {
            contentData.removeSource(searchItems!!)
            searchItems = null
        }

        // Detach first so the source can be re-added with a fresh observer
        contentData.removeSource(recentItems!!)
        contentData.addSource(recentItems!!, Observer<PagedList<Tax247ContentBase>> {
            contentData.postValue(it)
        })
    }

    override fun reloadAllContent() {
        if (recentItems != null) {
            contentData.removeSource(recentItems!!)
            recentItems = null
        }
        if (searchItems != null) {
            contentData.removeSource(searchItems!!)
            searchItems = null
        }

        contentData.removeSource(allContentData)
        contentData.addSource(allContentData, Observer<PagedList<Tax247ContentBase>> {
            contentData.postValue(it)
        })
    }

    /**
     * Input "levy" becomes the pattern "%levy%". Any previous search source is dropped and a new
     * paged query is built.
     */
    override fun search(inputText: String) {
        contentData.removeSource(allContentData)
        if (searchItems != null) {
            contentData.removeSource(searchItems!!)
            searchItems = null
        }
        if (recentItems != null) {
            contentData.removeSource(recentItems!!)
            recentItems = null
        }

        // Wrap the query in LIKE wildcards for a substring match
        searchItems = LivePagedListBuilder(AppDatabase.getInstance().newsDao().searchForNews("%$inputText%").map<Tax247ContentBase> { it }, 20).build()
        contentData.addSource(searchItems!!, Observer<PagedList<Tax247ContentBase>> {
            contentData.postValue(it)
        })
    }

    fun loadNewsForCategory(category: ContentCategory?) {
        if (lastDashboardLiveData != null) {
            dashboardNewsItem.removeSource(lastDashboardLiveData!!)
            lastDashboardLiveData = null
        }
        // A null category selects the unfiltered dashboard query; otherwise the query is limited
        // to a one-element list holding that category.
        if (category == null){
            currentDashboardLiveData = AppDatabase.getInstance().newsDao().getNewsItemsForDashboard()
        }
        else {
            currentDashboardLiveData = AppDatabase.getInstance().newsDao().getNewsItemsForDashboardInCategories(listOf(category))
        }
        lastDashboardLiveData = currentDashboardLiveData
        dashboardNewsItem.addSource(currentDashboardLiveData, Observer<List<BasicContentListing>> {
            dashboardNewsItem.postValue(it)
        })
    }

}
