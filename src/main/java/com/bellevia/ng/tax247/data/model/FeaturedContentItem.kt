/*
 * Open content item for featured entries that adds a featured type and a link.
 */
package com.bellevia.ng.tax247.data.model

open class FeaturedContentItem : Tax247ContentBase() {
  var featuredType: String? = null
  var contentLink: String? = null
}
