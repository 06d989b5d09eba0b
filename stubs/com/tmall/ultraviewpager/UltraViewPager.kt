// Stand-in for UltraViewPager (not served by any registry): a ViewPager whose height follows its
// width (height = width / ratio) or, with auto-measured height, its tallest page, capped at
// maxHeight; with setAutoScroll it moves to the next page (wrapping to the first) every interval
// while it is on screen.
package com.tmall.ultraviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class UltraViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /** Pages scroll horizontally, as a ViewPager does. */
    enum class ScrollMode { HORIZONTAL }

    var scrollMode = ScrollMode.HORIZONTAL
    var ratio = 0f
        set(value) { field = value; requestLayout() }
    var maxHeight = 0
        set(value) { field = value; requestLayout() }
    private var autoMeasureHeight = false
    private var autoScrollInterval = 0

    private val nextPage = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) setCurrentItem((currentItem + 1) % count, true)
            postDelayed(this, autoScrollInterval.toLong())
        }
    }

    fun setAutoMeasureHeight(autoMeasure: Boolean) {
        autoMeasureHeight = autoMeasure
        requestLayout()
    }

    fun setAutoScroll(intervalInMillis: Int) {
        autoScrollInterval = intervalInMillis
        removeCallbacks(nextPage)
        if (intervalInMillis > 0 && isAttachedToWindow) postDelayed(nextPage, intervalInMillis.toLong())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setAutoScroll(autoScrollInterval)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(nextPage)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = when {
            ratio > 0f -> (width / ratio).toInt()
            autoMeasureHeight -> (0 until childCount).maxOfOrNull { i ->
                getChildAt(i).apply { measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)) }.measuredHeight
            } ?: -1
            else -> -1
        }
        if (height >= 0 && maxHeight > 0) height = minOf(height, maxHeight)
        super.onMeasure(widthMeasureSpec,
            if (height >= 0) MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) else heightMeasureSpec)
    }
}
