/*
 * Provides COVID-19 content as a single paged stream, contentData, which is fed from one of three
 * covid19Dao queries at a time: everything by publication date, everything by view count, or a
 * text search. Each query is wrapped in a LivePagedListBuilder with pages of 20 and mapped to
 * Tax247ContentBase. getRecentContent, reloadAllContent and search each detach the sources that
 * are attached and attach the one they want. The nullable recentItems and searchItems fields
 * record which optional source currently exists.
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

class Covid19ContentViewModel : ContentTypeViewModel(){
    var allContentData : LiveData<PagedList<Tax247ContentBase>>
    var recentItems : LiveData<PagedList<Tax247ContentBase>>? = null
    var searchItems : LiveData<PagedList<Tax247ContentBase>>? = null
    init {
        allContentData = LivePagedListBuilder(AppDatabase.getInstance().covid19Dao().getAllSortedByPublicationDate().map<Tax247ContentBase> { it },20).build()
        contentData = MediatorLiveData<PagedList<Tax247ContentBase>>()
        // Until one of the switching methods is called, the full publication-date list is the only
        // source.
        contentData.addSource(allContentData,object : Observer<PagedList<Tax247ContentBase>>
        {

            override fun onChanged(pgData: PagedList<Tax247ContentBase>?) {
                contentData.postValue(pgData)
            }
        })
    }
    override fun getContentType(): ContentType {
        return ContentType.Covid_19
    }

    override fun getRecentContent() {
        contentData.removeSource(allContentData)
        if(recentItems == null)
            recentItems = LivePagedListBuilder(AppDatabase.getInstance().covid19Dao().getAllSortedByViewCount().map<Tax247ContentBase> { it },20).build()
        if(searchItems != null)
        {
            contentData.removeSource(searchItems!!)
            searchItems = null
        }
        // MediatorLiveData throws when the same source is added again with a different observer
        // object. Detaching first avoids this on a second call while recentItems is still cached.
        contentData.removeSource(recentItems!!)
        contentData.addSource(recentItems!!,object : Observer<PagedList<Tax247ContentBase>>
        {
            override fun onChanged(pgData: PagedList<Tax247ContentBase>?) {
                contentData.postValue(pgData)
            }
        })
    }

    override fun reloadAllContent() {
        // Dropping recentItems here means the next getRecentContent builds a fresh view-count
        // query.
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
        // allContentData may already be attached, for instance when this runs right after
        // construction, so it is removed before being re-added.
        contentData.removeSource(allContentData)
        contentData.addSource(allContentData,object :Observer<PagedList<Tax247ContentBase>>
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
        searchItems = LivePagedListBuilder(AppDatabase.getInstance().covid19Dao().searchForContent("%${inputText}%").map<Tax247ContentBase> { it },20).build()
        contentData.addSource(searchItems!!,object :Observer<PagedList<Tax247ContentBase>>
        {
            override fun onChanged(pgData: PagedList<Tax247ContentBase>?) {
                contentData.postValue(pgData)
            }
        })
    }



}
