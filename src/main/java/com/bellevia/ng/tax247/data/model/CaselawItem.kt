/*
 * A case law entry whose display text is its case summary.
 */
package com.bellevia.ng.tax247.data.model

import java.util.Date

class CaselawItem : Tax247ContentBase() {
  var judgement: String? = null
  var caseSummary: String? = null
  var citation: String? = null
  var judgementDate: Long = 0

  fun getCaseLawJudgementDate(): Date? {
    // A judgementDate of 0 or below counts as unset, so null is returned instead of a Date.
    return if (judgementDate > 0) {
      Date(judgementDate)
    } else null
  }

  override fun getContentDisplayText(): CharSequence? = caseSummary
}
