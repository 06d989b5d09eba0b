/*
 * Navigation arguments for MainFragment: contentType, which defaults to News, and contentId, which
 * defaults to 0. toBundle writes them under the keys "contentType" and "contentId", and fromBundle
 * rebuilds them, using the defaults when a key is absent.
 */
package com.bellevia.ng.tax247.view.activity.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bellevia.ng.tax247.utils.enums.ContentType
import java.io.Serializable

data class MainFragmentArgs(
    val contentType: ContentType = ContentType.News,
    val contentId: Long = 0L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // ContentType is stored as Parcelable if it implements that, otherwise as Serializable; if
        // it implements neither, no entry is written and fromBundle later yields News.
        if (Parcelable::class.java.isAssignableFrom(ContentType::class.java)) {
            result.putParcelable("contentType", this.contentType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContentType::class.java)) {
            result.putSerializable("contentType", this.contentType as Serializable)
        }
        result.putLong("contentId", this.contentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the stored ContentType value.
            bundle.classLoader = MainFragmentArgs::class.java.classLoader
            val __contentType: ContentType
            if (bundle.containsKey("contentType")) {
                if (Parcelable::class.java.isAssignableFrom(ContentType::class.java) || Serializable::class.java.isAssignableFrom(
                        ContentType::class.java
                    )
                ) {
                    // A key that is present but holds null raises IllegalArgumentException rather
                    // than falling back to News.
                    __contentType = bundle.get("contentType") as ContentType?
                        ?: throw IllegalArgumentException("Argument \"contentType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ContentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __contentType = ContentType.News
            }
            val __contentId: Long
            // A missing key yields 0L, so a bundle holding only contentType gives
            // MainFragmentArgs(thatType, 0).
            if (bundle.containsKey("contentId")) {
                __contentId = bundle.getLong("contentId")
            } else {
                __contentId = 0L
            }
            return MainFragmentArgs(__contentType, __contentId)
        }
    }
}
