/*
 * Shows the given emails in a list inside a centred dialog and reports the one the user taps
 * through emailSelectedCallback. Everything is wired in the init block: the layout is inflated, a
 * selection closes the dialog before the callback runs, and the cancel button closes it with no
 * result.
 */
package com.bellevia.ng.tax247.view.utilities.fingerprint

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevia.ng.tax247.R

class BiometricEmailDialog(context: Context, emails: List<String>) : Dialog(context) {


    /**
     * Read only when a row is tapped, so it can be set after construction; if it is null, the
     * dialog just closes.
     */
    var emailSelectedCallback: ((email: String) -> Unit)? = null
    private lateinit var emailListRecyclerView: RecyclerView
    private lateinit var cancelButton: ImageButton

    init {

        val view = LayoutInflater.from(getContext()).inflate(R.layout.biometric_email_list, null)
        setContentView(view)

        emailListRecyclerView = view.findViewById(R.id.emailListRecyclerView)
        cancelButton = view.findViewById(R.id.dialog_info_cancel_button)
        cancelButton.setOnClickListener {
            dismiss()
        }
        val adapter = BiometricEmailAdapters(emails)
        adapter.didSelectCallback = { email ->
            dismiss()
            emailSelectedCallback?.invoke(email)
        }

        emailListRecyclerView.layoutManager = LinearLayoutManager(context)
        emailListRecyclerView.adapter = adapter

        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false)

        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
    }

}
