/*
 * A legislation entry whose display text is its synopsis. Deleting it also removes all its
 * sections and sub-sections from the app database on a background thread.
 */
package com.bellevia.ng.tax247.data.model

import com.bellevia.ng.tax247.data.room.AppDatabase
import org.jetbrains.anko.doAsync
import java.util.Date

class LegislationItem : Tax247ContentBase() {
  var lawEnforcer: String? = null
  var modeOfCompliance: String? = null
  var commencementDate: Long = 0
  var acronym: String? = null
  var penalties: List<String>? = null
  var deadlines: List<String>? = null

  val dateOfCommencement: Date
    get() = Date(commencementDate)

  override fun delete() {
    val id = contentId
    super.delete()

    doAsync {
      AppDatabase.getInstance().sectionDao().deleteSectionsForLegislation(id)
      AppDatabase.getInstance().subSectionDao().deleteSubSectionsForLegislation(id)
    }
  }

  override fun getContentDisplayText(): CharSequence? = synopsis
}
