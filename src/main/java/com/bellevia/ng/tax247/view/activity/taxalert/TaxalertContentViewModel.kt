/*
 * Loads a tax alert for the details screen into the inherited contentData LiveData. It looks in
 * ContentDatasource first and calls contentRepository only when no local item is found.
 */
package com.bellevia.ng.tax247.view.activity.taxalert

import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.utilities.ContentDetailsViewModel

import org.jetbrains.anko.doAsync

class TaxalertContentViewModel : ContentDetailsViewModel() {
    /**
     * Gets the content for given content id.
     *
     * @param contentId Content id
     *
     */
    override fun findContentById(contentId: Long) {
        // doAsync runs the lookup off the main thread, which is why results go through postValue.
        doAsync {
            ContentDatasource.instance.findContentWithId(
                id = contentId,
                contentType = ContentType.Taxalert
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
        contentRepository.getTaxalertItem(contentId = contentId) { content ->
            contentData.postValue(content)
        }
    }
}
