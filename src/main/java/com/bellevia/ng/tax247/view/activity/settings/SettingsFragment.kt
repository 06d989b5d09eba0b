/*
 * Runs the settings screen: a biometric-login switch, account deletion and a change-password row
 * whose behaviour depends on the stored login realm. The switch starts from the saved preference,
 * and its listener either starts enabling through the device biometric prompt or asks for
 * confirmation before disabling. Both paths call SettingsViewModel. Success dialogs come from the
 * view model's LiveData observers, while the callbacks passed to each request reset the switch and
 * pass their throwable to showErrorMessage. checkCheckBox changes the switch without firing the
 * listener. viewModel is only assigned in onActivityCreated, so every handler that uses it depends
 * on that call having run first.
 */
package com.bellevia.ng.tax247.view.activity.settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.net.request.oauth.BiometricsRegistrationRequest
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.enums.LoginType
import com.bellevia.ng.tax247.view.activity.BaseFragment
import com.bellevia.ng.tax247.view.activity.dashboard.password.PasswordResetDialogFragment
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar
import com.bellevia.ng.tax247.view.activity.highlight_bookmark.data.SettingsViewModel
import com.bellevia.ng.tax247.view.utilities.BiometricsUtility
import com.bellevia.ng.tax247.view.activity.hideLoadingOverlay
import com.bellevia.ng.tax247.view.activity.showConfirmMessage
import com.bellevia.ng.tax247.view.activity.showErrorMessage
import com.bellevia.ng.tax247.view.activity.showErrorMessageDialog
import com.bellevia.ng.tax247.view.activity.showFingerprintSuccessMessageDialog
import com.bellevia.ng.tax247.view.activity.showLoadingOverlay
import com.bellevia.ng.tax247.view.activity.showSuccessMessageDialog

/**
 * Fragment for user settings.
 */
class SettingsFragment : BaseFragment() {

    private var rootView: View? = null

    /**
     * Assigned in onActivityCreated; reading it before then throws
     * UninitializedPropertyAccessException, so doAccountDelete, enableBiometrics and
     * disableBiometricLogin all depend on that order.
     */
    private lateinit var viewModel: SettingsViewModel

    companion object {
        fun newInstance(): SettingsFragment = SettingsFragment()
    }

    override fun fragmentToolbarBuilder(): FragmentToolbar? {
        return FragmentToolbar.Builder()
                .withId(R.id.toolbar)
                .withTitleText("Settings")
                .onHomePressedDefaultAction()
                .build()
    }

    /**
     * Set in onViewCreated before checkifBiometricOptionisAvailable runs, which dereferences it
     * with !!.
     */
    private var biometricManager: BiometricManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootView = inflater.inflate(R.layout.fragment_settings, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        biometricManager = BiometricManager.from(requireContext())

        // The checked state is set before the listener is attached below, so restoring the saved
        // preference does not start an enable or disable request.
        view.findViewById<Switch>(R.id.fingerprint_switch).isChecked = UserPreferenceRepository.getInstance().loginWithBiometricsEnabled

        // Can disable the switch, but it leaves the checked state just restored above unchanged.
        checkifBiometricOptionisAvailable()

        view.findViewById<Switch>(R.id.fingerprint_switch).setOnCheckedChangeListener(checkChangeListener)

        view.findViewById<TextView>(R.id.delete_account).setOnClickListener { deleteAccountClicked() }


        // A null realm attaches no click handler. BASIC makes the row visible and opens the reset
        // dialog. BIOMETRICS and SOCIAL keep the layout's own visibility, and clicking shows an
        // error naming the realm. Any other realm gets a handler that does nothing.
        val prefRepo = UserPreferenceRepository.getInstance()
        if (prefRepo.authenticationRealm != null) {
            if (prefRepo.authenticationRealm == LoginType.BASIC) {
                view.findViewById<TextView>(R.id.change_password).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.change_password).setOnClickListener { showRequiresPasswordReset() }
            } else {
                view.findViewById<TextView>(R.id.change_password).setOnClickListener {
                    if (prefRepo.authenticationRealm == LoginType.BIOMETRICS) {
                        activity?.let { it1 -> it1.showErrorMessageDialog("Change Password", "${getString(R.string.error_message_for_change_of_password)} Biometric user") }
                    } else if (prefRepo.authenticationRealm == LoginType.SOCIAL) {
                        activity?.let { it1 -> it1.showErrorMessageDialog("Change Password", "${getString(R.string.error_message_for_change_of_password)} Social user") }
                    }
                }
            }
        }
    }

    private fun deleteAccountClicked() {
        // Uses the layout's own buttons instead of the builder's, so the dialog has to be
        // dismissed by hand from the shown instance.
        val collection = layoutInflater.inflate(R.layout.account_deletion_confirm_dialog, null)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Confirm Deletion!")
        builder.setView(collection)
        val positiveBtn = collection.findViewById<Button>(R.id.positive_btn)
        val negativeBtn = collection.findViewById<Button>(R.id.negative_btn)
        // The buttons reach the dialog through this captured reference, which is why show() is
        // called before their listeners are set.
        val show: AlertDialog? = builder.show()
        positiveBtn.setOnClickListener {
            show?.dismiss()

            doAccountDelete()
        }

        negativeBtn.setOnClickListener {
            show?.dismiss()
        }

    }

    private fun doAccountDelete() {
        activity?.let { it.showLoadingOverlay("Deleting Account", "Please wait...") }

        // The callback's outcome is chosen in this order. A non-null throwable shows an error. A
        // String response is shown as the success text. Any other non-null response shows the same
        // error, with a null throwable. A null response shows a fixed success message. Only
        // dismissing a success dialog leads to finalizeDeletion.
        viewModel.requestAccountDeletion { throwable, response ->
            activity?.let { it.hideLoadingOverlay() }

            if (throwable != null) {
                activity?.let { it.showErrorMessage(throwable, "Account Deletion Failure", getString(R.string.account_deletion_error)) }
            } else {
                response?.let {
                    if (it is String) {
                        activity?.let { it1 -> it1.showSuccessMessageDialog("Account Deleted", it.toString()) { builder ->
                            builder.dismissed = {
                                finalizeDeletion()
                            }
                        } }
                    } else {
                        activity?.let { it1 -> it1.showErrorMessage(throwable, "Account Deletion Failure", getString(R.string.account_deletion_error)) }
                    }
                } ?: kotlin.run {
                    activity?.let { it1 -> it1.showSuccessMessageDialog("Account Deleted", "Your account has been successfully deleted."){ builder ->
                        builder.dismissed = {
                            finalizeDeletion()
                        }
                    } }
                }
            }
        }
    }

    /**
     * Starts the logout flow; it runs only after the success dialog is dismissed.
     */
    fun finalizeDeletion() {
        ApplicationUtility.startLogoutActivity(requireContext())
    }

    private fun showRequiresPasswordReset() {
        val dialogFragment = PasswordResetDialogFragment.newInstance()
        val args = Bundle()
        // Passes "Settings" under the "Setting" key; how the dialog reads this is decided by
        // PasswordResetDialogFragment.
        args.putString("Setting", "Settings")
        dialogFragment.arguments = args
        dialogFragment.show(parentFragmentManager, PasswordResetDialogFragment.TAG)
    }

    /**
     * Checking starts enableBiometrics at once. Unchecking first asks for confirmation, and a
     * negative answer re-checks the switch through checkCheckBox so this listener does not fire
     * again.
     */
    var checkChangeListener: CompoundButton.OnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                enableBiometrics()
            } else {
                this@SettingsFragment.showConfirmMessage(
                        "Confirm",
                        "Are you sure you want to disable biometrics login?") { builder ->
                    builder.dismissed = { isPositive ->
                        if (isPositive) {
                            disableBiometricLogin()
                        } else {
                            checkCheckBox(true)
                        }
                    }

                }
            }

        }

    }

    /**
     * Detaches the listener, sets the state and reattaches it, so code can roll the switch back
     * without starting enable or disable a second time.
     */
    internal fun checkCheckBox(makeChecked : Boolean) {
        requireView().findViewById<Switch>(R.id.fingerprint_switch).setOnCheckedChangeListener(null)
        requireView().findViewById<Switch>(R.id.fingerprint_switch).isChecked = makeChecked
        requireView().findViewById<Switch>(R.id.fingerprint_switch).setOnCheckedChangeListener(checkChangeListener)
    }

    internal fun enableBiometrics() {
        // Runs the device biometric prompt first. Any outcome other than authentication with
        // stored touch-ID data unchecks the switch.
        BiometricsUtility.requestDeviceBiometricAuthentication(this@SettingsFragment) { isAuthenticated ->
            if (isAuthenticated) {
                val touchIdData = UserPreferenceRepository.getInstance().getTouchIdData()
                touchIdData?.let {
                    val request = BiometricsRegistrationRequest(touchIdData.deviceId, touchIdData.fingerprintKey)

                    activity?.let { it1 -> it1.showLoadingOverlay("Registering Fingerprint", "Please wait...") }
                    // The callback always hides the overlay, unchecks the switch and forwards the
                    // throwable to showErrorMessage. The success dialog comes separately from the
                    // onBiometricComplete observer.
                    viewModel.enableFingerprint(request = request) { throwable, response ->
                        activity?.let { it1 -> it1.hideLoadingOverlay() }
                        checkCheckBox(false)

                        activity?.let { it1 -> it1.showErrorMessage(throwable, "Fingerprint Failure", getString(R.string.fingerprint_register_error)) }

                    }


                }
                // Handled outside the let above because that block only runs for non-null data.
                // The error is shown with a null throwable and the fixed registration message.
                if (touchIdData == null) {
                    checkCheckBox(false)
                    activity?.let { it1 -> it1.showErrorMessage(null, "Fingerprint Failure", getString(R.string.fingerprint_register_error)) }
                }
            } else {
                checkCheckBox(false)
            }
        }
    }

    internal fun disableBiometricLogin() {
        activity?.let { it.showLoadingOverlay("Disabling Fingerprint", "Please wait...") }
        // Mirrors enableFingerprint: the callback re-checks the switch and forwards the throwable.
        // The success dialog comes from the onDisableFingerprint observer.
        viewModel.disableFingerprint { throwable, response ->
            activity?.let { it.hideLoadingOverlay() }
            checkCheckBox(true)

            activity?.let { it.showErrorMessage(throwable, "Fingerprint Failure", "Unable to disable fingerprint login. Please try again.") }
        }

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same SettingsViewModel instance is kept across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)

        // Observing with viewLifecycleOwner ties these observers to the view, so they are removed
        // when the view is destroyed and not stacked on each re-creation.
        viewModel.onBiometricComplete.observe(viewLifecycleOwner, Observer {
            activity?.let { it.hideLoadingOverlay() }


            activity?.let { it.showFingerprintSuccessMessageDialog(getString(R.string.registration_success), getString(R.string.success_message), "Ok", null) }
        })

        viewModel.onDisableFingerprint.observe(viewLifecycleOwner, Observer {
            activity?.let { it.hideLoadingOverlay() }

            activity?.let { it.showFingerprintSuccessMessageDialog(getString(R.string.request_completed), getString(R.string.fingerprint_disabled), "Ok", null) }
        })
    }

    private fun checkifBiometricOptionisAvailable() {
        // Only BIOMETRIC_SUCCESS keeps the switch enabled. Every other result, such as no hardware
        // or nothing enrolled, disables it.
        when (biometricManager!!.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {


            }

            else -> {
                requireView().findViewById<Switch>(R.id.fingerprint_switch).isEnabled = false
            }
        }
    }




}
