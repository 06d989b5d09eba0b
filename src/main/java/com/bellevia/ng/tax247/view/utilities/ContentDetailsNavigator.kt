/*
 * Contract for stepping through an indexed list of content, where each item is given as a nullable
 * Long.
 */
package com.bellevia.ng.tax247.view.utilities

interface ContentDetailsNavigator {
    fun getContentAtPosition(position: Int): Long?
    fun getNumberOfItems(): Int
    fun getCurrentItemIndex(): Int
    fun hasNextItem(): Boolean
    fun hasPreviousItem(): Boolean
    fun getNextContent(): Long?
    fun getPreviousContent(): Long?
}
