/*
 * signinwithYahoo asks the view model to prepare Yahoo login with a fixed delegate string, showing
 * an overlay until the callback runs. showYahooOauth then shows the web view and loads the given
 * page.
 */
package com.bellevia.ng.tax247.view.activity.login

import android.webkit.WebView
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.view.activity.hideLoadingOverlay
import com.bellevia.ng.tax247.view.activity.showErrorMessage
import com.bellevia.ng.tax247.view.activity.showLoadingOverlay

/**
* Begins the Yahoo sign in process
*/
fun LoginActivity.signinwithYahoo() {
  showLoadingOverlay("Starting Yahoo Login", "Please wait...")
  loginViewModel.prepareForYahooLogin("Android_Delegate") { error, _ ->
    hideLoadingOverlay()
    showErrorMessage(error, "Yahoo Login Failure",
      "We could not initiate login with yahoo at the moment, please try again")
  }
}

/**
* Shows the Yahoo OAuth page in the web view
*/
fun LoginActivity.showYahooOauth(url: String) {
  val client = YahooLoginWebClient(this)
  showWebView()
  // The client is attached before loadUrl, so the OAuth page load is handled by
  // YahooLoginWebClient.
  findViewById<WebView>(R.id.webview).webViewClient = client
  findViewById<WebView>(R.id.webview).loadUrl(url)
}
