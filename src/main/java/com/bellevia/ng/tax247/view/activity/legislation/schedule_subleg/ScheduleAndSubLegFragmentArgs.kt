/*
 * Packs and unpacks the navigation argument for the schedule and sub-legislation sheet. toBundle
 * writes contentType even when it is null, and fromBundle only needs the key to be present. A null
 * value therefore round-trips, while a missing key throws IllegalArgumentException.
 */
package com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg

import android.os.Bundle

import androidx.navigation.NavArgs

import com.bellevia.ng.tax247.utils.enums.ContentType

/**
 * Navigation arguments; contentType is stored as a Serializable ContentType under the "contentType"
 * key, as ScheduleAndSubLegFragment reads it.
 */
data class ScheduleAndSubLegFragmentArgs(
    val contentType: ContentType?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("contentType", this.contentType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleAndSubLegFragmentArgs {
            // The class loader lets getSerializable resolve the app's ContentType enum.
            bundle.setClassLoader(ScheduleAndSubLegFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("contentType")) {
                val contentType = bundle.getSerializable("contentType") as ContentType?
                return ScheduleAndSubLegFragmentArgs(contentType)
            } else {
                throw IllegalArgumentException("Required argument \"contentType\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
