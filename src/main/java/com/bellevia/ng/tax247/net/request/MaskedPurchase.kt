/*
 * Copies the details of a Play Billing Purchase into a plain mutable object, adding the item type
 * passed in and the stored user email. The companion's fromPurchase fills every field in one step.
 * PurchaseVerificationRequest carries these objects in its purchases list.
 */
package com.bellevia.ng.tax247.net.request

import com.android.billingclient.api.Purchase
import com.bellevia.ng.tax247.repository.UserPreferenceRepository

class MaskedPurchase {
    var originalJson: String? = null

    var orderId: String? = null

    var packageName: String? = null

    var productSku: String? = null

    var purchaseTime: Long? = null

    var purchaseState: Int? = null

    var developerPayload: String? = null

    var token: String? = null

    var acknowledged: Boolean? = null

    var autoRenewing: Boolean? = null

    var itemType: String? = null

    var signature: String? = null

    var userEmail: String? = null

    companion object {
        fun fromPurchase(purchase: Purchase, type: String) =
            MaskedPurchase().also {
                it.itemType = type
                it.developerPayload = purchase.developerPayload
                it.orderId = purchase.orderId
                it.originalJson = purchase.originalJson
                it.packageName = purchase.packageName
                it.token = purchase.purchaseToken
                it.signature = purchase.signature
                // Keeps only the first product id of the purchase; first throws
                // NoSuchElementException if the products list is empty.
                it.productSku = purchase.products.first()
                it.acknowledged = purchase.isAcknowledged
                it.autoRenewing = purchase.isAutoRenewing
                it.purchaseState = purchase.purchaseState
                it.purchaseTime = purchase.purchaseTime
                // Reads the email from the UserPreferenceRepository singleton while the object is
                // built, so it is the profile email stored at that moment.
                it.userEmail = UserPreferenceRepository.getInstance().userProfileEmail
            }
    }
}
