/*
 * Holds the subscription status fields that Moshi parses from JSON keys such as
 * subscriptionLevelNumber, and converts them into the app's SubscriptionInformation. Only the
 * expiry date, the level and the active flag are copied, while productSku and startDate stay on
 * this object.
 */
package com.bellevia.ng.tax247.net.response.models

import com.bellevia.ng.tax247.data.SubscriptionInformation
import com.squareup.moshi.Json

class SubscriptionNetInformation {
    @Json(name = "subscriptionLevelNumber")
    var subscriptionLevel: Int? = 0

    @Json(name = "productSku")
    var productSku: String? = null

    @Json(name = "startDate")
    var startDate: Long? = null

    @Json(name = "expiryDate")
    var expiryDate: Long? = null

    @Json(name = "isActive")
    var isActive: Boolean = false

    fun getSubscriptionInformation() : SubscriptionInformation {
        return SubscriptionInformation().apply {
            subscriptionExpiry = this@SubscriptionNetInformation.expiryDate
            subscriptionLevel = this@SubscriptionNetInformation.subscriptionLevel
            activeSubscription = this@SubscriptionNetInformation.isActive
        }
    }
}
