/*
 * Turns Android resource ids and click callbacks into text span objects. resSpans creates a
 * ResSpans bound to the Context and runs the builder block on it. Each builder call appends one
 * span, and iterating yields the spans in the order they were added. clickableSpan adapts a plain
 * lambda into a ClickableSpan whose text is drawn underlined.
 */
package com.bellevia.ng.tax247.utils

import android.content.Context
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.bellevia.ng.tax247.data.model.ActReference
import com.bellevia.ng.tax247.view.activity.legislation.subsection.SubSectionClickableSpan
import com.bellevia.ng.tax247.view.activity.legislation.subsection.SubSectionClickableSpanDidClick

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
            super.updateDrawState(ds)

            // Set after super so the underline holds no matter what the default link styling left
            // on the paint.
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
    // apply runs the block with the new instance as receiver and returns that same instance, so
    // the spans it added come back to the caller.
    return ResSpans(this).apply { options() }
}

/**
 *
 * The spans given to one piece of a SpannableStringCreator, collected from resource ids
 *
 */
class ResSpans(private val context: Context) : Iterable<Any> {

    /**
     * Spans are kept in insertion order and duplicates are allowed, so calling color twice adds
     * two ForegroundColorSpans.
     */
    private val spans = mutableListOf<Any>()

    override fun iterator() = spans.iterator()

    fun color(@ColorRes id: Int) {
        // The color is resolved once, when this is called, against this context.
        spans.add(ForegroundColorSpan(ContextCompat.getColor(context, id)))
    }

    fun appearance(@StyleRes id: Int) {
        spans.add(TextAppearanceSpan(context, id))
    }

    fun size(@DimenRes id: Int) {
        // getDimensionPixelSize converts the dimension to whole pixels, and this AbsoluteSizeSpan
        // constructor reads its value as pixels.
        spans.add(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(id)))
    }

    fun click(action: () -> Unit) {
        spans.add(clickableSpan(action))
    }

    fun underline() {
        spans.add(UnderlineSpan())
    }

    fun subSectionClickable(reference: ActReference, callback: SubSectionClickableSpanDidClick) {
        spans.add(SubSectionClickableSpan(reference, callback))
    }
}
