/*
 * Builds an alert dialog that asks how to buy a subscription. The Play Store button runs
 * positiveCallback and the Funds Transfer button runs negativeCallback, and each button dismisses
 * the dialog before calling its callback.
 */
package com.bellevia.ng.tax247.view.activity.subscription

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class AskPurchaseTypeQuestion(
    val positiveCallback: () -> Unit,
    val negativeCallback: () -> Unit
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder needs the host activity, so creating the dialog while the fragment is
        // detached throws instead of returning a dialog.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            with(builder)
            {
                setTitle("Purchase Option")
                setMessage("How would you like to purchase your subscription?")

                setPositiveButton("Play Store") { dialog, id ->
                    dialog.dismiss()
                    positiveCallback()
                }
                setNegativeButton("Funds Transfer"){ dialog, id ->
                    dialog.dismiss()
                    negativeCallback()
                }
            }

            // Create the AlertDialog
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
