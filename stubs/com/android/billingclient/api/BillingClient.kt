// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api), whose served
// version lacks the ProductDetails API the app calls. There is no Play Store here: the client
// connects at once, sells the subscriptions in store-products.json beside this file (the ones the
// backend stand-in lists; tests may change the catalogue), owns only the purchases a test put in
// ownedPurchases (none by default) and every purchase flow ends unpaid (USER_CANCELED). Answers
// reach the listeners on the main thread, as from the real client.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import java.io.File

class BillingClient private constructor(private val purchasesUpdatedListener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    var isReady: Boolean = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        mainHandler.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        isReady = false
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!isReady) {
            mainHandler.post { listener.onProductDetailsResponse(disconnected(), mutableListOf()) }
            return
        }
        val wanted = params.productList.map { it.productId to it.productType }.toSet()
        val found = synchronized(storeProducts) {
            storeProducts.filter { (it.productId to it.productType) in wanted }.toMutableList()
        }
        mainHandler.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), found) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!isReady) {
            mainHandler.post { listener.onQueryPurchasesResponse(disconnected(), emptyList()) }
            return
        }
        val owned = synchronized(ownedPurchases) { ownedPurchases.toList() }
        mainHandler.post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned) }
    }

    /** No store to pay in: the flow "opens" and the buyer's answer is always a cancel. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return disconnected()
        mainHandler.post {
            purchasesUpdatedListener?.onPurchasesUpdated(
                BillingResult(BillingResponseCode.USER_CANCELED, "No store is available"), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = synchronized(ownedPurchases) { ownedPurchases.firstOrNull { it.purchaseToken == params.purchaseToken } }
        val result = when {
            !isReady -> disconnected()
            purchase == null -> BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown purchase token")
            else -> { purchase.acknowledge(); BillingResult(BillingResponseCode.OK) }
        }
        mainHandler.post { listener.onAcknowledgePurchaseResponse(result) }
    }

    private fun disconnected() = BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")

    companion object {
        /** The store's catalogue, from store-products.json; tests may change it. */
        @JvmField val storeProducts = catalogue(File("stubs/com/android/billingclient/api/store-products.json"))

        /** What the signed-in store account owns; only tests add to it. */
        @JvmField val ownedPurchases = mutableListOf<Purchase>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        private fun catalogue(file: File): MutableList<ProductDetails> {
            if (!file.exists()) return mutableListOf()
            val products = JSONArray(file.readText())
            return (0 until products.length()).map { products.getJSONObject(it) }.mapTo(mutableListOf()) {
                val price = ProductDetails.PricingPhase(it.getString("formattedPrice"), it.getLong("priceAmountMicros"), it.getString("billingPeriod"))
                ProductDetails(it.getString("productId"), it.getString("productType"), it.getString("title"), it.getString("description"),
                    mutableListOf(ProductDetails.SubscriptionOfferDetails(it.getString("offerToken"), ProductDetails.PricingPhases(listOf(price)))))
            }
        }
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String = "")

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
