/*
 * Moshi-serialized body pairing a device id with its fingerprint key.
 */
package com.bellevia.ng.tax247.net.request.oauth

import com.squareup.moshi.Json

class BiometricsRegistrationRequest(
    @Json(name = "deviceId") var deviceId: String,
    @Json(name = "fingerprintKey") var fingerprintKey: String
)
