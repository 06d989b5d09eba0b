package com.bellevia.ng.tax247.net.response.models

import com.squareup.moshi.Json

/**
 * A product the backend offers for subscription; asProduct gives the model the billing code uses.
 */
class SubscriptionNetProduct {
    @Json(name = "label")
    var label: String? = null

    @Json(name = "sku")
    var sku: String? = null

    @Json(name = "months")
    var months: Int? = 0

    @Json(name = "levelNumber")
    var levelNumber: Int? = null

    @Json(name = "isActive")
    var isActive: Boolean = false

    val asProduct: SubscriptionProduct
        get() = SubscriptionProduct().also {
            it.label = label
            it.sku = sku
            it.months = months
            it.levelNumber = levelNumber
            it.isActive = isActive
        }
}
