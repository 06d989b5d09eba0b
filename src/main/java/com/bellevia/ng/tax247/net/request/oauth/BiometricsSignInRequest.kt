/*
 * Sign-in body that puts device id, fingerprint key and email into the parent's three identifier
 * slots and marks the login type as BIOMETRICS.
 */
package com.bellevia.ng.tax247.net.request.oauth

import com.bellevia.ng.tax247.utils.enums.LoginType

open class BiometricsSignInRequest(
    deviceId: String,
    fingerprintKey: String,
    email: String
) : UserSignInRequest(deviceId, fingerprintKey, email) {
    init {
        signInType = LoginType.BIOMETRICS
    }
}
