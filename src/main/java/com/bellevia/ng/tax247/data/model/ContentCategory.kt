/*
 * A content category loaded from the app database by id. Its raw type string maps to
 * ContentCategoryType, and for news categories its id maps to a NewsTypeCategory.
 */
package com.bellevia.ng.tax247.data.model

import com.bellevia.ng.tax247.data.room.AppDatabase

class ContentCategory {
  var categoryId: String = ""
  var label: String? = null
    get() = field?.replace("&amp;", "&")

  var type: String? = null

  val categoryType: ContentCategoryType?
    get() = type?.let { ContentCategoryType.getFromType(it) }

  val newCategoryType: NewsTypeCategory?
    get() = if (categoryType == ContentCategoryType.News) {
      NewsTypeCategory.getTypeByModelId(categoryId)
    } else null

  companion object {
    fun getForId(id: String): ContentCategory? {
      return AppDatabase.getInstance().contentCategoryDao().findById(id)
    }
  }
}
