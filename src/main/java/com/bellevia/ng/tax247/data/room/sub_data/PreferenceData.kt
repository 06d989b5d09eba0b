/*
 * Base for saved per-content user items. It holds a title, a creation time, a raw content-type
 * string and a content id, and subclasses supply itemId and contentText. getBundleForRequest
 * resolves the stored type to a ContentType and builds its request bundle for contentId on a
 * background thread. It then hands the result to the callback on the UI thread, passing null when
 * the type is unset or does not resolve.
 */
package com.bellevia.ng.tax247.data.room.sub_data

import android.os.Bundle
import com.bellevia.ng.tax247.utils.enums.ContentType
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.util.Date

/* Room Sub Data Models*/

open class PreferenceData {

    var title : String = ""
    var createdDate : Long = 0L
    var contentType : String? = null
    var contentId : Long = 0L

    /**
     * createdDate is read as epoch milliseconds, so the default 0 gives the epoch itself.
     */
    val creationDate : Date
        get() = Date(createdDate)

    val itemContentType : ContentType?
        get() {
            // Copying the mutable property to a local lets the null check smart-cast it.
            val currentContentType = contentType
            return if (currentContentType != null) ContentType.getContentTypeByRawValue(
                    currentContentType) else null
        }

    open val itemId : String?
        get() = null

    open val contentText : String?
        get() = null

    fun getBundleForRequest(callback : (Bundle?) -> Unit) {

        doAsync {

            var bundle : Bundle? = null

            val currentItemContentType = itemContentType

            if (currentItemContentType != null) {
                bundle = currentItemContentType.getRequestBundleForId(contentId)
            }

            uiThread {
                callback(bundle)
            }
        }
    }
}
