/*
 * One-method contract through which a caller passes a Boolean to enable or disable the drawer.
 */
package com.bellevia.ng.tax247.view.activity.dashboard.toolbar

interface DrawerLocker {
    fun setDrawerEnabled(enabled: Boolean)
}
