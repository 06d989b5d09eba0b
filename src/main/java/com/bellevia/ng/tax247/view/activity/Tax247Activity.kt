/*
 * Gives screens a common base class that records which instance is currently resumed, plus helpers
 * for activities, fragments and views that show a loading overlay, message dialogs, closing the
 * keyboard and marking menu items active. The loading overlay is a full-size view added to the
 * activity's android.R.id.content and kept in progressLoaderView until hideLoadingOverlay removes
 * it. The dialog helpers build an OverlayOpenRequest, apply the optional configure block, then
 * hand the request the same content view to display in.
 */
package com.bellevia.ng.tax247.view.activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.net.response.TranslatedNetError
import com.bellevia.ng.tax247.net.response.WrappedError
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.view.overlay.OverlayOpenRequest

abstract class Tax247Activity : AppCompatActivity() {
    /**
     * Subclasses return false to keep their own theme; onCreate checks this before super.onCreate
     * so AppTheme is in place before any views are inflated.
     */
    open fun applyDefaultAppTheme() : Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (applyDefaultAppTheme()) {
            setTheme(R.style.AppTheme)
        }
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Static reference to the resumed activity, or null while none is resumed.
         */
        var currentActivity : Tax247Activity? = null
            private set
    }

    override fun onPause() {
        super.onPause()
        // The equality check stops a pausing activity from clearing a reference that another
        // activity has already taken over.
        if (currentActivity == this) {
            currentActivity = null
        }
    }

    override fun onResume() {
        super.onResume()
        currentActivity = this
    }


    /**
     * The overlay view currently attached to this activity, or null; only the loading overlay
     * helpers below set and clear it.
     */
    internal var progressLoaderView : View? = null
}

/**
 * Calls hideLoadingOverlay first, so each activity has at most one overlay. On activities that are
 * not Tax247Activity both helpers do nothing. A null mainMessage leaves that text view empty.
 */
fun FragmentActivity.showLoadingOverlay(mainMessage : String? = null, description : String? = "Please wait") {
    hideLoadingOverlay()
    if (this is Tax247Activity) {
        val inflater = this.layoutInflater
        // Inflated with a null root, so the layout's own root parameters are dropped; match-parent
        // parameters are supplied when the view is added.
        val loader = inflater.inflate(R.layout.include_progress_overlay, null)
        loader.visibility = View.VISIBLE
        val mainMessageView = loader.findViewById<TextView>(R.id.progressLoaderMainMessage)
        val descriptionView = loader.findViewById<TextView>(R.id.progressLoaderDescription)

        mainMessageView.text = mainMessage
        descriptionView.text = description

        val contentView = this.findViewById<ViewGroup>(android.R.id.content)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Added as the last child of the content view, so it is drawn over the existing screen
        // content.
        contentView.addView(loader, layoutParams)

        this.progressLoaderView = loader
    }
}

fun FragmentActivity.hideLoadingOverlay() {
    if (this is Tax247Activity) {
        // Passing true removes the view with removeView rather than removeViewInLayout.
        this.progressLoaderView?.removeFromParent(true)
        this.progressLoaderView = null
    }
}

fun FragmentActivity.showErrorMessageDialog(
        title: String,
        message: String,
        buttonText : String = "Ok",
        configure: ((OverlayOpenRequest) -> Unit)? = null) {
    val request = OverlayOpenRequest.errorInstance(title, message)
    request.buttonText = buttonText
    if (configure != null) {
        request.configure(configure)
    }
    val view = this.findViewById<ViewGroup>(android.R.id.content)
    request.displayDialog(this, view)
}

fun FragmentActivity.showSuccessMessageDialog(
        title: String,
        message: String,
        buttonText : String = "Ok",
        configure: ((OverlayOpenRequest) -> Unit)? = null) {
    val request = OverlayOpenRequest.successInstance(title, message)
    request.buttonText = buttonText
    if (configure != null) {
        request.configure(configure)
    }
    val view = this.findViewById<ViewGroup>(android.R.id.content)
    request.displayDialog(this, view)
}

fun FragmentActivity.showConfirmDialog(
    title: String,
    description: String,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    configure: ((OverlayOpenRequest) -> Unit)? = null) {
    val request = OverlayOpenRequest.confirmInstance(title, description, positiveButtonText, negativeButtonText)
    if (configure != null) {
        request.configure(configure)
    }
    val view = this.findViewById<ViewGroup>(android.R.id.content)
    request.displayDialog(this, view)
}

fun FragmentActivity.showFingerprintSuccessMessageDialog(
    title: String,
    message: String,
    buttonText : String = "Ok",
    configure: ((OverlayOpenRequest) -> Unit)? = null) {
    val request = OverlayOpenRequest.successInstance(title, message)
    request.buttonText = buttonText
    if (configure != null) {
        request.configure(configure)
    }
    val view = this.findViewById<ViewGroup>(android.R.id.content)
    // Same as showSuccessMessageDialog except that it displays through displaySuccessDialog
    // instead of displayDialog.
    request.displaySuccessDialog(this, view)
}

/**
 * A TranslatedNetError supplies its own text. Otherwise the exception message is appended, e.g.
 * "Login failed" with "timeout" gives "Login failed (timeout)". A null error or exception gives
 * the default alone, and a null exception message gives "Login failed (null)".
 */
fun FragmentActivity.getErrorMessageFromError(error: WrappedError?, defaultMessage: String): String {
    return when (error) {
        is TranslatedNetError -> error.getMessage(defaultMessage)
        else -> {
            (if (error?.exception != null) (defaultMessage + " (" + error.exception!!.message + ")") else defaultMessage)
        }
    }
}

fun FragmentActivity.showErrorMessage(error: WrappedError?,
                                      title : String?,
                                      defaultMessage: String,
                                      buttonText : String = "Ok",
                                      completion: ((OverlayOpenRequest) -> Unit)? = null) {
    val message = getErrorMessageFromError(error, defaultMessage)
    // A null title is shown as an empty string.
    this.showErrorMessageDialog(title ?: "", message, buttonText, completion)
}

fun FragmentActivity.showConfirmMessage(
        title : String,
        message : String,
        buttonText: String = "Yes",
        configure: ((OverlayOpenRequest) -> Unit)?) {
    // Built with the generic instance plus a question icon, unlike showConfirmDialog, which uses
    // confirmInstance.
    val request = OverlayOpenRequest.instance(title, message)
    request.buttonText = buttonText
    request.imageResource = R.drawable.question_icon
    if (configure != null) {
        request.configure(configure)
    }
    val view = this.findViewById<ViewGroup>(android.R.id.content)
    request.displayDialog(this, view)
}

fun FragmentActivity.closeKeyboard() {
    // Only hides the keyboard when some view has focus; otherwise nothing happens.
    val view = this.currentFocus
    view?.let {
        val systemService = this.getSystemService(Context.INPUT_METHOD_SERVICE)
        val imm = systemService as InputMethodManager
        imm.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

fun Fragment.showConfirmMessage(
        title : String,
        message : String,
        buttonText: String = "Yes",
        configure: ((OverlayOpenRequest) -> Unit)?) {
    // Nothing happens while the fragment has no activity.
    this.activity?.showConfirmMessage(title, message, buttonText, configure)
}

fun Fragment.makeMenuItemActive(menuItem: MenuItem, active: Boolean = true) {
    this.makeMenuItemActive(menuItem.itemId, active)
}

fun Fragment.makeMenuItemActive(menuItemId: Int, active: Boolean = true) {
    // Searches the fragment's own view first, then the whole activity. If the item is not found or
    // there is no context, nothing changes.
    val menuItem : TextView? = this.view?.findViewById(menuItemId) ?: this.activity?.findViewById(menuItemId)
    menuItem?.let{
        this.context?.let {
            context -> ApplicationUtility.makeMenuItemActive(context, it, active)
        }
    }
}

/**
 * Returns false without doing anything when the parent is not a ViewGroup, including when the view
 * is detached. With invalidate false, removeViewInLayout is used, which does not request a new
 * layout pass.
 */
fun View.removeFromParent(invalidate: Boolean = true) : Boolean {
    val parent2 = this.parent
    when (parent2) {
        is ViewGroup -> {
            if (invalidate) {
                parent2.removeView(this)
            }
            else {
                parent2.removeViewInLayout(this)
            }
            return true
        }
        else ->
            return false
    }
}
