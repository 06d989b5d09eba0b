/*
 * Looks up a caselaw item in the local data source on a background thread and publishes it through
 * contentData. When the item is not stored locally, it asks the content repository instead.
 */
package com.bellevia.ng.tax247.view.activity.caselaw

import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.utilities.ContentDetailsViewModel
import org.jetbrains.anko.doAsync

class CaselawContentFagmentViewModel : ContentDetailsViewModel()  {

    override fun findContentById(contentId: Long) {
        doAsync {
            val localContent = ContentDatasource.getInstance().findContentWithId(contentId, ContentType.Caselaw)
            if (localContent != null) {
                // Publish the locally stored content to observers
                contentData.postValue(localContent)
            } else {
                loadContentFromNetwork(contentId)
            }
        }
    }


    private fun loadContentFromNetwork(contentId: Long) {
        contentRepository.getCaselawItem(contentId) {
            // The callback result is posted as it is, so a null result reaches the fragment as a
            // load failure.
            this.contentData.postValue(it)
        }

    }
}
