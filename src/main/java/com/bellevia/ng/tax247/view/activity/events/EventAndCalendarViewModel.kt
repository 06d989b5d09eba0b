/*
 * Exposes events in a time range through filteredEventItem, a long-lived paged LiveData that
 * observers keep while the range changes. Each call to loadEventsForDateRange swaps the mediator's
 * source for a fresh paged database query over the new range.
 */
package com.bellevia.ng.tax247.view.activity.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.bellevia.ng.tax247.data.model.TaxEventItem
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.view.utilities.ContentDetailsViewModel

class EventAndCalendarViewModel : ContentDetailsViewModel() {
    var filteredEventItem: MediatorLiveData<PagedList<TaxEventItem>> = MediatorLiveData()
    private var filteredContent: LiveData<PagedList<TaxEventItem>>? = null

    fun loadEventsForDateRange(start: Long, end: Long) {
        // The old source is detached first, so pages from a previous range cannot reach the
        // mediator after the new range is set.
        filteredContent?.let {
            filteredEventItem.removeSource(it)
            filteredContent = null
        }

        val dataSource = AppDatabase.getInstance().taxEventDao().getAllEventsBetween(start, end)
        // The query is paged 50 items at a time.
        filteredContent = LivePagedListBuilder(dataSource, 50).build()
        filteredContent?.let { liveData ->
            filteredEventItem.addSource(
                    liveData,
                    Observer { filteredEventItem.postValue(it) }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
