/*
 * Content item whose publication date is its issued date when issuedDate is positive, and the base
 * class date otherwise.
 */
package com.bellevia.ng.tax247.data.model

import java.util.Date

class Covid19Item : Tax247ContentBase() {
  var issuedDate: Long = 0

  override fun getItemPublicationDate(): Date {
    return if (issuedDate > 0) {
      Date(issuedDate)
    } else {
      super.getItemPublicationDate()
    }
  }
}
