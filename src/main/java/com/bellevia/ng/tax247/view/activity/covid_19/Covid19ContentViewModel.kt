/*
 * Finds a COVID-19 item by id on a background thread, first in the local data source and otherwise
 * through the repository. Whichever path succeeds posts its item to contentData. postValue is used
 * instead of setValue because the local lookup runs off the main thread, and the repository
 * callback may too.
 */
package com.bellevia.ng.tax247.view.activity.covid_19

import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.utilities.ContentDetailsViewModel

import org.jetbrains.anko.doAsync

class Covid19ContentViewModel : ContentDetailsViewModel() {
    override fun findContentById(contentId: Long) {
        doAsync {
            val findResult = ContentDatasource.getInstance()
                .findContentWithId(contentId, ContentType.Covid_19)
            // Fall back to the network when the item is not stored locally
            if (findResult != null)
                this@Covid19ContentViewModel.contentData.postValue(findResult)
            else
                this@Covid19ContentViewModel.loadContentFromNetwork(contentId)
        }
    }

    private fun loadContentFromNetwork(contentId: Long) {
        this@Covid19ContentViewModel.contentRepository.getCovid_19Items(contentId) { item ->
            this@Covid19ContentViewModel.contentData.postValue(item)
        }
    }
}
