/*
 * Preference record for a bookmark, exposing its bookmark key as itemId.
 */
package com.bellevia.ng.tax247.data.room.sub_data

class BookmarkData(var bookmarkKey: String) : PreferenceData() {

    override val itemId: String
        get() = bookmarkKey
}
