/*
 * A user's bookmark on one content item, saved to and deleted from the preference database through
 * its bookmark DAO. The raw contentType and status fields are also exposed as typed ContentType
 * and HighlightBookmarkStatus values.
 */
package com.bellevia.ng.tax247.data.model

import com.bellevia.ng.tax247.data.HighlightBookmarkStatus
import com.bellevia.ng.tax247.data.room.PreferenceDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType

class Bookmark {
  var bookmarkKey: String = ""
  var userId: String = "0"
  var contentId: Long = 0
  var contentType: String? = null
  var synced: Boolean = false
  var createdDate: Long = 0
  var title: String = ""
  var status: Int = 0

  val bookmarkContentType: ContentType?
    get() = contentType?.let { ContentType.getContentTypeByRawValue(it) }

  /**
   * Any non-zero status reads as active and only 0 reads as inactive; setting the property stores
   * the enum's statusId.
   */
  var bookmarkStatus: HighlightBookmarkStatus
    get() = if (status == 0) HighlightBookmarkStatus.inactive else HighlightBookmarkStatus.active
    set(value) { status = value.statusId }

  fun save() {
    PreferenceDatabase.getInstance().bookmarkDao().insert(this)
  }

  fun delete() {
    PreferenceDatabase.getInstance().bookmarkDao().delete(this)
  }
}
