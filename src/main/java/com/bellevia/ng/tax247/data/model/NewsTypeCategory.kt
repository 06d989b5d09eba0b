/*
 * The three news kinds, each linking a news type id used by category records to a color resource.
 * getTypeByModelId maps a category id to its kind or returns null when none matches, and
 * defaultNewsColorResource supplies a separate default color.
 */
package com.bellevia.ng.tax247.data.model

import com.bellevia.ng.tax247.R

enum class NewsTypeCategory(val type: String) {
  Business("business") {
    override val colorResource: Int
      get() = R.color.business_news_color

    override val newsTypeId: String
      get() = "new_type_3"
  },
  International("international") {
    override val colorResource: Int
      get() = R.color.international_news_color

    override val newsTypeId: String
      get() = "new_type_4"
  },
  Local("local") {
    override val colorResource: Int
      get() = R.color.local_news_color

    override val newsTypeId: String
      get() = "new_type_2"
  };

  /**
   * Every constant overrides both abstract values, so each kind has both a color and an id.
   */
  abstract val colorResource: Int
  abstract val newsTypeId: String

  companion object {
    fun defaultNewsColorResource(): Int {
      return R.color.news_default_color
    }

    fun getTypeByModelId(id: String): NewsTypeCategory? {
      when (id) {
        Business.newsTypeId -> return Business
        International.newsTypeId -> return International
        Local.newsTypeId -> return Local
        else -> return null
      }
    }
  }
}
