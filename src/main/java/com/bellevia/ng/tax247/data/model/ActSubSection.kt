/*
 * A numbered sub-section inside an act section that carries its cross-references. Its section id,
 * legislation and legislation id are all read through the parent section.
 */
package com.bellevia.ng.tax247.data.model

class ActSubSection : Tax247ContentBase() {
  var subSectionNumber: String = "0"
  var subSectionSort: Long = 0
  var references: MutableList<ActReference> = mutableListOf()
  var legislationContentId: Long? = null

  var section: ActSection? = null
    set(section) {
      field = section
      // Copies the legislation id into a stored field each time the section is set, so the value
      // can be read without walking the section; it becomes null if the section or its legislation
      // is null.
      this.legislationContentId = this.legislationId
    }

  val sectionId: Long?
    get() = section?.contentId

  val legislationId: Long?
    get() = section?.legislation?.contentId

  val subSectionIndex: Long
    get() = subSectionSort

  val legislation: LegislationItem?
    get() = section?.legislation

  override fun toString(): String {
    return "Section " + (section?.sectionLabel ?: "") + " (" + subSectionNumber + ") of " + (section?.legislation?.toString() ?: "")
  }
}
