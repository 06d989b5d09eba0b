package com.bellevia.ng.tax247.utils

import android.content.Context
import android.graphics.Typeface
import android.util.Log

object TypefaceUtil {

    /**
     * Replaces one of Typeface's static default faces (for example "SERIF") with a font file from
     * the assets, so views asking for that family get the app's font. Where the platform refuses
     * the replacement, the default face stays and the failure is logged.
     */
    fun overrideFont(context: Context, defaultFontNameToOverride: String, customFontFileNameInAssets: String) {
        try {
            val customFontTypeface = Typeface.createFromAsset(context.assets, customFontFileNameInAssets)

            val defaultFontTypefaceField = Typeface::class.java.getDeclaredField(defaultFontNameToOverride)
            defaultFontTypefaceField.isAccessible = true
            defaultFontTypefaceField.set(null, customFontTypeface)
        } catch (e: Exception) {
            Log.e("TypefaceUtil", "Can not set custom font $customFontFileNameInAssets instead of $defaultFontNameToOverride", e)
        }
    }
}
