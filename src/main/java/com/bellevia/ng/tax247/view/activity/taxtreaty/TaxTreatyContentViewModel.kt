/*
 * Loads a tax treaty for the details screen into the inherited contentData LiveData. It checks
 * ContentDatasource first and calls contentRepository only when no local item is found.
 */
package com.bellevia.ng.tax247.view.activity.taxtreaty

import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.utilities.ContentDetailsViewModel

import org.jetbrains.anko.doAsync

class TaxTreatyContentViewModel : ContentDetailsViewModel() {
    /**
     * Gets the content for given content id.
     *
     * @param contentId Content id
     *
     */
    override fun findContentById(contentId: Long) {
        // The lookup runs on a background thread through doAsync, so results are posted with
        // postValue, not set directly.
        doAsync {
            ContentDatasource.instance.findContentWithId(
                id = contentId,
                contentType = ContentType.TaxTreaty
            )?.apply {
                contentData.postValue(this)
            } ?: loadContentFromNetwork(
                contentId = contentId
            )
        }
    }

    /**
     * Posts whatever the repository passes to its callback.
     */
    private fun loadContentFromNetwork(contentId: Long) {
        contentRepository.getTaxtreatyItem(contentId = contentId) { content ->
            contentData.postValue(content)
        }
    }
}
