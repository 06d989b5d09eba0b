/*
 * Holds a verification reply's purchase strings in verified and unverified lists, each null when
 * absent.
 */
package com.bellevia.ng.tax247.net.response.models

import com.squareup.moshi.Json

class PurchaseVerificationNetResponse {
    @Json(name = "purchasesUnVerified")
    var purchasesUnVerified: List<String>? = null

    @Json(name = "purchasesVerified")
    var purchasesVerified: List<String>? = null
}
