/*
 * Highlight preference record exposing its key as itemId and optional highlighted text as
 * contentText.
 */
package com.bellevia.ng.tax247.data.room.sub_data

class HighlightData(var highlightKey: String, var highlightedText: String? = null) : PreferenceData() {

    override val itemId: String
        get() = highlightKey

    override val contentText: String?
        get() = highlightedText
}
