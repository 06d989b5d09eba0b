package com.bellevia.ng.tax247.view.activity.contentListing

/**
 * This interface can be used for fragment to handle back press. This will be useful to check if the current fragment has any slide up panel open
 * and then close it.
 */
interface BackPressedListener {
    fun onBackPressedForListener(): Boolean
}
