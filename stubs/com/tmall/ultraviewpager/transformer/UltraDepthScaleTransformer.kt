// Stand-in for UltraViewPager's UltraDepthScaleTransformer (not served by any registry): pages
// shrink and fade as they move away from the centre, so the next one seems to come up from below.
package com.tmall.ultraviewpager.transformer

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class UltraDepthScaleTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val depth = minOf(abs(position), 1f)
        val scale = 1f - 0.2f * depth
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - 0.5f * depth
    }
}
