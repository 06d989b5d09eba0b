/*
 * Moshi-mapped pointer to a legislation, section and sub-section by numeric id; any id missing
 * from the JSON stays 0.
 */
package com.bellevia.ng.tax247.data.model

import com.squareup.moshi.Json

class ActReference {
  @Json(name = "ref_label")
  var label: String? = null

  @Json(name = "ref_sub_section_id")
  var subSectionId: Long = 0

  @Json(name = "ref_section_id")
  var sectionId: Long = 0

  @Json(name = "ref_legislation_id")
  var legislationId: Long = 0
}
