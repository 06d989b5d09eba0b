/*
 * Wraps a Play Billing ProductDetails with local fallbacks (label, sku, months) and gives display
 * values for one subscription. Price, offer token and period all come from the first offer's first
 * pricing phase, reached through getBasePlanOffer and getBasePlanOfferPrice, and fall back to a
 * placeholder when productDetails is null.
 */
package com.bellevia.ng.tax247.net.response.models

import com.android.billingclient.api.ProductDetails

class SubscriptionProduct {
    var label: String? = null
    var productDetails: ProductDetails? = null
    var sku: String? = null
    var months: Int? = 0
    var levelNumber: Int? = null
    var isActive = false

    fun getProductId(): String? {
        return sku
    }

    /**
     * Uses the store title first, then the local label, then an empty string.
     */
    fun getProductLabel(): String {
        return productDetails?.title ?: (label ?: "")
    }

    private fun getOffers(): MutableList<ProductDetails.SubscriptionOfferDetails>? {
        return productDetails?.subscriptionOfferDetails
    }

    private fun getBasePlanOffer(): ProductDetails.SubscriptionOfferDetails? {
        return getOffers()?.first()
    }

    private fun getBasePlanOfferPrice(): ProductDetails.PricingPhase? {
        return (getBasePlanOffer()?.pricingPhases?.pricingPhaseList?.first())
    }

    fun getProductPrice(): String {
        return getBasePlanOfferPrice()?.formattedPrice ?: "-"
    }

    fun getProductOriginalPrice(): String {
        return getBasePlanOfferPrice()?.formattedPrice ?: getProductPrice()
    }

    fun getBasePlanOfferToken(): String? {
        return getBasePlanOffer()?.offerToken
    }

    fun getProductDescription(): String {
        return productDetails?.description ?: ""
    }

    fun getProductIcon(): String? {
        return null
    }

    /**
     * Billing amounts are in micros, so 4990000 becomes 4.99; with no pricing phase the result is
     * 0.0.
     */
    fun getProductPriceValue(): Double {
        return (getBasePlanOfferPrice()?.priceAmountMicros ?: 0L) / 1000000.0
    }


    /**
     * For example P3M gives "3 Month(s)" and P1W gives "1 Week(s)"; without a pricing phase the
     * months field is used instead.
     */
    fun getProductSubscriptionPeriod(): String {
        getBasePlanOfferPrice()?.billingPeriod
        // ISO 8601 period such as "P1M" turned into readable text
        return getBasePlanOfferPrice()?.billingPeriod?.replace("P", "")?.replace("W", " Week(s)")
                ?.replace("M", " Month(s)")?.replace("Y", " Year(s)")
                ?: "${months} Months"
    }
}
