/*
 * Supplies paged lists of tax-alert records from the Room database to observers through a single
 * MediatorLiveData, contentData. That mediator can be fed all items sorted by publish date, items
 * sorted by view count, or a text search. Each switching method first detaches the other sources
 * and then attaches its own, so only one list posts into contentData at a time. Every list loads
 * in pages of 20.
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

class TaxalertContentViewModel : ContentTypeViewModel() {
    /**
     * Built once in init and never rebuilt, so reloadAllContent reattaches this same paged list.
     */
    var allContentData : LiveData<PagedList<Tax247ContentBase>>
    /**
     * Both stay null until their mode is used; switching modes drops and nulls them, so the next
     * use runs a fresh query.
     */
    var searchItems : LiveData<PagedList<Tax247ContentBase>>? = null
    var recentItems : LiveData<PagedList<Tax247ContentBase>>? = null

    init {

        val taxAlertFactory = AppDatabase.getInstance().taxAlertDao().getAllSortedByDatePublished()
        // map { it } only widens the DAO's row type to Tax247ContentBase, and 20 is the page size.
        allContentData = LivePagedListBuilder(taxAlertFactory.map<Tax247ContentBase> { it }, 20).build()

        contentData = MediatorLiveData()

        contentData.addSource(allContentData, Observer {
            // postValue hands the list to the main thread, so it works from whichever thread
            // delivers it.
            contentData.postValue(it)

        })

    }

    override fun getRecentContent() {
        contentData.removeSource(allContentData)

        if(recentItems == null) {
            val recentContent = AppDatabase.getInstance().taxAlertDao().getAllSortedByViewCount()
            recentItems = LivePagedListBuilder(recentContent.map<Tax247ContentBase> { it }, 20).build()
        }

        if(searchItems != null) {
            contentData.removeSource(searchItems!!)
            searchItems = null
        }

        // Removing first lets a repeated call re-add the kept recentItems, because
        // MediatorLiveData throws when a source is added again with a different observer.
        contentData.removeSource(recentItems!!)

        contentData.addSource(recentItems!!, Observer {
            contentData.postValue(it)
        })
    }

    override fun reloadAllContent() {
        if(recentItems != null) {
            contentData.removeSource(recentItems!!)
            recentItems = null
        }

        if(searchItems != null) {
            contentData.removeSource(searchItems!!)
            searchItems = null

        }

        // Removed first so that calling this while the list is already attached does not throw.
        contentData.removeSource(allContentData)
        contentData.addSource(allContentData, Observer {
            contentData.postValue(it)
        })
    }

    override fun search(inputText: String) {
        contentData.removeSource(allContentData)


        if(searchItems != null) {
            contentData.removeSource(searchItems!!)
            searchItems = null
        }

        if(recentItems != null) {
            contentData.removeSource(recentItems!!)
            recentItems = null
        }



        // The % wrapping lets a LIKE pattern match the text anywhere; for example, tax becomes
        // %tax%.
        val searchFactory = AppDatabase.getInstance().taxAlertDao().searchForContent("%$inputText%")
        searchItems = LivePagedListBuilder(searchFactory.map<Tax247ContentBase> { it }, 20).build()

        contentData.addSource(searchItems!!, Observer {
            contentData.postValue(it)
        })
    }

    override fun getContentType(): ContentType {
        return ContentType.Taxalert
    }
}
