package com.bellevia.ng.tax247.view.activity.dashboard.toolbar

import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes

/**
 * Describes the toolbar a fragment wants: which view holds it, its title, its menu and whether
 * it shows the back arrow instead of the drawer. Read by [ToolbarManager] and BaseFragment.
 */
class FragmentToolbar private constructor(
    @IdRes val resId: Int,
    @StringRes val title: Int,
    val titleText: String?,
    @MenuRes val menuId: Int,
    val menuItems: List<Int>,
    val menuClicks: List<MenuItem.OnMenuItemClickListener>,
    val homeAsUpEnabled: Boolean
) {

    companion object {
        const val NO_TOOLBAR = -1
        const val NO_MENU = -1
    }

    class Builder {
        private var resId: Int = NO_TOOLBAR
        // -1 means no title resource; ToolbarManager then uses titleText
        private var title: Int = -1
        private var titleText: String? = null
        private var menuId: Int = NO_MENU
        private var homeAsUpEnabled: Boolean = false

        fun withId(@IdRes resId: Int) = apply { this.resId = resId }

        fun withTitle(@StringRes title: Int) = apply { this.title = title }

        fun withTitleText(titleText: String) = apply { this.titleText = titleText }

        fun withMenu(@MenuRes menuId: Int) = apply { this.menuId = menuId }

        /**
         * The toolbar shows the back arrow, whose click goes to the activity's back handling.
         */
        fun onHomePressedDefaultAction() = apply { this.homeAsUpEnabled = true }

        fun build() = FragmentToolbar(resId, title, titleText, menuId, emptyList(), emptyList(), homeAsUpEnabled)
    }
}
