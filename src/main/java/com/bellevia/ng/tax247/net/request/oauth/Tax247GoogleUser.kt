package com.bellevia.ng.tax247.net.request.oauth

import com.bellevia.ng.tax247.utils.enums.SocialLoginProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * The Google ID token goes out as primaryIdentifier.
 */
class Tax247GoogleUser(account: GoogleSignInAccount) :
    SocialSignInRequest(account.idToken, SocialLoginProvider.Google)
