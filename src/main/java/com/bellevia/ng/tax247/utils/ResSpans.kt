package com.bellevia.ng.tax247.utils

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 *
 * ClickableSpan that underline the clickable text
 *
 */
fun clickableSpan(action: () -> Unit): ClickableSpan {
    return object : ClickableSpan() {
        override fun onClick(view: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Calling super first keeps the paint's default link colour for the clickable text.
            super.updateDrawState(ds)

            // The underline is forced on after the default styling.
            ds.isUnderlineText = true
        }
    }
}

/**
 *
 * Handler for clickable spans mecanism
 *
 */
fun Context.resSpans(options: ResSpans.() -> Unit): ResSpans {
    val spans = ResSpans(this).apply { options() }
    return spans
}
