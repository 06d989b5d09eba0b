/*
 * Fetches either the schedules or the subsidiary legislation of one legislation id from the Room
 * database off the main thread, and publishes the list through contentData for observers on the
 * main thread.
 */
package com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType

import org.jetbrains.anko.doAsync

class ScheduleAndSubLegViewModel : ViewModel (){
    val contentData = MutableLiveData<List<Tax247ContentBase>>()

    /**
     * Any content type other than Schedule or SubLegislation starts no query and leaves
     * contentData unchanged.
     */
    fun loadContentsForContentType(contentType: ContentType, legislationId: Long){
        if(contentType==ContentType.Schedule){
            doAsync {
                contentData.postValue(
                    AppDatabase.getInstance().scheduleDao().findByLegislationId(legislationId)
                )
            }
        } else if (contentType==ContentType.SubLegislation) {
            doAsync {
                contentData.postValue(
                    AppDatabase.getInstance().subLegislationDao().findByLegislationId(legislationId)
                )
            }
        }
    }
}
