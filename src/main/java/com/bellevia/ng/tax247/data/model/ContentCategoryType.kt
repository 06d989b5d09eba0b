/*
 * Maps a category's raw type string to News or Caselaw; getFromType returns null for any other
 * string.
 */
package com.bellevia.ng.tax247.data.model

enum class ContentCategoryType(val type: String) {
  News("new_type"),
  Caselaw("caselaw_type");

  companion object {
    fun getFromType(type: String): ContentCategoryType? {
      when(type) {
        News.type -> return News
        Caselaw.type -> return Caselaw
        else -> return null
      }
    }
  }
}
