/*
 * Supplies the legislation details screen with content from the local Room database, and falls
 * back to the network repository when a legislation is not stored locally. Section and subsection
 * lists are returned as Room LiveData or as paged lists relayed through MediatorLiveData. The
 * section count and the schedule and sub-legislation lookups run on a background thread via
 * doAsync and report back by posting to the LiveData fields. The remaining fields carry scroll,
 * highlight and open requests: a view calls the matching method, that method posts the request,
 * and observers of the field react to it.
 */
package com.bellevia.ng.tax247.view.activity.legislation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.data.model.ActReference
import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.data.model.ScheduleItem
import com.bellevia.ng.tax247.data.model.SubLegislationItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.utilities.ContentDetailsViewModel
import com.bellevia.ng.tax247.view.utilities.SingleLiveEventMultiObserver

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class LegislationDetailsViewModel : ContentDetailsViewModel() {

    //NEEDS SCROLLING
    var didRequestScrollToLegislation : MutableLiveData<LegislationOpenRequest> = MutableLiveData()
    var didRequestScrollToLegislationIndex : MutableLiveData<LegislationScrollIndexPath> = MutableLiveData()

    //TOTAL SECTIONS FOR LEGISLATION
    var sectionCountForLegislationChange : MutableLiveData<Pair<Long, Long>> = MutableLiveData()

    //Highlight A Specific SubSection
    var didRequestHighlight : MutableLiveData<SubSectionHighlightRequest> = MutableLiveData()

    //Request Navigate To New Schedule Or SubLegislation
    var didRequestScheduleOrSubLegislationOpen : SingleLiveEventMultiObserver<Tax247ContentBase> =
        SingleLiveEventMultiObserver()

    var didRequestSubSectionOpen : SingleLiveEventMultiObserver<ActReference> =
        SingleLiveEventMultiObserver()

    /**
     * Checks the local store first on a background thread. Only a null result triggers the network
     * request, and in both cases the item reaches observers through contentData.
     */
    override fun findContentById(contentId: Long) {
        doAsync {
            val result = ContentDatasource.getInstance().findContentWithId(contentId, ContentType.Legislation)
            if (result != null) {
                contentData.postValue(result)
            } else {
                loadContentFromNetwork(contentId)
            }
        }
    }

    private fun loadContentFromNetwork(contentId: Long) {
        contentRepository.getLegislationItem(contentId) {
            contentData.postValue(it)
        }
    }

    /**
     * The count is posted together with the legislation id, so observers can tell which
     * legislation it belongs to when several requests overlap.
     */
    fun getNumberOfSectionsForLegislation (legislationId: Long) {
        doAsync {
            val numSections = AppDatabase.getInstance().sectionDao().countSectionsForLegislation(legislationId)
            sectionCountForLegislationChange.postValue(Pair(legislationId, numSections))
        }
    }

    /**
     * Both bounds are shifted up by one for the query, while SectionsLoadResult keeps the caller's
     * values. For lowerBound 0 and higherBound 9, the DAO receives 1 and 10, and observers get
     * back 0 and 9.
     */
    fun loadSectionsForLegislation(legislationId : Long, lowerBound: Long, higherBound: Long) : LiveData<SectionsLoadResult> {
        val allNewSections = AppDatabase.getInstance().sectionDao().getSectionsWithinRange(legislationId, lowerBound + 1, higherBound + 1)

        val result = MediatorLiveData<SectionsLoadResult>()
        result.addSource(allNewSections) {
            val finalResult = SectionsLoadResult(it, lowerBound, higherBound)
            result.postValue(finalResult)
        }
        return result
    }

    fun loadSectionsForLegislation(legislationId : Long): LiveData<PagedList<Tax247ContentBase>>
    {
        val dataSource : DataSource.Factory<Int, ActSection> = AppDatabase.getInstance().sectionDao().getSections(legislationId)
        // The cast only changes the static element type. Generic types are erased at runtime, so
        // the built list still holds the ActSection rows, loaded in pages of 20.
        @Suppress("UNCHECKED_CAST")
        val data = (LivePagedListBuilder<Int, ActSection>(dataSource, 20) as LivePagedListBuilder<Int, Tax247ContentBase>).build()

        val postProcessedLiveData = MediatorLiveData<PagedList<Tax247ContentBase>>()
        postProcessedLiveData.addSource(data) {
            postProcessedLiveData.postValue(it)
        }

        return postProcessedLiveData
    }

    fun loadPagedSubSectionsForSection(sectionId : Long) : LiveData<PagedList<Tax247ContentBase>> {
        val dataSource = AppDatabase.getInstance().subSectionDao().getSubSectionsFor(sectionId)
        @Suppress("UNCHECKED_CAST")
        val data = (LivePagedListBuilder(dataSource, 20) as LivePagedListBuilder<Int, Tax247ContentBase>).build()

        val result = MediatorLiveData<PagedList<Tax247ContentBase>>()
        result.addSource(data) {
            result.postValue(it)
        }

        return result
    }

    /**
     * Unlike the paged variant above, this returns the whole subsection list at once as Room
     * LiveData.
     */
    fun loadSubSectionsForSection(sectionId: Long) : LiveData<List<ActSubSection>>{
        return AppDatabase.getInstance().subSectionDao().findSubsectionsForSection(sectionId)
    }

    /**
     * These request methods use postValue, so callers on any thread can use them and observers
     * receive the value on the main thread.
     */
    fun onRequestScroll(legislationRequest : LegislationOpenRequest) {
        didRequestScrollToLegislation.postValue(legislationRequest)
    }

    fun triggerScrollingRequiredForPagerIndex(indexPath : LegislationScrollIndexPath) {
        didRequestScrollToLegislationIndex.postValue(indexPath)
    }

    fun subSectionSelectionRequested(request : SubSectionHighlightRequest) {
        didRequestHighlight.postValue(request)
    }

    /**
     * The lookup runs off the main thread, and the result is posted from uiThread. Content types
     * other than Schedule and SubLegislation post nothing, and neither does an id with no matching
     * row.
     */
    fun openScheduleOrSubLegislation(contentId: Long, contentType: ContentType) {
        doAsync {
            if (contentType == ContentType.Schedule) {
                val scheduleItem = AppDatabase.getInstance().scheduleDao().findById(contentId)
                uiThread {
                    if (scheduleItem != null) {
                        didRequestScheduleOrSubLegislationOpen.postValue(scheduleItem)
                    }
                }
            } else if (contentType == ContentType.SubLegislation) {
                val subLegislationItem = AppDatabase.getInstance().subLegislationDao().findById(contentId)
                uiThread {
                    if (subLegislationItem != null) {
                        didRequestScheduleOrSubLegislationOpen.postValue(subLegislationItem)
                    }
                }
            }
        }
    }

    /**
     * This query and the lookups below run on the caller's thread, unlike the asynchronous methods
     * above.
     */
    fun loadScheduleWithId(id: Long): ScheduleItem? {
        return AppDatabase.getInstance().scheduleDao().findById(id)
    }

    fun loadSubLegislationWithId(id: Long): SubLegislationItem? {
        return AppDatabase.getInstance().subLegislationDao().findById(id)
    }

    fun subSectionClickRequested(reference: ActReference) {
        didRequestSubSectionOpen.postValue(reference)
    }

    fun getLegislationById(legislationId: Long) : LegislationItem? {
        return AppDatabase.getInstance().legislationDao().findById(legislationId)
    }

    fun getSubsectionById(subsectionId: Long) : ActSubSection? {
        return AppDatabase.getInstance().subSectionDao().findById(subsectionId)
    }

}
