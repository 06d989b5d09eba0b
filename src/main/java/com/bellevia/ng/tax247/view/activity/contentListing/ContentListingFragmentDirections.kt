/*
 * Builds Navigation component directions for leaving the content listing screen. Each companion
 * factory returns a NavDirections whose action id picks the target, and seven private data classes
 * differ only in that id, each putting the content id into a fresh Bundle. The classes are
 * private, so callers reach them only through the factories, typed as NavDirections.
 */
package com.bellevia.ng.tax247.view.activity.contentListing

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bellevia.ng.tax247.R

/**
 * The private constructor means no instance is ever made; all use goes through the companion
 * object.
 */
class ContentListingFragmentDirections private constructor() {
  /**
   * Being a data class gives value equality, so two directions with the same contentId compare
   * equal.
   */
  private data class ActionContentDetailsNews(
    val contentId: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_content_details_news

    /**
     * A new Bundle is built on every call, and the destination reads the id back under the key
     * "contentId".
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("contentId", this.contentId)
      return result
    }
  }

  private data class ActionContentDetailsCaselaw(
    val contentId: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_content_details_caselaw

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("contentId", this.contentId)
      return result
    }
  }

  private data class ActionContentDetailsTaxalert(
    val contentId: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_content_details_taxalert

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("contentId", this.contentId)
      return result
    }
  }

  private data class ActionContentDetailsCircular(
    val contentId: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_content_details_circular

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("contentId", this.contentId)
      return result
    }
  }

  private data class ActionContentDetailsCovid19(
    val contentId: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_content_details_covid_19

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("contentId", this.contentId)
      return result
    }
  }

  private data class ActionContentDetailsTaxtreaty(
    val contentId: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_content_details_taxtreaty

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("contentId", this.contentId)
      return result
    }
  }

  private data class ActionContentDetailsLegislation(
    val contentId: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_content_details_legislation

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("contentId", this.contentId)
      return result
    }
  }

  companion object {
    /**
     * This is the only action with no arguments, so ActionOnlyNavDirections supplies just the
     * action id.
     */
    fun actionContentListingFragmentToLegislationAdvancedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contentListingFragment_to_legislationAdvancedFragment)

    /**
     * With no argument the id defaults to 0L; for example, actionContentDetailsNews() yields a
     * Bundle holding contentId = 0.
     */
    fun actionContentDetailsNews(contentId: Long = 0L): NavDirections =
        ActionContentDetailsNews(contentId)

    fun actionContentDetailsCaselaw(contentId: Long = 0L): NavDirections =
        ActionContentDetailsCaselaw(contentId)

    fun actionContentDetailsTaxalert(contentId: Long = 0L): NavDirections =
        ActionContentDetailsTaxalert(contentId)

    fun actionContentDetailsCircular(contentId: Long = 0L): NavDirections =
        ActionContentDetailsCircular(contentId)

    fun actionContentDetailsCovid19(contentId: Long = 0L): NavDirections =
        ActionContentDetailsCovid19(contentId)

    fun actionContentDetailsTaxtreaty(contentId: Long = 0L): NavDirections =
        ActionContentDetailsTaxtreaty(contentId)

    fun actionContentDetailsLegislation(contentId: Long = 0L): NavDirections =
        ActionContentDetailsLegislation(contentId)
  }
}
