/*
 * A user's highlighted text range in one content item, stored in and removed from the preference
 * database through its highlight DAO. Equality depends only on highlightKey.
 */
package com.bellevia.ng.tax247.data.model

import com.bellevia.ng.tax247.data.HighlightBookmarkStatus
import com.bellevia.ng.tax247.data.room.PreferenceDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType

class Highlight {
  var highlightKey: String = ""
  var userId: String = "0"
  var contentId: Long = 0
  var contentType: String? = null
  var synced: Boolean = false
  var createdDate: Long = 0
  var location: Int = 0
  var length: Int = 0
  var title: String = ""
  var highlightedText: String = ""
  var status: Int = 0

  val highlightContentType: ContentType?
    get() = contentType?.let { ContentType.getContentTypeByRawValue(it) }

  fun overlaps(selectionRangeLocation: Int, selectionRangeEnd: Int): Boolean {
    val locationEnd = location + length
    // True when the selection start falls inside the closed range from location to location +
    // length; for example, location 10 and length 5 with a selection starting at 12.
    if (location <= selectionRangeLocation && locationEnd >= selectionRangeLocation) return true
    // Otherwise tests the selection end in the same way; for example, a selection from 5 to 12
    // against the range 10 to 15 matches here.
    return location <= selectionRangeEnd && locationEnd >= selectionRangeEnd
  }

  fun save() {
    PreferenceDatabase.getInstance().highlightDao().insert(this)
  }

  fun delete() {
    PreferenceDatabase.getInstance().highlightDao().delete(this)
  }

  var highlightStatus: HighlightBookmarkStatus
    get() = if (status == 0) HighlightBookmarkStatus.inactive else HighlightBookmarkStatus.active
    set(value) { status = value.statusId }

  override fun equals(other: Any?): Boolean {
    val highlight = other as? Highlight
    // For null or a non-Highlight object the key is null, which never equals the non-null
    // highlightKey, so the result is false.
    return highlight?.highlightKey == this.highlightKey
  }
}
