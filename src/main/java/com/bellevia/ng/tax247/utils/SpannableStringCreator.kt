package com.bellevia.ng.tax247.utils

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Builds styled text piece by piece: each appended piece gets the spans of the ResSpans given
 * with it, covering exactly that piece.
 */
class SpannableStringCreator {

    private val builder = SpannableStringBuilder()

    fun append(newText: CharSequence): SpannableStringCreator {
        builder.append(newText)
        return this
    }

    fun append(newText: CharSequence, spans: ResSpans): SpannableStringCreator {
        val start = builder.length
        builder.append(newText)
        spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    /**
     * Like append, followed by a line break that carries no span.
     */
    fun appendLn(newText: CharSequence, spans: ResSpans): SpannableStringCreator {
        return append(newText, spans).append("\n")
    }

    fun toSpannableString(): SpannableString {
        return SpannableString(builder)
    }
}
