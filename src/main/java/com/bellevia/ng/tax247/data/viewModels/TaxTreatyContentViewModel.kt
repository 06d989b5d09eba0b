/*
 * Feeds a tax treaty list from the Room tax treaty DAO by choosing which paged query drives the
 * inherited contentData mediator. allContentData is sorted by publish date, recentItems by view
 * count, and searchItems matches text. Init attaches allContentData. Each of getRecentContent,
 * reloadAllContent and search detaches the other sources before attaching its own, which keeps
 * exactly one attached. Results load 20 rows per page and are forwarded unchanged through
 * postValue.
 */
package com.bellevia.ng.tax247.data.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType

class TaxTreatyContentViewModel : ContentTypeViewModel() {

    var searchItems: LiveData<PagedList<Tax247ContentBase>>? = null
    var recentItems: LiveData<PagedList<Tax247ContentBase>>? = null
    var allContentData: LiveData<PagedList<Tax247ContentBase>>
    override fun getContentType(): ContentType = ContentType.TaxTreaty

    init {
        allContentData = LivePagedListBuilder(AppDatabase.getInstance().taxTreatyDao().getAllSortedByDatePublished().map<Tax247ContentBase> { it }, 20).build()

        contentData = MediatorLiveData()
        contentData.addSource(allContentData, Observer<PagedList<Tax247ContentBase>> {
            contentData.postValue(it)
        })
    }

    override fun getRecentContent() {
        // Removing a source that is not attached does nothing, so this is harmless when recent or
        // search mode is already active.
        contentData.removeSource(allContentData)
        if (recentItems == null) {
            recentItems = LivePagedListBuilder(AppDatabase.getInstance().taxTreatyDao().getAllSortedByViewCount().map<Tax247ContentBase> { it }, 20).build()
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

        // allContentData is only assigned in init and is never rebuilt. Re-adding it with a fresh
        // observer needs this removal first, because adding the same source with a different
        // observer throws IllegalArgumentException.
        contentData.removeSource(allContentData)
        contentData.addSource(allContentData, Observer<PagedList<Tax247ContentBase>> {
            contentData.postValue(it)
        })
    }

    /**
     * For input "treaty" the query uses the LIKE pattern "%treaty%". recentItems is cleared as
     * well, so the next getRecentContent builds it again.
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
        searchItems = LivePagedListBuilder(AppDatabase.getInstance().taxTreatyDao().searchForContent("%$inputText%").map<Tax247ContentBase> { it }, 20).build()
        contentData.addSource(searchItems!!, Observer<PagedList<Tax247ContentBase>> {
            contentData.postValue(it)
        })
    }

}
