/*
 * Extension functions on LoginActivity run the signup and account verification steps.
 * validateSignup checks the form fields in a fixed order and stops at the first failure with an
 * error dialog; only a fully valid form reaches performSignup, which reads the same fields into a
 * request for loginViewModel. validateSignupCode and resendValidationCode choose the email the
 * same way. Each request shows a loading overlay first, and the callback passed to the view model
 * hides it and hands its error to showErrorMessage.
 */
package com.bellevia.ng.tax247.view.activity.login

import com.google.android.material.textfield.TextInputEditText
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.net.request.oauth.RegistrationResendVerification
import com.bellevia.ng.tax247.net.request.oauth.RegistrationValidateRequest
import com.bellevia.ng.tax247.net.request.oauth.UserRegisterRequest
import com.bellevia.ng.tax247.view.activity.closeKeyboard
import com.bellevia.ng.tax247.view.activity.hideLoadingOverlay
import com.bellevia.ng.tax247.view.activity.showErrorMessage
import com.bellevia.ng.tax247.view.activity.showLoadingOverlay

/**
* Validates the signup form and, if it is valid, submits the signup request
*/
fun LoginActivity.validateSignup() {
  // Text can be null, so it falls back to empty. A whitespace-only value is not empty and passes.
  // The checks run first name, last name, email, then password, so only the first failing field is
  // reported.
  if ((findViewById<TextInputEditText>(R.id.signup_firstname).text ?: "").isEmpty()) {
    showErrorMessage(null, "Invalid Submission",
      "First name cannot be blank")
    return
  }
  
  if ((findViewById<TextInputEditText>(R.id.signup_lastname).text ?: "").isEmpty()) {
    showErrorMessage(null, "Invalid Submission",
      "Last name cannot be blank")
    return
  }
  
  if ((findViewById<TextInputEditText>(R.id.signup_email).text ?: "").isEmpty()) {
    showErrorMessage(null, "Invalid Submission",
      "Please specify an email")
    return
  }
  
  if ((findViewById<TextInputEditText>(R.id.signup_password).text ?: "").isEmpty()) {
    showErrorMessage(null, "Invalid Submission",
      "Please choose a password")
    return
  }
  
  // Both sides are compared as strings. The password is already known to be non-empty here, so two
  // missing values cannot count as a match.
  if (findViewById<TextInputEditText>(R.id.signup_password).text?.toString() !=
    findViewById<TextInputEditText>(R.id.signup_passwordconfirm).text?.toString()) {
    showErrorMessage(null, "Invalid Submission",
      "Passwords do not match")
    return
  }
  
  val emailRegex = """[a-zA-Z0-9._-]+@[a-z]+\.+[a-z]+""".toRegex()
  
  // This runs after the blank check, so an empty email is reported as missing rather than invalid.
  if (!(findViewById<TextInputEditText>(R.id.signup_email).text ?: "").matches(emailRegex)) {
    showErrorMessage(null, "Invalid Submission",
      "Please enter a valid email")
    return
  }
  
  performSignup()
}

fun LoginActivity.performSignup() {
  showLoadingOverlay("Registering your account", "Please wait...")
  val registerRequest = UserRegisterRequest(
    email = findViewById<TextInputEditText>(R.id.signup_email).text?.toString(),
    password = findViewById<TextInputEditText>(R.id.signup_password).text?.toString(),
    first_name = findViewById<TextInputEditText>(R.id.signup_firstname).text?.toString(),
    last_name = findViewById<TextInputEditText>(R.id.signup_lastname).text?.toString())
  
  // The callback ignores its second argument and only uses the error.
  loginViewModel.initiateUserRegistration(registerRequest) { error, _ ->
    hideLoadingOverlay()
    showErrorMessage(error, "Registration Failure",
      "We could not register your account at the moment, please try again")
  }
}

/**
* Verifies the code that has been entered
*/
fun LoginActivity.validateSignupCode() {
  // The email held by the view model takes priority, then the signup field, then an empty string.
  val currentEmailToVerifyAgainst = loginViewModel.emailToVerifyAgainst
                                    ?: findViewById<TextInputEditText>(R.id.signup_email).text?.toString() ?: ""
  val currentValidationCode = findViewById<TextInputEditText>(R.id.validate_text_input).text?.toString() ?: ""
  // A missing email or code returns silently, with no message and no overlay.
  if (currentEmailToVerifyAgainst.isEmpty() || currentValidationCode.isEmpty()) {
    return
  }

  // Close the keyboard down
  closeKeyboard()
  // Launch the overlay and make the request
  showLoadingOverlay("Validating your account", "Please wait...")
  val validationRequest = RegistrationValidateRequest(
    email = currentEmailToVerifyAgainst,
    code = currentValidationCode)

  loginViewModel.confirmUserRegistration(validationRequest) { error, _ ->
    hideLoadingOverlay()
    showErrorMessage(error, "Verification Failure",
      "We could not confirm your verification code at the moment, please try again")
  }
}

fun LoginActivity.resendValidationCode() {
  // This uses the same email fallback as validateSignupCode, so the code is resent to the address
  // being verified.
  val currentEmailToVerifyAgainst = loginViewModel.emailToVerifyAgainst
                                    ?: findViewById<TextInputEditText>(R.id.signup_email).text?.toString() ?: ""
  if (currentEmailToVerifyAgainst.isEmpty()) {
    return
  }

  closeKeyboard()
  // Launch the overlay and make the request
  showLoadingOverlay("Resending validation code", "Please wait...")
  val resendVerificationRequest = RegistrationResendVerification(
    email = currentEmailToVerifyAgainst)
  loginViewModel.resendVerificationCode(resendVerificationRequest) { error, _ ->
    hideLoadingOverlay()
    showErrorMessage(error, "Verification Failure",
      "We could not resent your verification code at the moment, please try again")
  }
}
