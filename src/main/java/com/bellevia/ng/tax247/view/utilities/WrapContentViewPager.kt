/*
 * Makes a ViewPager as tall as its tallest child whenever the parent does not fix its height. The
 * constructor adds a listener that calls requestLayout on every page selection, so onMeasure runs
 * again and the height is recomputed from the children attached at that time.
 */
package com.bellevia.ng.tax247.view.utilities

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class WrapContentViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {

    init {
        initPageChangeListener()
    }

    private fun initPageChangeListener() {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                requestLayout()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        var newHeightMeasureSpec = heightMeasureSpec
        // Unspecified means that the ViewPager is in a ScrollView WRAP_CONTENT.
        // At Most means that the ViewPager is not in a ScrollView WRAP_CONTENT.
        if (mode == View.MeasureSpec.UNSPECIFIED || mode == View.MeasureSpec.AT_MOST) {
            // This first pass uses the parent's spec; its height is replaced by the final call
            // below.
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
            val childCount = childCount
            var height = 0
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                // Each child is measured with an unspecified height so it reports its full content
                // height: children of 300 and 450 give an exact height of 450.
                view.measure(
                    widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val childHeight = view.measuredHeight
                if (childHeight > height) {
                    height = childHeight
                }
            }
            newHeightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        }
        // When the mode was EXACTLY, the original spec is used as is.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
