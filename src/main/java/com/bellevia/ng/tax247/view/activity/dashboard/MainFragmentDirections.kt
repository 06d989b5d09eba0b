/*
 * Builds the navigation directions that lead from the main fragment to its destination screens,
 * each pairing an action id with an argument Bundle. Callers use the companion factory functions
 * and never touch the direction classes themselves. Destinations that take no argument get an
 * ActionOnlyNavDirections. The rest get a private data class that stores a contentId and writes it
 * under the "contentId" key whenever getArguments is called. Every contentId factory defaults to
 * 0L, so calling one with no argument still sends an id of 0.
 */
package com.bellevia.ng.tax247.view.activity.dashboard

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bellevia.ng.tax247.R

/**
 * The private constructor blocks outside instantiation, so the class only serves as a namespace
 * for the companion factories.
 */
class MainFragmentDirections private constructor() {
    /**
     * Data class equality compares contentId alone, so two directions built with the same id are
     * equal.
     */
    private data class ActionMainFragmentToTaxalertContentDetails(val contentId: Long = 0L) : NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_taxalertContentDetails
        /**
         * A new Bundle is built on each call, so changes a caller makes to one returned Bundle do
         * not reach later calls.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The Bundle is read back by string key, so this key must match the argument name
                // the destination declares for its contentId.
                result.putLong("contentId", this.contentId)
                return result
            }
    }

    private data class ActionMainFragmentToCaselawContentDetails(val contentId: Long = 0L) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_caselawContentDetails
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("contentId", this.contentId)
                return result
            }
    }

    private data class ActionMainFragmentToLegislationContentDetails(val contentId: Long = 0L) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_legislationContentDetails
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("contentId", this.contentId)
                return result
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id and supplies no arguments.
         */
        fun actionMainFragmentToContentListingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_contentListingFragment)


        /**
         * For example, actionMainFragmentToNews(42L) yields directions whose Bundle holds
         * contentId = 42. Called with no argument, the Bundle holds 0.
         */
        fun actionMainFragmentToNews(contentId: Long = 0L): NavDirections = ActionMainFragmentToNews(contentId)

        fun actionMainFragmentToEventAndCalendar(contentId: Long = 0L): NavDirections = ActionMainFragmentToEventAndCalendar(contentId)

        /**
         * Takes no contentId, because the action is built without arguments.
         */
        fun actionMainFragmentToPITCalculatorFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_PITCalculatorFragment)

        fun actionMainFragmentToNewsContentDetails(contentId: Long = 0L): NavDirections =
            ActionMainFragmentToNewsContentDetails(contentId)

        fun actionMainFragmentToCircularContentDetails(contentId: Long = 0L): NavDirections =
            ActionMainFragmentToCircularContentDetails(contentId)

        fun actionMainFragmentToCovid19ContentDetails(contentId: Long = 0L): NavDirections =
            ActionMainFragmentToCovid19ContentDetails(contentId)

        fun actionMainFragmentToEventContentDetails(contentId: Long = 0L): NavDirections = ActionMainFragmentToEventContentDetails(contentId)

        fun actionMainFragmentToTaxTreatyContentDetails(contentId: Long = 0L): NavDirections = ActionMainFragmentToTaxTreatyContentDetails(contentId)

        fun actionMainFragmentToTaxalertContentDetails(contentId: Long = 0L): NavDirections = ActionMainFragmentToTaxalertContentDetails(contentId)

        fun actionMainFragmentToCaselawContentDetails(contentId: Long = 0L): NavDirections = ActionMainFragmentToCaselawContentDetails(contentId)

        fun actionMainFragmentToLegislationContentDetails(contentId: Long = 0L): NavDirections = ActionMainFragmentToLegislationContentDetails(contentId)

        /**
         * Like the other action-only factories, this passes no Bundle entries to the destination.
         */
        fun actionMainFragmentToSettingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_SettingFragment)
    }

    /**
     * Declared after the companion, yet still reachable from its factories, because private nested
     * classes are visible throughout the outer class.
     */
    private data class ActionMainFragmentToNews(val contentId: Long = 0L) : NavDirections {
        override fun getActionId(): Int = R.id.action_main_fragment_to_news
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("contentId", this.contentId)
                return result
            }
    }

    private data class ActionMainFragmentToEventAndCalendar(val contentId: Long = 0L) : NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_eventAndCalendar
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("contentId", this.contentId)
                return result
            }
    }

    private data class ActionMainFragmentToNewsContentDetails(val contentId: Long = 0L) : NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_newsContentDetails
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("contentId", this.contentId)
                return result
            }
    }

    private data class ActionMainFragmentToCircularContentDetails(val contentId: Long = 0L) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_circularContentDetails
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("contentId", this.contentId)
                return result
            }
    }

    private data class ActionMainFragmentToCovid19ContentDetails(val contentId: Long = 0L) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_covid19ContentDetails
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("contentId", this.contentId)
                return result
            }
    }

    private data class ActionMainFragmentToEventContentDetails(val contentId: Long = 0L) : NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_eventContentDetails
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("contentId", this.contentId)
                return result
            }
    }

    private data class ActionMainFragmentToTaxTreatyContentDetails(val contentId: Long = 0L) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_taxTreatyContentDetails
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("contentId", this.contentId)
                return result
            }
    }
}
