/*
 * Bookmark states, each with an integer id: active 1, inactive 0.
 */
package com.bellevia.ng.tax247.data

enum class HighlightBookmarkStatus(val statusId: Int) {

    active(1),
    inactive(0)
}
