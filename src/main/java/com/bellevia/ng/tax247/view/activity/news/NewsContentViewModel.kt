/*
 * Loads one news item off the main thread, trying the local ContentDatasource first and falling
 * back to the network repository. Either way the result is posted to contentData.
 */
package com.bellevia.ng.tax247.view.activity.news

import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.data.model.NewsItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.utilities.ContentDetailsViewModel
import org.jetbrains.anko.doAsync

class NewsContentViewModel : ContentDetailsViewModel() {
    override fun findContentById(contentId: Long) {
        doAsync {
            val content = ContentDatasource.instance.findContentWithId(contentId, ContentType.News)
            content?.let { localContent ->
                contentData.postValue(localContent)
            } ?: run {
                loadContentFromNetwork(contentId)
            }
        }
    }

    private fun loadContentFromNetwork(contentId: Long) {
        // A null item from the repository is still posted; the fragment's observer skips nulls.
        contentRepository.getNewsItem(contentId) { item: NewsItem? ->
            contentData.postValue(item)
        }
    }
}
