/*
 * Applies a FragmentToolbar builder's title and menu listeners to a Toolbar found in the
 * container. The lateinit fragmentToolbar is assigned only when prepareToolbar runs with resId not
 * NO_TOOLBAR, so reading it otherwise throws.
 */
package com.bellevia.ng.tax247.view.activity.dashboard.toolbar

import android.view.View
import androidx.appcompat.widget.Toolbar

class ToolbarManager(var builder: FragmentToolbar,
                     val container: View) {
    lateinit var fragmentToolbar: Toolbar

    fun prepareToolbar() {
        if (builder.resId != FragmentToolbar.NO_TOOLBAR) {
            fragmentToolbar = container.findViewById<View>(builder.resId) as Toolbar

            // -1 means no title resource was set
            if (builder.title != -1) {
                fragmentToolbar.setTitle(builder.title)
            } else if (builder.titleText != null) {
                fragmentToolbar.title = builder.titleText
            } else {
                // With neither title source set, the title is cleared rather than left as it was.
                fragmentToolbar.title = ""
            }

            // Listeners pair with menu ids by index, so menuClicks needs at least as many entries
            // as menuItems, and every id must exist in the menu.
            if (!builder.menuItems.isNullOrEmpty() && !builder.menuClicks.isNullOrEmpty()) {
              val menu = fragmentToolbar.menu
                    builder.menuItems.forEachIndexed { i, item ->
                    menu.findItem(item)
                            .setOnMenuItemClickListener(builder.menuClicks[i])
                }
            }
        }
    }
}
