package com.bellevia.ng.tax247.services

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bellevia.ng.tax247.net.repository.SubscriptionRepository
import com.bellevia.ng.tax247.net.request.MaskedPurchase
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.response.models.SubscriptionProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * This is the Billing library class that manages /facilitates in app purchase for product and subscriptions
 */
class BillingRepositoryV2(
    private val applicationContext: Context,
    private val subscriptionRepository: SubscriptionRepository,
    private val externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : PurchasesUpdatedListener,
    BillingClientStateListener, ProductDetailsResponseListener, PurchasesResponseListener {


    // products fetched from tax247 backend
    private object SubscriptionProducts {
        /**
         * SUBS lives in a singleton object, and tax247Products and subscriptionDetails live in the
         * companion object. All three are shared by every instance in the process, not held per
         * repository.
         */
        val SUBS = mutableListOf<String>()
    }

    // live data of user's list to Observe interested classes
    val purchases = MutableLiveData<List<Purchase>>()

    // query result from tax247 (Available Products)
    val subscriptionProducts = MutableLiveData<List<SubscriptionProduct>>()

    // current user purchases response
    val onPurchaseResponse = MutableLiveData<Tax247Result<Set<Purchase>>>();

    // query result from Google Play
    val productsWithProductDetails = MutableLiveData<Map<String, SubscriptionProduct>>()

    // notify listeners of failure of purchase acknowledgement and verification
    val onSubscriptionPurchaseResponse = MutableLiveData<String>()

    // value for loge class name
    companion object {
        private const val TAG = "BillingLifecycle"
        private const val MAX_RETRY_ATTEMPT = 3

        // fetched products from tax247 backend
        private val tax247Products = mutableMapOf<String, SubscriptionProduct>()

        //// products fetched from google play Store
        private val subscriptionDetails = mutableMapOf<String, ProductDetails>()
    }

    // an instance of the google play billing client
    private lateinit var billingClient: BillingClient;

    /**
     * initiate google play billing client connection
     */
    fun startDataSourceConnections() {
        Log.d(TAG, "startDataSourceConnections")
        instantiateAndConnectToPlayBillingService()
    }

    /**
     * create google play billing client and connect to it
     */
    private fun instantiateAndConnectToPlayBillingService() {
        // Each call builds a new client and replaces the field. A client is not reused after
        // endConnection(), so call startDataSourceConnections() again after
        // endDataSourceConnections().
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(this)
            .enablePendingPurchases() // Not used for subscriptions.
            .build()
        connectToPlayBillingService()
    }

    /**
     * connecting to the billing client if billing client service is not ready
     */
    private fun connectToPlayBillingService(): Boolean {
        Log.d(TAG, "connectToPlayBillingService")
        // Returns true only when a connection attempt was started. It returns false when the
        // client is already ready.
        if (!billingClient.isReady) {
            Log.d(TAG, "BillingClient: Start connection...")
            billingClient.startConnection(this);
            return true;
        }
        return false
    }

    /**
     * end connection with Google Play Service
     */
    fun endDataSourceConnections() {
        // billingClient is lateinit, so this and every other use throws if
        // startDataSourceConnections() has not run first.
        if (billingClient.isReady) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection")
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection()
        }
    }

    /**
     * query list of available subscription on tax247 app tax247Repository
     */
    fun queryProductsFromTax247() {
        Log.d(TAG, "queryProductsFromTax247 getting list of products from tax247")
        subscriptionRepository.getListOfProductsSubscription { response ->
            when (response) {
                is Tax247Result.Success -> {
                    // SUBS is cleared only on success. On failure the previous ids stay and are
                    // synced again. Products with a null productId are skipped. tax247Products is
                    // not cleared, and a repeated id overwrites its earlier entry.
                    SubscriptionProducts.SUBS.clear()
                    val products = response.data
                    products?.forEach {
                        it.getProductId()?.let { productId ->
                            tax247Products[productId] = it
                            SubscriptionProducts.SUBS.add(productId)
                        }
                    }
                }
                else -> {
                    Log.d(TAG, "queryProductsFromTax247 failed")
                }
            }
            // Runs after both success and failure, so purchases are still queried when the product
            // list could not be fetched.
            syncSubscriptions()
        }
    }

    /**
     * get details of each subscription fetched from the tax247Repository query from google play billing client
     * then fetch active subscriptions for the user from google play billing client
     */
    private fun syncSubscriptions() {
        // if connected to billing client service
        if (billingClient.isReady) {
            Log.d(TAG, "syncProductsAndSubscription Syncing details from Google Play")
            // update the product details for each subscription from google play and send update subscription details

            // only if subscriptions are available
            if (SubscriptionProducts.SUBS.size > 0) {
                // The details query is skipped when no ids are known, but the purchase query below
                // still runs.
                queryProductDetails(BillingClient.ProductType.SUBS, SubscriptionProducts.SUBS);
            }
            // fetch user subscriptions from google play and update it to live data so dependents will receive and process
            queryPurchases()
        }
    }

    /**
     * fetch active subscription purchased from google play for the logged-in user
     */
    public fun queryPurchases() {
        if (!billingClient.isReady) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready")
            billingClient.startConnection(this);
        }

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            /* listener = */ this
        )
    }

    /**
     * process active purchase on the logged in user to notify dependents and to verify the purchase from google play Server
     *
     * @param purchasesList: current purchase object from google play billing service
     * @param isNewPurchase: flag to identify if a new purchase has been made
     */
    private fun processPurchases(
        purchasesList: List<Purchase>?,
        isNewPurchase: Boolean = false
    ) {
        Log.d(TAG, "processPurchases: ${purchasesList?.size} purchase(s)")
        // The list is posted to observers before validation, so they see purchases that are not
        // yet acknowledged or verified.
        if (purchasesList != null && !isUnchangedPurchaseList(purchasesList)) {
            // check every purchase record and see if the purchase is already validated or not
            purchases.postValue(purchasesList)
            // Validation runs on externalScope, which uses a SupervisorJob by default. A failure
            // in one launch does not cancel other launches.
            externalScope.launch {
                validatePurchase(purchasesList, isNewPurchase);
            }

        } else {
            Log.d(TAG, "processPurchases: Purchase list has not changed")
        }
    }

    /**
     * acknowledge a purchase on google play
     *
     * @param purchaseToken: purchase token of the unverified subscription
     * @return true if acknowledgement is was successful or false if acknowledgement failed
     */
    private suspend fun acknowledgePurchase(purchaseToken: String): Boolean {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken)
                .build()
        // variable to hold response from acknowledging purchases
        var responseCode = BillingClient.BillingResponseCode.ERROR;

        // acknowledge purchase
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            responseCode = billingResult.responseCode;
        };

        // The result depends only on what the acknowledge listener has stored in responseCode. If
        // it has stored nothing, the ERROR default gives false.
        return when (responseCode) {
            BillingResponseCode.OK -> {
                Log.i(
                    TAG,
                    "Acknowledge success - token: $purchaseToken"
                )
                true
            }
            else -> false
        }

    }

    /**
     * acknowledge purchased purchases on google play and verify them on the backend
     *
     * @param purchasesResult: current/all purchases on the user's google account
     * @param isNewPurchase flag to check if an new purchase is made or not
     */
    private suspend fun validatePurchase(
        purchasesResult: List<Purchase>,
        isNewPurchase: Boolean
    ) {

        // get purchase with STATE_PURCHASED only.
        val unacknowledgedPurchasedList = purchasesResult.filter { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        }

        // Only PURCHASED entries are sent to the backend, so pending ones are left out. Already
        // acknowledged purchases are still included.
        val maskedPurchases =
            unacknowledgedPurchasedList.map { MaskedPurchase.fromPurchase(it, "subs") }

        unacknowledgedPurchasedList.forEach {
            // Only unacknowledged purchases are acknowledged. The Boolean result is not used, so
            // backend validation runs whatever the outcome.
            if (!it.isAcknowledged) {
                // Acknowledge the purchase
                acknowledgePurchase(it.purchaseToken)
            }
        }

        // verify the purchases from backend and update the status of the UnValidated Purchase on the backend
        subscriptionRepository.validatePurchases(maskedPurchases, isNewPurchase) {
            // Results for purchases found by a query (isNewPurchase false) post nothing to
            // onSubscriptionPurchaseResponse.
            if (isNewPurchase) {
                when (it) {
                    is Tax247Result.Success -> {
                        val purchasesUnVerified = it.data?.second?.purchasesUnVerified

                        // isEmpty() != false is true for both a null list and an empty one, so the
                        // error text is posted in either case. Null is posted only when
                        // purchasesUnVerified has at least one entry.
                        val errMessage = if (purchasesUnVerified?.isEmpty() != false) {
                            "We could not verify your purchase at the moment, please try again"
                        } else {
                            null
                        }

                        onSubscriptionPurchaseResponse.postValue(errMessage)
                    }
                    is Tax247Result.Error -> {
                        onSubscriptionPurchaseResponse.postValue("We could not verify your purchase at the moment, please try again")
                    }
                }
            }
        }
    }

    /**
     * get user permissible content access from all active entitlement from the verified subscription purchased
     */
    fun fetchContentTypeAccessLevel() {
        subscriptionRepository.fetchContentTypeAccessLevel();
    }

    /**
     * Queries the billing library for product details. Use the details to populate the UI.
     * Once the product query completes, the productsWithProductDetails LiveData property is modified.
     */
    private fun queryProductDetails(productType: String, skuList: List<String>) {
        Log.d(TAG, "queryProductDetails")

        val productListParamsAsync = QueryProductDetailsParams.newBuilder()
            .setProductList(skuList.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType)
                    .build()
            })
        Log.i(TAG, "queryProductDetailsAsync")
        // the response is handled in onProductDetailsResponse
        billingClient.queryProductDetailsAsync(productListParamsAsync.build(), this);
    }


    private fun startProcessingOfPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
        isNewPurchase: Boolean = false
    ) {
        val billingResponse = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(TAG, "onPurchasesUpdated: $billingResponse $debugMessage")
        when (billingResponse) {
            BillingResponseCode.OK -> {
                if (purchases == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list")
                    // With a null list, processPurchases posts nothing and starts no validation.
                    // onPurchaseResponse is not updated either.
                    processPurchases(null, isNewPurchase)
                } else {
                    // Duplicate Purchase entries collapse into one in the set. The list passed on
                    // below keeps them.
                    onPurchaseResponse.postValue(Tax247Result.Success(purchases.toSet()))
                    processPurchases(purchases, isNewPurchase)
                }
            }
            BillingResponseCode.USER_CANCELED -> {
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase")
                onPurchaseResponse.postValue(Tax247Result.Error(PurchaseUserCancelledError()))
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item")
                onPurchaseResponse.postValue(Tax247Result.Error(PurchaseAlreadyOwned()))
                // Querying again brings the owned purchase back through onQueryPurchasesResponse.
                // There it is processed with isNewPurchase false.
                queryPurchases()
            }
            BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e(
                    TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                // A successful reconnect triggers onBillingSetupFinished, which runs the whole
                // product and purchase sync again.
                connectToPlayBillingService()
                onPurchaseResponse.postValue(
                    Tax247Result.Error(PurchaseServiceDisconnected())
                )
            }
            else -> {
                onPurchaseResponse.postValue(Tax247Result.Error(PurchaseServiceUnknownError()))
                Log.i(TAG, billingResult.debugMessage)
            }
        }
    }

    /**
     * PurchasesUpdatedListener implementation - BillingClient.launchBillingFlow launches the UI.
     *
     * @param billingResult the billingResult from the Flow
     * @param purchases the updated purchases
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // True marks results from the purchase flow as new purchases. Only those report
        // verification outcomes through onSubscriptionPurchaseResponse.
        startProcessingOfPurchasesUpdated(billingResult, purchases, true)
    }

    /**
     * BillingClientStateListener implementation - respond when google play billing service is
     * disconnected
     */
    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected")
    }

    /**
     * BillingClientStateListener implementation - called when the billing client has connected to
     * the google play billing service
     *
     * @param billingResult: Object that holds a collection of data related to the billing result made. It contains a
     * response code that will let us know if the operation succeeded  ({@code OK} = 0 }
     * , failed or something else is wrong
     */

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(TAG, "onBillingSetupFinished: $responseCode $debugMessage")

        // Setup success starts a chain: backend products, then syncSubscriptions, then Play
        // product details and current purchases. On any other code nothing is queried.
        if (responseCode == BillingResponseCode.OK) {
            // get products details to populate subscription
            queryProductsFromTax247()
        }
    }

    /**
     * ProductDetailsResponseListener implementation - processing of all products from google play
     * after calling the queryProductDetailsAsync on billingClient
     *
     * @param billingResult: obj storing the result of the operation
     * @param productDetailsList: products list fetched from google play server side
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        val debugMessage = billingResult.debugMessage

        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                val expectedSkuDetailsCount = SubscriptionProducts.SUBS.size
                // An empty details list clears both LiveData values, so the UI shows no products
                // instead of stale ones.
                if (productDetailsList.isEmpty()) {
                    productsWithProductDetails.postValue(emptyMap())
                    subscriptionProducts.postValue(emptyList())
                    Log.e(
                        TAG, "onProductDetailsResponse: " +
                                "Expected ${expectedSkuDetailsCount}, " +
                                "Found null ProductDetails. " +
                                "Check to see if the products you requested are correctly published " +
                                "in the Google Play Console."
                    )
                } else {
                    // process returned list of product details from google server
                    processProductDetailsReceived(productDetailsList)
                }
            }
            else -> {
                // On a non-OK code both product LiveData values keep their last posted contents.
                Log.e(
                    TAG,
                    "onProductDetailsResponse: ${billingResult.responseCode} $debugMessage"
                )
            }
        }

    }

    private fun processProductDetailsReceived(response: MutableList<ProductDetails>) {
        val productsSkuDetailsByProductId  = HashMap<String, SubscriptionProduct>()
        val subscriptions =  ArrayList<SubscriptionProduct>()
            // Details whose productId has no backend product are dropped. A matched
            // SubscriptionProduct is changed in place, so the shared tax247Products entry gains
            // the details too.
            response.forEach {
                // productDetails have all the details of this product
                // Product details and available subscriptions index by product id from tax247 server
                it.productId.let { productId ->
                    tax247Products[productId]?.let { subProduct ->
                        // update current product details from google play details
                        subProduct.productDetails = it
                        subscriptionDetails[productId] = it
                        // send subscriptions info and its respective details to live data
                        productsSkuDetailsByProductId[productId] = subProduct
                        subscriptions.add(subProduct);
                    }
                }
            }

        // Sorts by months ascending, with null counted as 0. For example, months 12, null, 1
        // become null, 1, 12. sortBy is stable, so equal months keep their Play order.
        if (subscriptions.size > 1) {
            subscriptions.sortBy { it.months ?: 0 }
        }

        productsWithProductDetails.postValue(productsSkuDetailsByProductId)
        subscriptionProducts.postValue(subscriptions)
    }

    /**
     * PurchasesResponseListener implementation - respond to active Subscription Purchases on the
     * user google account
     *
     * @param billingResult instance obj with information about the result of the operation
     * @param purchases returned List of purchases
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // Query results use the default isNewPurchase false, so backend validation runs but no
        // purchase message is posted.
        startProcessingOfPurchasesUpdated(billingResult, purchases)
    }


    /**
     * Creating a billing flow for the purchase
     * A successful purchase causes a response code of OK = 0 and calls onPurchasesUpdated
     *
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        if (!billingClient.isReady) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
        }
        // A client that is not ready is only logged. The call still goes to the client, and its
        // response code is returned to the caller. A successful flow reports its result later
        // through onPurchasesUpdated.
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(TAG, "launchBillingFlow: BillingResponse $responseCode $debugMessage")
        return responseCode
    }

    /**
     * Check if the purchases has changed/been updated for any new transaction or modifications
     *
     * @param purchasesList that has been updated
     */
    private fun isUnchangedPurchaseList(purchasesList: List<Purchase>): Boolean {
        // TODO: Optimize to avoid updates with identical data.
        return false
    }

}
