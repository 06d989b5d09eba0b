package com.bellevia.ng.tax247.view.activity.login

/**
* Defines the possible states for the login activity
*/
enum class LoginState {
  /**
  * Indicates that the login activity is awaiting input from the user
  * for their corporate email address
  */
  CorporateEmail,
  
  /**
  * Indicates that an email address has been specified and we are awaiting the password
  */
  PasswordEntry
}
