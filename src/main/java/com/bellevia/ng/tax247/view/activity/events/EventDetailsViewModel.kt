/*
 * Fetches one event for a details screen off the main thread: the local content store is tried
 * first, and only a miss triggers a network request through contentRepository; both paths publish
 * into contentData.
 */
package com.bellevia.ng.tax247.view.activity.events

import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.utilities.ContentDetailsViewModel
import org.jetbrains.anko.doAsync

class EventDetailsViewModel : ContentDetailsViewModel() {

    override fun findContentById(contentId: Long) {
        doAsync {
            val content = ContentDatasource.getInstance().findContentWithId(contentId, ContentType.Events)
            if (content != null) {
                // postValue is needed because this runs on a background thread.
                contentData.postValue(content)
            } else {
                this@EventDetailsViewModel.loadContentFromNetwork(contentId)
            }
        }
    }

    private fun loadContentFromNetwork(contentId: Long) {
        contentRepository.getEventItem(contentId) { item -> contentData.postValue(item) }
    }


}
