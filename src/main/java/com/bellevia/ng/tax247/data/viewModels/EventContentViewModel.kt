/*
 * Serves tax events as a paged list sorted by title, built in init from taxEventDao with pages of
 * 20 and exposed through contentData.
 */
package com.bellevia.ng.tax247.data.viewModels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType

class EventContentViewModel : ContentTypeViewModel() {
    init {
        contentData = MediatorLiveData<PagedList<Tax247ContentBase>>()
        // Held only locally, since no method here ever detaches or swaps it.
        val allContentData = LivePagedListBuilder(AppDatabase.getInstance().taxEventDao().getAllSortedByTitle().map<Tax247ContentBase> { it },20).build()
        contentData.addSource(allContentData,object : Observer<PagedList<Tax247ContentBase>> {

            override fun onChanged(pgData: PagedList<Tax247ContentBase>?) {
                contentData.postValue(pgData)
            }
        })

    }
    override fun getContentType(): ContentType {
        return ContentType.Events
    }

    /**
     * Events have no recent view; this method and reloadAllContent leave the single title-sorted
     * source attached, and search keeps the inherited no-op.
     */
    override fun getRecentContent() {
        return
    }

    override fun reloadAllContent() {
        return
    }

}
