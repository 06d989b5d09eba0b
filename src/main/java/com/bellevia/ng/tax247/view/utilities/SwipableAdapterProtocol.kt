package com.bellevia.ng.tax247.view.utilities

/**
 * Implemented by adapters that must react when the item at a position is swiped.
 */
interface SwipableAdapterProtocol {
    /**
     * Called when a swipe is requested for the item at the given position
     */
    fun didRequestSwipe(forPosition: Int)
}
