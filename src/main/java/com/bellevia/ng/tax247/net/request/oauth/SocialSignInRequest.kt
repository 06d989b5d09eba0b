/*
 * Social sign-in body: only the first identifier slot is filled, and init tags the request with
 * login type SOCIAL and the given provider.
 */
package com.bellevia.ng.tax247.net.request.oauth

import com.bellevia.ng.tax247.utils.enums.LoginType
import com.bellevia.ng.tax247.utils.enums.SocialLoginProvider

open class SocialSignInRequest(primaryIdentifier: String?, socialProviderType: SocialLoginProvider) :
    UserSignInRequest(primaryIdentifier) {
    init {
        signInType = LoginType.SOCIAL
        providerType = socialProviderType
    }
}
