/*
 * Wraps a list of masked purchases and an action string in one Moshi request body.
 */
package com.bellevia.ng.tax247.net.request

import com.squareup.moshi.Json

class PurchaseVerificationRequest {
    @Json(name = "purchases")
    var purchases: MutableList<MaskedPurchase>? = null

    @Json(name = "action")
    var action: String? = null
}
