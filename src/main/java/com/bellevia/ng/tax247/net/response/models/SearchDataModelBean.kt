/*
 * Holds one parsed search hit and turns it into a request Bundle for opening the matching content.
 */
package com.bellevia.ng.tax247.net.response.models

import android.os.Bundle
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class SearchDataModelBean {
    @Json(name = "id")
    var searchId: String? = null

    @Json(name = "title")
    var title: String? = null

    @Json(name = "contentHighlight")
    var contentHighlight: String? = null

    @Json(name = "contentType")
    var contentType: String? = null

    fun getSearchContentType() : ContentType? {
        // A missing contentType yields null without calling the lookup.
        return contentType?.let { ContentType.getContentTypeByRawValue(it) }
    }

    @Json(name = "contentId")
    var contentId: Long? = null

    @Json(name = "Metadata")
    var metaData: SearchDataModelBeanMeta? = null

    fun getBundleForRequest(callback: (bundle: Bundle?) -> Unit) {
        // Builds the bundle on a background thread and hands it to callback on the UI thread. The
        // callback gets null when the content type can't be resolved, and a missing contentId is
        // passed as 0.
        doAsync {
            val searchContentType = getSearchContentType()

            val bundle = if (searchContentType != null) {
                searchContentType.getRequestBundleForId(contentId ?: 0)
            } else {
                null
            }

            uiThread {
                callback(bundle)
            }
        }
    }
}
