/*
 * Builds the navigation request from the advanced legislation search screen to the content details
 * screen. It pairs a fixed action id with a Bundle that carries the chosen content id under the
 * key "contentId". Callers get it only through the companion factory, where the id defaults to 0.
 */
package com.bellevia.ng.tax247.view.activity.legislation.adanced_search

import android.os.Bundle

import androidx.navigation.NavDirections

import com.bellevia.ng.tax247.R

class LegislationAdvancedFragmentDirections private constructor() {
    private data class ActionLegislationAdvancedFragmentToLegislationContentDetails(val contentId: Long = 0) : NavDirections {
        override fun getActionId() = R.id.action_legislationAdvancedFragment_to_legislationContentDetails

        override fun getArguments() = Bundle().apply {
            putLong("contentId", this@ActionLegislationAdvancedFragmentToLegislationContentDetails.contentId)
        }
    }

    companion object {
        fun actionLegislationAdvancedFragmentToLegislationContentDetails(
            contentId: Long = 0
        ): NavDirections = ActionLegislationAdvancedFragmentToLegislationContentDetails(contentId)
    }
}
