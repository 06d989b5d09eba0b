/*
 * Base ViewModel for content detail screens. It holds a repository built on the content service
 * and a contentData LiveData for subclasses to fill. findContentById does nothing until a subclass
 * overrides it. The companion reads the WebView colour strings from resources, so each resource
 * configuration can supply its own values.
 */
package com.bellevia.ng.tax247.view.utilities

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.net.APIFactory
import com.bellevia.ng.tax247.net.repository.ContentRepository

open class ContentDetailsViewModel : ViewModel() {

    protected val contentRepository = ContentRepository(APIFactory.contentService)
    var contentData: MutableLiveData<Tax247ContentBase> = MutableLiveData()

    companion object {
        fun getWebViewBackgroundColor(context: Context): String {
            return context.getString(R.string.webviewBackgroundColor)
        }

        fun getWebViewTextColor(context: Context): String {
            return context.getString(R.string.webviewTextColor)
        }

        fun getWebViewLinkColor(context: Context): String {
            return context.getString(R.string.webviewLinkColor)
        }
    }

    open fun findContentById(contentId: Long) = Unit
}
