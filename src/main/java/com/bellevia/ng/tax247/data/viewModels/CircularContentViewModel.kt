/*
 * Exposes circular content to the UI as one paged stream, contentData, which can be switched
 * between three sources: all items by publication date, items by view count, or a text search.
 * Each source is a LivePagedListBuilder over a circularDao query with a page size of 20, and the
 * DAO rows are mapped to Tax247ContentBase. The switching methods share allContentData,
 * recentItems and searchItems. After any of them returns, exactly one of these is attached to
 * contentData, so observers only see pages from the mode chosen last.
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

class CircularContentViewModel : ContentTypeViewModel() {
   /**
    * Built once in init and reused by every later reloadAllContent, so returning to the full list
    * does not re-create the paged query.
    */
   var allContentData : LiveData<PagedList<Tax247ContentBase>>
    var recentItems : LiveData<PagedList<Tax247ContentBase>>? = null
    var searchItems : LiveData<PagedList<Tax247ContentBase>>? = null
    init {
        allContentData = LivePagedListBuilder(AppDatabase.getInstance().circularDao().getAllSortedByPublicationDate().map<Tax247ContentBase> { it },20).build()
        contentData = MediatorLiveData<PagedList<Tax247ContentBase>>()
        // Each source observer only reposts the page list; postValue hands the value to
        // contentData's observers on the main thread.
        contentData.addSource(allContentData,object : Observer<PagedList<Tax247ContentBase>>
        {

            override fun onChanged(pgData: PagedList<Tax247ContentBase>?) {
                contentData.postValue(pgData)
            }
        })
    }
    override fun getContentType(): ContentType {
        return ContentType.Circular
    }

    override fun getRecentContent() {
        contentData.removeSource(allContentData)
        if(recentItems == null)
            // Built only on the first call after construction, or after reloadAllContent or search
            // has cleared it; repeated calls reuse the same paged list.
            recentItems = LivePagedListBuilder(AppDatabase.getInstance().circularDao().getAllSortedByViewCount().map<Tax247ContentBase> { it },20).build()
        if(searchItems != null)
        {
            contentData.removeSource(searchItems!!)
            searchItems = null
        }
        // MediatorLiveData throws when a source that is already attached is added with a different
        // observer. A second getRecentContent call must therefore detach the cached recentItems
        // before attaching it again with a new observer.
        contentData.removeSource(recentItems!!)
        contentData.addSource(recentItems!!,object : Observer<PagedList<Tax247ContentBase>>
        {
            override fun onChanged(pgData: PagedList<Tax247ContentBase>?) {
                contentData.postValue(pgData)
            }
        })
    }

    override fun reloadAllContent() {
        if(recentItems != null)
        {
            contentData.removeSource(recentItems!!)
            recentItems = null
        }
        if(searchItems != null)
        {
            contentData.removeSource(searchItems!!)
            searchItems = null
        }
        contentData.removeSource(allContentData)
        contentData.addSource(allContentData,object : Observer<PagedList<Tax247ContentBase>>
        {
            override fun onChanged(pgData: PagedList<Tax247ContentBase>?) {
                contentData.postValue(pgData)
            }
        })
    }

    override fun search(inputText: String) {
        contentData.removeSource(allContentData)
        if(searchItems != null)
        {
            contentData.removeSource(searchItems!!)
            searchItems = null
        }
        if(recentItems != null)
        {
            contentData.removeSource(recentItems!!)
            recentItems = null
        }
        // A new paged query is built on every call; for example, the input tax becomes the pattern
        // %tax%, with wildcards on both sides.
        searchItems = LivePagedListBuilder(AppDatabase.getInstance().circularDao().searchForContent("%${inputText}%").map<Tax247ContentBase> { it },20).build()
        contentData.addSource(searchItems!!,object : Observer<PagedList<Tax247ContentBase>>
        {
            override fun onChanged(pgData: PagedList<Tax247ContentBase>?) {
                contentData.postValue(pgData)
            }
        })
    }



}
