/*
 * Watches a WebView during Yahoo sign-in. It forwards page-start and page-finish events to the
 * delegate as loading and loaded signals. Any URL containing "yahoo/auth-callback", matched
 * case-insensitively, is intercepted instead of loaded, and its query parameters decide between
 * success and failure. The delegate may be null, in which case interception still happens but
 * nothing is reported.
 */
package com.bellevia.ng.tax247.view.activity.login

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

class YahooLoginWebClient(
        val delegate: YahooLoginHideRequestDelegate?
) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        delegate?.yahooPageLoading()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        delegate?.yahooPageLoaded()
    }

    /**
     * Returning true keeps the WebView from loading the callback URL; every other URL returns
     * false and loads normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return if (url != null && url.contains("yahoo/auth-callback", true)) {
            val uri = Uri.parse(url)
            val authCode = uri.getQueryParameter("code")
            val authState = uri.getQueryParameter("state")

            var error: String? = null
            val errVal = uri.getQueryParameter("error")
            val errDesVal = uri.getQueryParameter("error_description")

            // error_description wins over the generic text when both are present. Example:
            // "?error=x&error_description=Denied%20access" reports "Denied access".
            if (errVal != null)
                error = "An unknown error occurred during login"
            if (errDesVal != null)
                error = errDesVal

            // Success needs both code and state, and any error parameters are then ignored. If
            // either one is missing, a failure is reported, falling back to the generic message
            // when no error parameter was sent.
            if (authCode == null || authState == null) {
                delegate?.yahooLoginFailure(error ?: "An unknown error occurred during login")
            } else {
                delegate?.onYahooLoginSuccess(authState, authCode)
            }
            true
        } else {
            false
        }
    }
}
