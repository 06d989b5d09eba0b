/*
 * A full-screen dialog takes the current password, a new password and its confirmation, checks
 * them locally, and passes the new and current passwords to PasswordResetDialogFragmentViewModel.
 * The view model's onUpdateResponseReceived stream carries the result back. That stream hides the
 * loading overlay, then either shows an error dialog or, on success, clears the stored reset
 * requirement. The success dialog then either just closes this dialog or also logs the user out to
 * the login screen. LoginViewModel only attaches text-change listeners to two of the fields.
 */
package com.bellevia.ng.tax247.view.activity.dashboard.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.view.activity.Tax247Activity
import com.bellevia.ng.tax247.view.activity.login.LoginViewModel
import com.bellevia.ng.tax247.view.activity.showErrorMessage
import com.bellevia.ng.tax247.view.activity.showSuccessMessageDialog

class PasswordResetDialogFragment : DialogFragment() {
    companion object {
        fun newInstance() = PasswordResetDialogFragment()

        var TAG = "PasswordResetScreenDialog"
    }

    private lateinit var viewModel: PasswordResetDialogFragmentViewModel
    internal lateinit var loginviewmodel: LoginViewModel
    /**
     * showLoadingOverlay makes the overlay visible only while this is false, and
     * hideLoadingOverlay resets it to false.
     */
    var isShowingModal = false
    /**
     * True when the arguments hold any non-null "Setting" string. It picks the success button
     * label and whether the user is logged out afterwards.
     */
    var fromSetting = false
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_password_reset, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // Created here because onViewCreated, which runs after onCreate, uses it to attach field
        // listeners.
        loginviewmodel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        if (arguments?.getString("Setting") != null)
            fromSetting = true
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then, so the dialog fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PasswordResetDialogFragmentViewModel::class.java)
        // The Pair holds the success flag first, then the server's message, which may be null;
        // null falls back to the default texts below.
        viewModel.onUpdateResponseReceived.observe(this, Observer {
            hideLoadingOverlay()
            if (it.first) {
                UserPreferenceRepository.getInstance().requiresPasswordReset = false
                val message = it.second ?: "Password changed successfully"
                if (fromSetting) {
                    (activity as? Tax247Activity)?.showSuccessMessageDialog("Password Updated", message, "Go back to Settings") {
                        it.dismissed = { dismiss() }
                    }
                } else {
                    (activity as? Tax247Activity)?.showSuccessMessageDialog("Password Updated", message, "Login") {
                        // The dialog closes first, then the stored user is invalidated and the
                        // logout activity starts, so the new password must be used to sign in
                        // again.
                        it.dismissed = {
                            dismiss()
                            UserPreferenceRepository.getInstance().invalidateCurrentlyLoggedInUser()
                            ApplicationUtility.startLogoutActivity(requireContext())
                        }
                    }
                }
            } else {
                val message = it.second ?: "We could not update your password at the moment"
                (activity as? Tax247Activity)?.showErrorMessage(null, "Password update failure", message, "Ok")
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tv_pass = view.findViewById<TextInputEditText>(R.id.current_password)
        val wrapper_pass = view.findViewById<TextInputLayout>(R.id.current_password_wrapper)
        loginviewmodel.textchangelistners(tv_pass, wrapper_pass)
        val tv_pass1 = view.findViewById<TextInputEditText>(R.id.change_password)
        val wrapper_pass1 = view.findViewById<TextInputLayout>(R.id.change_password_wrapper)
        loginviewmodel.textchangelistners(tv_pass1, wrapper_pass1)

        val changePasswordButton = view.findViewById<Button>(R.id.changePasswordButton)
        changePasswordButton.setOnClickListener { onChangePasswordClicked() }
    }

    /**
     * Every check that fails shows its own error dialog, so several dialogs can appear. For
     * example, a blank new password and a blank current password give two "Invalid Password"
     * dialogs, and no request is sent.
     */
    fun onChangePasswordClicked() {
        val password = requireView().findViewById<TextInputEditText>(R.id.change_password).text.toString()
        val confirmPassword = requireView().findViewById<TextInputEditText>(R.id.confirm_change_password).text.toString()

        val currentPassword = requireView().findViewById<TextInputEditText>(R.id.current_password).text.toString()

        var isValid = true

        if (password.isBlank()) {
            (activity as? Tax247Activity)?.showErrorMessage(null, "Invalid Password", "Please enter a password", "Ok")
            isValid = false
        }

        // Runs only when the new password is non-blank, so a blank new and blank confirmation
        // report just one error.
        if (isValid && password != confirmPassword) {
            (activity as? Tax247Activity)?.showErrorMessage(null, "Password Mismatch", "Password and Confirm Password do not match", "Ok") {
            }
            isValid = false
        }

        if (currentPassword.isBlank()) {
            (activity as? Tax247Activity)?.showErrorMessage(null, "Invalid Password", "Please enter your current password", "Ok")
            isValid = false
        }

        if (isValid) {
            showLoadingOverlay("Updating your password")
            // The new password goes first and the current one second, matching
            // updateUserPassword's parameter order.
            viewModel.updateUserPassword(password, currentPassword)
        }
    }

    /**
     * The header and description texts are replaced on every call, even when the overlay is not
     * made visible.
     */
    fun showLoadingOverlay(mainMessage: String? = null, description: String? = "Please wait") {
        if (!isShowingModal) {
            (requireView().findViewById<View>(R.id.progress_overlay) as ConstraintLayout).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.overlayLoadingHeader).text = mainMessage
        requireView().findViewById<TextView>(R.id.overlayLoadingDesc).text = description
    }

    fun hideLoadingOverlay() {
        isShowingModal = false
        (requireView().findViewById<View>(R.id.progress_overlay) as ConstraintLayout).visibility = View.GONE
    }

}
