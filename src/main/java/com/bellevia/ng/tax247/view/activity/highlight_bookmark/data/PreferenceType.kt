/*
 * Tells which kind of saved entry is listed or deleted.
 */
package com.bellevia.ng.tax247.view.activity.highlight_bookmark.data

enum class PreferenceType {
    Bookmark, Highlight
}
