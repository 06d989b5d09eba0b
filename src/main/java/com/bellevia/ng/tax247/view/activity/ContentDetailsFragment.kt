/*
 * Base for content detail screens that tracks which content is shown, checks access to it, reports
 * analytics and offers sharing. updateContentWithData first makes the content active, so the
 * bookmark icon and BaseFragment's bookmark toggle refer to it. It then asks ApplicationUtility
 * whether access is allowed and logs view events. The view count is incremented only when access
 * is granted. The share menu item builds an ACTION_SEND intent from the active content, and every
 * other item falls back to BaseFragment.
 */
package com.bellevia.ng.tax247.view.activity

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import com.bellevia.ng.tax247.reporting.AppReportingParam
import com.bellevia.ng.tax247.reporting.AppReportingParamName
import com.bellevia.ng.tax247.reporting.AppRestrictions
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.ShareUtil
import com.bellevia.ng.tax247.view.utilities.ContentDetailsViewModel

abstract class ContentDetailsFragment : BaseFragment() {
    /**
     * Set only through setCurrentActiveContent and null until then, in which case the share item
     * does nothing.
     */
    private var ownContent: Tax247ContentBase? = null
    companion object {
        /*get html style for article */
        fun getWebViewStyle(context: Context):String =
        "<style>body{padding-bottom: 40px;background-color: "+ContentDetailsViewModel.getWebViewBackgroundColor(context)+"; color: "+
                ContentDetailsViewModel.getWebViewTextColor(context)+"} a{color: "+
                ContentDetailsViewModel.getWebViewLinkColor(context)+"}</style>"
    }


    open fun updateContentWithData(cardContent: Tax247ContentBase): Boolean {
        var canAccessContent = false
        try {
            // Done before the access check, so even content that is denied becomes the active
            // content.
            setCurrentActiveContent(cardContent)
            // If the host activity is not a Tax247Activity, this cast throws, and the catch below
            // records it and returns false.
            canAccessContent = ApplicationUtility.checkForAccessLevel(
                activity as Tax247Activity, cardContent, null, null, true
            ) {
                // This callback closes the screen through back navigation, and ApplicationUtility
                // decides when it runs.
                activity?.onBackPressed()
            }

            // Runs before the early return, so denied views are reported as well.
            reportContentViewed(cardContent, canAccessContent)

            if (!canAccessContent) {
                // User can't see this content
                return false
            }

            // Track the view count of the content
            cardContent.incrementViewCount()

            return true
        } catch (e: Throwable) {
            // An exception is recorded and the access result computed so far is returned, which
            // can be true if the failure came after the check.
            FirebaseCrashlytics.getInstance().recordException(e)
            return canAccessContent
        }

    }

    /**
     * For restricted content with access, three events are logged: content_viewed, the
     * type-specific event if there is one, and restricted_feature_viewed. Without access,
     * restricted_feature_prevented replaces the last one.
     */
    private fun reportContentViewed(cardContent: Tax247ContentBase, canAccessContent: Boolean) {
        val itemContentType = cardContent.getItemContentType()

        AppReportingParam().addContent(cardContent)
            .logEvent(AppReportingEvent.content_viewed)

        // When the content has no item type, only the generic content_viewed event is sent.
        if (itemContentType != null) {
            AppReportingParam().addContent(cardContent)
                .logEvent(itemContentType.getContentViewEventName())
        }

        if (ApplicationUtility.isRestrictedContent(cardContent)) {
            if (canAccessContent) {
                AppReportingParam()
                    .addParameter(
                        AppReportingParamName.restricted_feature,
                        AppRestrictions.content.name
                    )
                    .addContent(cardContent)
                    .logEvent(AppReportingEvent.restricted_feature_viewed)
            } else {
                AppReportingParam()
                    .addParameter(
                        AppReportingParamName.restricted_feature,
                        AppRestrictions.content.name
                    )
                    .addContent(cardContent)
                    .logEvent(AppReportingEvent.restricted_feature_prevented)
            }
        }
    }


    /**
     * Updates both the private and the inherited reference, then refreshes the bookmark icon,
     * which has no effect until the options menu exists.
     */
    fun setCurrentActiveContent(newContent: Tax247ContentBase) {
        ownContent = newContent
        referencedTax247Content = newContent
        updateContentLike()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.content_details_menu_share -> {
                // When no content is set, nothing is shared but the event is still consumed by
                // returning true.
                ownContent?.let {
                    val shareContent = it.shareText
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, it.shareTitle)
                    shareIntent.type = "text/plain"
                    val chooserIntent = Intent.createChooser(shareIntent, null)
                    this.startActivity(
                        ShareUtil.customChooserIntentNoFb(chooserIntent, "Share Using", activity)
                    )
                }

                true
            }
            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }
}
