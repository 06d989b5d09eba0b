// Stand-in for Google Play Billing's ProductDetails and Purchase (com.android.billingclient.api):
// what the store tells about a product and about a purchase. Purchase reads its fields from the
// purchase JSON, as the real class does.
package com.android.billingclient.api

import org.json.JSONObject

class ProductDetails(
    val productId: String,
    val productType: String,
    val title: String,
    val description: String,
    val subscriptionOfferDetails: MutableList<SubscriptionOfferDetails>?
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long, val billingPeriod: String)
}

class Purchase(val originalJson: String, val signature: String) {

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    private val json = JSONObject(originalJson)

    val orderId: String? get() = json.optString("orderId").ifEmpty { null }
    val packageName: String get() = json.optString("packageName")
    val products: List<String>
        get() = json.optJSONArray("productIds")?.let { a -> (0 until a.length()).map { a.getString(it) } }
            ?: listOfNotNull(json.optString("productId").ifEmpty { null })
    val purchaseTime: Long get() = json.optLong("purchaseTime")
    val purchaseToken: String get() = json.optString("purchaseToken", json.optString("token"))
    val developerPayload: String get() = json.optString("developerPayload")
    val isAutoRenewing: Boolean get() = json.optBoolean("autoRenewing")
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged", true)

    // The JSON keeps 4 for pending; everything else counts as purchased, as in the real client.
    val purchaseState: Int
        get() = if (json.optInt("purchaseState", 1) == 4) PurchaseState.PENDING else PurchaseState.PURCHASED

    internal fun acknowledge() {
        json.put("acknowledged", true)
    }
}
