package com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * Navigation arguments; contentType is stored as a String under the "contentType" key.
 */
data class ScheduleAndSubLegFragmentArgs(
    val contentType: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("contentType", this.contentType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleAndSubLegFragmentArgs {
            bundle.setClassLoader(ScheduleAndSubLegFragmentArgs::class.java.classLoader)
            // The key must be present, but its value may be null.
            if (bundle.containsKey("contentType")) {
                val contentType: String? = bundle.getString("contentType")
                return ScheduleAndSubLegFragmentArgs(contentType)
            } else {
                throw IllegalArgumentException("Required argument \"contentType\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
