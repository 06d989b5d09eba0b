/*
 * Keeps the AppBarLayout scrolling-view layout but returns true from onInterceptTouchEvent, so the
 * CoordinatorLayout routes the child's touches to this behaviour.
 */
package com.bellevia.ng.tax247.view.activity.legislation.section

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class LegislationTouchBehaviour(context: Context? = null, attrs: AttributeSet? = null) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        return true
    }
}
