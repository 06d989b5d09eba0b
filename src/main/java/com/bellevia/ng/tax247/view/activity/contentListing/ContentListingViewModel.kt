/*
 * Keeps a ContentRepository for the listing screen and releases it when the ViewModel is cleared.
 */
package com.bellevia.ng.tax247.view.activity.contentListing

import androidx.lifecycle.ViewModel
import com.bellevia.ng.tax247.net.APIFactory
import com.bellevia.ng.tax247.net.repository.ContentRepository

class ContentListingViewModel : ViewModel() {
    private val contentService = ContentRepository(APIFactory.contentService)

    override fun onCleared() {
        contentService.cleanUp()
    }
}
