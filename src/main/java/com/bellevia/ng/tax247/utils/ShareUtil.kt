package com.bellevia.ng.tax247.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent

object ShareUtil {

    /**
     * Rebuilds the chooser around the intent it wraps, with the given title, leaving out every
     * Facebook app that could receive it. Without a context the chooser is returned unchanged.
     */
    fun customChooserIntentNoFb(chooser: Intent, title: String, context: Context?): Intent {
        context ?: return chooser
        val target: Intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT) ?: chooser

        val excluded = context.packageManager.queryIntentActivities(target, 0)
            .map { it.activityInfo }
            .filter { it.packageName.contains("facebook") }
            .map { ComponentName(it.packageName, it.name) }

        return Intent.createChooser(target, title).apply {
            putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excluded.toTypedArray())
        }
    }
}
