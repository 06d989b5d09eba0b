/*
 * Builds and shows a popup dialog whose content and buttons come from one configurable request
 * object. The companion factories set the title and description, and may set an icon or button
 * labels; configure then applies any further settings. displayDialog or displaySuccessDialog
 * inflates a layout, copies those settings onto its views and wires every dismissing control. A
 * dismissing control closes the dialog, clears the stored dialog reference and reports through
 * dismissed. The shared dialog field lets only the first tap report, because later taps find it
 * null.
 */
package com.bellevia.ng.tax247.view.overlay

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.bellevia.ng.tax247.R

/**
 * Holds the settings for one popup; the display methods read these fields when they run, so any
 * change after a display call has no effect on that dialog.
 */
class OverlayOpenRequest {
    private var titleText: String? = null
    private var descriptionText: String? = null
    var buttonText: String? = null
    var negativeButtonText: String? = null
    var imageResource: Int? = null
    var buttonBackground: Drawable? = null
    var alignment: Int? = null
    /**
     * Null before any display and after any dismissing tap; each display call overwrites it with
     * the new dialog.
     */
    private var dialog: AlertDialog? = null
    var makeScrollable = false
        set(value) {
            field = value
        }
    var useDualButton = false
    /**
     * Receives true from the info or positive button and false from the icon, close or negative
     * button.
     */
    var dismissed: ((Boolean) -> Unit)? = null


    /**
     * Runs the lambda with this request as receiver and returns the same request, so it chains
     * after a factory, e.g. errorInstance(t, d).configure { useDualButton = true
     * }.displayDialog(a, g).
     */
    fun configure(request: OverlayOpenRequest.() -> Unit) = apply { request() }

    /**
     * Inflates dialog_popup and fills it from the fields. It then attaches dismiss handlers to all
     * five tappable views and applies the single or dual button layout before showing.
     */
    fun displayDialog(context: FragmentActivity, viewGroup: ViewGroup) {

        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_popup, viewGroup, false)
        val alertDialog = AlertDialog.Builder(context).setView(dialogView).create()
        // Clears the window's default background so only the inflated layout draws behind the
        // content.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Stored before the handlers are attached because every handler dismisses through this
        // field.
        dialog = alertDialog
        val infoText = dialogView.findViewById<TextView>(R.id.dialog_info_text)
        val infoTitle = dialogView.findViewById<TextView>(R.id.dialog_info_title)
        infoText.text = descriptionText
        infoTitle.text = titleText
        val icon = dialogView.findViewById<ImageView>(R.id.dialog_info_icon)


        // Assigned to textAlignment, so the value is expected to be one of the View.TEXT_ALIGNMENT
        // constants.
        alignment?.let {
            infoText.textAlignment = it
            infoTitle.textAlignment = it
        }

        if (makeScrollable) {
            infoText.movementMethod = ScrollingMovementMethod()
        }

        buttonText?.let {
            // The label goes to whichever confirming button will be visible under the chosen
            // layout.
            if (useDualButton) {
                val dualButton = dialogView.findViewById<Button>(R.id.dialog_positive_btn)
                dualButton.text = it
            } else {
                val infoButton = dialogView.findViewById<Button>(R.id.dialog_info_button)
                infoButton.text = it

            }
        }

        negativeButtonText?.let {
            val dualButton = dialogView.findViewById<Button>(R.id.dialog_negative_btn)
            dualButton.text = it
        }

        // Tapping the icon counts as a non-confirming dismissal.
        icon.setOnClickListener {
            dialog?.let {
                it.dismiss()
                dialog = null
                dismissed?.invoke(false)
            }
        }

        imageResource?.let {
            val infoIcon = dialogView.findViewById<ImageView>(R.id.dialog_info_icon)
            infoIcon.setImageResource(it)
        }

        dialogView.findViewById<Button>(R.id.dialog_negative_btn).setOnClickListener {
            dialog?.let {
                it.dismiss()
                dialog = null
                dismissed?.invoke(false)
            }
        }

        // The leading null check on dialog means a second tap on any control does nothing once one
        // handler has cleared the field.
        dialogView.findViewById<ImageButton>(R.id.dialog_info_close_btn).setOnClickListener {
            dialog?.let {
                it.dismiss()
                dialog = null
                dismissed?.invoke(false)
            }
        }

        dialogView.findViewById<Button>(R.id.dialog_info_button).setOnClickListener {
            dialog?.let {
                it.dismiss()
                dialog = null
                dismissed?.invoke(true)
            }
        }

        dialogView.findViewById<Button>(R.id.dialog_positive_btn).setOnClickListener {
            dialog?.let {
                it.dismiss()
                dialog = null
                dismissed?.invoke(true)
            }
        }

        // In dual mode the single button is hidden and the wrapper is shown. Otherwise the
        // visibility from the layout stays as it is.
        if (useDualButton) {
            val infoButton = dialogView.findViewById<Button>(R.id.dialog_info_button)
            infoButton.visibility = View.GONE
            val dualButtonWrapper =
                dialogView.findViewById<View>(R.id.dialog_info_dual_button_wrapper)
            dualButtonWrapper.visibility = View.VISIBLE
        }
        alertDialog.show()

    }

    /**
     * Follows the same steps on fingerprint_success_dialog, but with one confirming button only,
     * so negativeButtonText and useDualButton are not read. It needs only a Context.
     */
    fun displaySuccessDialog(context: Context, viewGroup: ViewGroup) {

        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.fingerprint_success_dialog, viewGroup, false)
        val alertDialog = AlertDialog.Builder(context).setView(dialogView).create()
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog = alertDialog
        val infoText = dialogView.findViewById<TextView>(R.id.dialog_info_text)
        val infoTitle = dialogView.findViewById<TextView>(R.id.dialog_info_title)
        infoText.text = descriptionText
        infoTitle.text = titleText
        val icon = dialogView.findViewById<ImageView>(R.id.dialog_info_icon)


        alignment?.let {
            infoText.textAlignment = it
            infoTitle.textAlignment = it
        }

        if (makeScrollable) {
            infoText.movementMethod = ScrollingMovementMethod()
        }

        buttonText?.let {
                val infoButton = dialogView.findViewById<AppCompatButton>(R.id.dialog_info_button)
                infoButton.text = it
        }


        icon.setOnClickListener {
            dialog?.let {
                it.dismiss()
                dialog = null
                dismissed?.invoke(false)
            }
        }

        imageResource?.let {
            val infoIcon = dialogView.findViewById<ImageView>(R.id.dialog_info_icon)
            infoIcon.setImageResource(it)
        }

        dialogView.findViewById<ImageButton>(R.id.dialog_info_close_btn).setOnClickListener {
            dialog?.let {
                it.dismiss()
                dialog = null
                dismissed?.invoke(false)
            }
        }

        dialogView.findViewById<Button>(R.id.dialog_info_button).setOnClickListener {
            dialog?.let {
                it.dismiss()
                dialog = null
                dismissed?.invoke(true)
            }
        }

        alertDialog.show()

    }


    companion object {

        /**
         * Sets the private title and description, which only the factories can assign. Icon,
         * buttons and flags are left at their defaults.
         */
        fun instance(title: String, description: String) : OverlayOpenRequest {
            val request = OverlayOpenRequest()
            request.titleText = title
            request.descriptionText = description
            return request
        }

        /**
         * Sets the error drawable, which the display methods place in dialog_info_icon.
         */
        fun errorInstance(title: String, description: String) : OverlayOpenRequest  = instance(title, description).apply {
            imageResource = R.drawable.error_icon
        }

        fun successInstance(title: String, description: String) : OverlayOpenRequest  = instance(title, description).apply {
            imageResource = R.drawable.success_icon
        }

        /**
         * Null labels leave the button text from the layout. This factory does not set
         * useDualButton, so the negative button shows only if the caller enables dual mode.
         */
        fun confirmInstance(
            title: String,
            description: String,
            positiveButtonText: String? = null,
            negativeButtonText: String? = null
        ) :
                OverlayOpenRequest = instance(title, description).apply {
            this.buttonText = positiveButtonText
            this.negativeButtonText = negativeButtonText
        }
    }
}
