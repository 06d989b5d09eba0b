/*
 * Builds the navigation directions that move from the legislation details screen to the schedule
 * and SubLeg fragment. The optional ContentType is carried in a Bundle that the destination reads.
 */
package com.bellevia.ng.tax247.view.activity.legislation

import android.os.Bundle

import androidx.navigation.NavDirections

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.utils.enums.ContentType

/**
 * The private constructor means callers can only use the companion factory and never create this
 * outer class.
 */
class LegislationDetailsFragmentDirections private constructor() {
  private data class ActionLegislationContentDetailsToScheduleAndSubLegFragment(
    val contentType: ContentType?
  ) : NavDirections {
    override fun getActionId() = R.id.action_legislationContentDetails_to_scheduleAndSubLegFragment

    /**
     * The "contentType" key must match the argument name the destination reads. A null contentType
     * is stored as a null value under that key.
     */
    override fun getArguments() = Bundle().apply {
      putSerializable("contentType", this@ActionLegislationContentDetailsToScheduleAndSubLegFragment.contentType)
    }
  }

  companion object {
    /**
     * Exposes the private class only as NavDirections. Being a data class, two directions with
     * equal contentType compare equal.
     */
    fun actionLegislationContentDetailsToScheduleAndSubLegFragment(contentType: ContentType?): NavDirections = ActionLegislationContentDetailsToScheduleAndSubLegFragment(contentType)
  }
}
