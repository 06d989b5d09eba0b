/*
 * Holds app-wide helpers in a companion object: a shared application context and stream loader,
 * error-message formatting, version and device strings, task-resetting activity launches, menu and
 * colour styling, subscription gating and content navigation. The access checks funnel into one
 * overload. The content-based and content-type-based versions work out a required
 * SubscriptionLevel and a message, then hand both to the level-based version. That version
 * compares the required level with the user's stored level and, when the user is short, writes the
 * message to a TextView or shows a purchase alert. applicationContext must be assigned before any
 * method that calls getAppContext.
 */
package com.bellevia.ng.tax247.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.navigation.NavController

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.ContentStreamUpdateLoader
import com.bellevia.ng.tax247.data.SubscriptionLevel
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.net.response.TranslatedNetError
import com.bellevia.ng.tax247.net.response.WrappedError
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.Tax247Activity
import com.bellevia.ng.tax247.view.activity.showErrorMessage
import com.bellevia.ng.tax247.view.activity.dashboard.MainFragmentDirections
import com.bellevia.ng.tax247.view.activity.login.LoginActivity
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.bellevia.ng.tax247.view.overlay.OverlayOpenRequest

class ApplicationUtility {

  companion object {
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException;
     * getAppContext and getVersionName depend on it.
     */
    lateinit var applicationContext: Context

    /**
     * Shared nullable loader; getStreamingUpdater returns it as is, so callers must handle null
     * until something assigns it.
     */
    var streamUpdateLoader: ContentStreamUpdateLoader? = null

    fun getStreamingUpdater(): ContentStreamUpdateLoader? {
      return streamUpdateLoader
    }

    fun getAppContext(): Context {
      return applicationContext
    }

    /**
     * A TranslatedNetError supplies its own message, with defaultMessage as its fallback; any
     * other error yields the default followed by the exception message in parentheses. If the
     * exception or its message is null, string concatenation produces "default (null)".
     */
    fun getMessagesFromError(error: WrappedError, defaultMessage: String): String {
      val err = error as? TranslatedNetError
      if (null != err)
        return err.getMessage(defaultMessage)

      //Just the same message, but append the raw error
      return defaultMessage + " (" + error.exception?.message + ")"
    }

    /**
     * Reads the installed package's version name through the shared context, so it fails if
     * applicationContext is unset.
     */
    fun getVersionName(): String {
      return getAppContext().packageManager.getPackageInfo(getAppContext().packageName, 0).versionName
    }

    /**
     * Joins manufacturer and model with a space and appends "(Android)" with no space before it.
     */
    fun deviceName(): String {
      return Build.MANUFACTURER + " " + Build.MODEL + "(Android)"
    }

    /**
     * NEW_TASK plus CLEAR_TASK discards the existing task so Back cannot return to earlier
     * screens, and NEW_TASK also lets a non-Activity context start the activity.
     */
    fun startMainActivity(context: Context) {
      val mainActIntent = Intent(context, MainApplicationActivity::class.java)
      mainActIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      context.startActivity(mainActIntent)
    }

    /**
     * Same task reset as startMainActivity, so after logout the login screen is the only activity
     * left.
     */
    fun startLogoutActivity(context: Context) {
      val loginActivityIntent = Intent(context, LoginActivity::class.java)
      loginActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      context.startActivity(loginActivityIntent)
    }

    /**
     * active defaults to true; passing false switches the text to the gray colour resource instead
     * of the primary colour.
     */
    fun makeMenuItemActive(context: Context, menuItem: TextView, active: Boolean = true) {
      if (active) {
        menuItem.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
      } else {
        menuItem.setTextColor(ContextCompat.getColor(context, R.color.PwCDarkGray))
      }
    }

    /**
     * The content's own level wins. When it is null, the stored level for its content type is
     * used, and a null result there counts as FREE. Only levels ordered above FREE count as
     * restricted. With no content, both lookups see a null content and a null type.
     */
    fun isRestrictedContent(content: Tax247ContentBase? = null): Boolean {
      val minLevel = content?.getContentAccessLevel() ?:
          UserPreferenceRepository.getInstance().getAccessLevelForContentType(content?.getItemContentType());

      val chkLevel = minLevel ?: SubscriptionLevel.FREE
      return chkLevel > SubscriptionLevel.FREE
    }

    /**
     * Works out the required level the same way as isRestrictedContent, builds a content-specific
     * message when none is given, then defers to the level-based overload.
     */
    fun checkForAccessLevel(activity: Tax247Activity?,
                            content: Tax247ContentBase? = null,
                            defaultMessage: String? = null,
                            textView: TextView? = null,
                            showAlert: Boolean = true,
                            completion: ((OverlayOpenRequest)->Unit)? = null):  Boolean {

      //The content is responsible for my access level.  If that is missing/error, then check the general status for the content type
      val minLevel = content?.getContentAccessLevel() ?:
          UserPreferenceRepository.getInstance().getAccessLevelForContentType(content?.getItemContentType());

      var msg = defaultMessage ?: "You need a ${minLevel.name} subscription in other to view this content";

      return checkForAccessLevel(activity, minLevel, msg,  textView, showAlert, completion)
    }


    /**
     * The required level comes only from the stored per-type access. The message names the type's
     * label, or leaves that part blank when contentType is null.
     */
    fun checkForAccessLevel(activity: Tax247Activity?,
                            contentType: ContentType? = null,
                            defaultMessage: String? = null,
                            textView: TextView? = null,
                            showAlert: Boolean = true,
                            completion: ((OverlayOpenRequest)->Unit)? = null):  Boolean {

      val minLevel = UserPreferenceRepository.getInstance().getAccessLevelForContentType(contentType);

      var msg = defaultMessage ?: "You need a ${minLevel.name} subscription in other to view ${contentType?.label() ?: ""} items";

      return checkForAccessLevel(activity, minLevel, msg,  textView, showAlert, completion)
    }

    /**
     * Returns true when the user's current level is at or above the required one; a null
     * requirement becomes FREE. Otherwise it returns false after at most one notice. A supplied
     * textView receives the message and suppresses the alert; without one, showAlert decides
     * whether a dialog appears.
     */
    fun checkForAccessLevel(activity: Tax247Activity?,
                            minimumLevel: SubscriptionLevel? = null,
                            defaultMessage: String? = null,
                            textView: TextView? = null,
                            showAlert: Boolean = true,
                            completion: ((OverlayOpenRequest)->Unit)? = null):  Boolean {

      val chkLevel = minimumLevel ?: SubscriptionLevel.FREE
      var msg = defaultMessage ?: "You need a ${chkLevel.name} subscription in other to perform that action";

      val currentLevel = UserPreferenceRepository.getInstance().getSubscriptionLevel()
      if (currentLevel.compareTo(chkLevel) >= 0) {
        return true
      }

      if (null != textView) {
        textView.setText(msg)
      } else if (showAlert) {
        // Falls back to the activity currently tracked by Tax247Activity; if both are null,
        // nothing is shown.
        val alertActivity = activity ?: Tax247Activity.currentActivity
        // The dismissal callback runs completion with the overlay request every time, before any
        // purchase handling.
        alertActivity?.showErrorMessage(null,
            "Subscription required",
            msg,
            "Purchase Subscription") { request ->
          request.dismissed = { purchaseSelected ->
            completion?.invoke(request)

            if (purchaseSelected) {
              // The subscription screen is requested only when the activity passed in, not the
              // fallback, is a MainApplicationActivity; in any other case the dialog just closes.
              when(activity) {
                is MainApplicationActivity -> activity.viewModel?.requestSubscriptionScreen()
              }
            }
          }
        }
      }
      return false
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue. For example, alpha 200 with
     * factor 0.5 rounds to 100.
     */
    fun adjustAlpha(color: Int, factor: Float): Int {
      val alpha = Math.round(Color.alpha(color) * factor)
      val red = Color.red(color)
      val green = Color.green(color)
      val blue = Color.blue(color)
      return Color.argb(alpha, red, green, blue)
    }

    /**
     * Maps each supported content type to its detail-screen action from the main fragment, passes
     * contentId as the argument and returns true. Any other type navigates nowhere and returns
     * false. The actions come from the main fragment's directions, so the controller must be at a
     * destination where they resolve.
     */
    fun openContentWithId(contentType: ContentType, contentId: Long, navController: NavController): Boolean {
      when (contentType) {
        ContentType.News -> {
          navController.navigate(
              MainFragmentDirections
                  .actionMainFragmentToNewsContentDetails(contentId))
          return true
        }
        ContentType.Caselaw -> {
          navController.navigate(
              MainFragmentDirections
                  .actionMainFragmentToCaselawContentDetails(contentId))
          return true
        }
        ContentType.Events -> {
          navController.navigate(
            MainFragmentDirections
              .actionMainFragmentToEventContentDetails(contentId))
          return true

        }
        ContentType.Legislation -> {
          navController.navigate(
            MainFragmentDirections
              .actionMainFragmentToLegislationContentDetails(contentId))
          return true
        }
        ContentType.TaxTreaty -> {
          navController.navigate(
            MainFragmentDirections
              .actionMainFragmentToTaxTreatyContentDetails(contentId))
          return true
        }
        ContentType.Circular -> {
          navController.navigate(
            MainFragmentDirections
              .actionMainFragmentToCircularContentDetails(contentId))
          return true

        }
        ContentType.Taxalert -> {
          navController.navigate(
            MainFragmentDirections
              .actionMainFragmentToTaxalertContentDetails(contentId))
          return true
        }
        ContentType.Covid_19 -> {
          navController.navigate(
            MainFragmentDirections
              .actionMainFragmentToCovid19ContentDetails(contentId))
          return true
        }
        else -> return false
      }



    }
  }
}
