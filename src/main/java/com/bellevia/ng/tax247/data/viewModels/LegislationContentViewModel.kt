/*
 * Feeds a legislation list from the Room legislation DAO by switching which paged query drives the
 * inherited contentData mediator. There are three sources: allContentData sorted by title,
 * recentItems sorted by view count, and searchItems for a text match. Each mode method detaches
 * the other sources before attaching its own, so after init or any call exactly one source feeds
 * contentData. Queries load 20 rows per page, and each source forwards its lists unchanged through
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

class LegislationContentViewModel : ContentTypeViewModel() {

    var searchItems: LiveData<PagedList<Tax247ContentBase>>? = null
    var recentItems: LiveData<PagedList<Tax247ContentBase>>? = null
    var allContentData: LiveData<PagedList<Tax247ContentBase>>
    override fun getContentType(): ContentType = ContentType.Legislation

    init {
        // The identity map widens each row to Tax247ContentBase so the built LiveData matches the
        // field type; 20 is the page size.
        allContentData = LivePagedListBuilder(AppDatabase.getInstance().legislationDao().getAllSortedByTitle().map<Tax247ContentBase> { it }, 20).build()

        contentData = MediatorLiveData()
        contentData.addSource(allContentData, Observer<PagedList<Tax247ContentBase>> {
            contentData.postValue(it)
        })
    }

    override fun getRecentContent() {
        contentData.removeSource(allContentData)
        // recentItems is built once and reused across repeated calls; only search and
        // reloadAllContent clear it.
        if (recentItems == null) {
            recentItems = LivePagedListBuilder(AppDatabase.getInstance().legislationDao().getAllSortedByViewCount().map<Tax247ContentBase> { it }, 20).build()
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
     * For input "vat" the DAO receives the pattern "%vat%". A new paged query is built on every
     * call, after the previous search source is detached.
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
        searchItems = LivePagedListBuilder(AppDatabase.getInstance().legislationDao().searchForContent("%$inputText%").map<Tax247ContentBase> { it }, 20).build()
        contentData.addSource(searchItems!!, Observer<PagedList<Tax247ContentBase>> {
            contentData.postValue(it)
        })
    }

}
