/*
 * Loads a circular on a background thread. It checks the local ContentDatasource first and falls
 * back to contentRepository over the network only when nothing is found locally. Both results are
 * posted to contentData, which the fragment observes.
 */
package com.bellevia.ng.tax247.view.activity.circular

import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.utilities.ContentDetailsViewModel

import org.jetbrains.anko.doAsync

class CircularContentViewModel : ContentDetailsViewModel() {

    override fun findContentById(contentId: Long) {
        // postValue is used on both paths because this block and the repository callback may run
        // off the main thread, where setValue is not allowed.
        doAsync {
            // Look up the local store first, fall back to the network
            ContentDatasource.instance.findContentWithId(contentId, ContentType.Circular)?.let {
                contentData.postValue(it)
            } ?: run {
                loadContentFromNetwork(contentId)
            }
        }
    }

    private fun loadContentFromNetwork(contentId: Long) {
        contentRepository.getCircularItem(contentId) { circularItem ->
            contentData.postValue(circularItem)
        }
    }

}
