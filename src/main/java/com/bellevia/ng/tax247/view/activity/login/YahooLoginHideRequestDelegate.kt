/*
 * Events that a Yahoo login web client reports while loading the page and finishing sign-in.
 */
package com.bellevia.ng.tax247.view.activity.login

interface YahooLoginHideRequestDelegate {
    fun yahooPageLoading()
    fun yahooPageLoaded()
    fun onYahooLoginSuccess(state: String, code: String)
    fun yahooLoginFailure(message: String?)
}
