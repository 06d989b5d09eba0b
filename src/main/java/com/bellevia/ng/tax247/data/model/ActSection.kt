/*
 * A section of a legislation item that holds a link back to its parent legislation. Deleting a
 * section also removes its sub-sections from the app database on a background thread.
 */
package com.bellevia.ng.tax247.data.model

import com.bellevia.ng.tax247.data.room.AppDatabase
import org.jetbrains.anko.doAsync

class ActSection : Tax247ContentBase() {
  var sectionNumber: Long = 0
  var sectionSort: Long = 0
  var sectionLabel: String? = null

  var legislation: LegislationItem? = null

  val legislationId: Long?
    get() = legislation?.contentId

  val sectionIndex: Long
    get() = sectionSort

  override fun delete() {
    // Kept in a local so the async block deletes sub-sections for the id the section had when
    // delete() was called.
    val id = contentId
    super.delete()

    doAsync {
      AppDatabase.getInstance().subSectionDao().deleteSubSectionsForSection(id)
    }
  }

  override fun toString(): String {
    return "Section " + (sectionLabel ?: "") + " of " + (legislation?.toString() ?: "")
  }
}
