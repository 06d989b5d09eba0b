/*
 * Yahoo sign-in that sends the token as first identifier and the state as second.
 */
package com.bellevia.ng.tax247.net.request.oauth

import com.bellevia.ng.tax247.utils.enums.SocialLoginProvider

class Tax247YahooUser(token: String, state: String) :
    SocialSignInRequest(token, SocialLoginProvider.Yahoo) {
    init {
        secondFactor = state
    }
}
