/*
 * Exposes the dashboard's featured items as a plain LiveData list from featuredContentDao, loaded
 * when the model is created; it assigns no contentData, so that inherited field must not be read
 * here.
 */
package com.bellevia.ng.tax247.data.viewModels

import androidx.lifecycle.LiveData

import com.bellevia.ng.tax247.data.model.FeaturedContentItem
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType

class FeaturedContentViewModel : ContentTypeViewModel(){
    val dashboardFeaturedContent : LiveData<List<FeaturedContentItem>> = AppDatabase.getInstance().featuredContentDao().getDashboardFeaturedContent()
    override fun getContentType(): ContentType {
        return ContentType.FeaturedContent
    }

    override fun getRecentContent() {
        return
    }

    override fun reloadAllContent() {
        return
    }

}
