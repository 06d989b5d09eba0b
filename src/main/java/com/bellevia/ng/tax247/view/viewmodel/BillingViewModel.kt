/*
 * Wraps a BillingRepositoryV2 for the UI and controls its lifetime. The repository is built with a
 * new SubscriptionRepository, and its data source connections are started once in init; onCleared
 * makes the matching endDataSourceConnections call. The public LiveData fields are read once from
 * the repository during construction. Purchases build BillingFlowParams from a product's
 * productDetails and an offer token, then hand them to the repository to launch.
 */
package com.bellevia.ng.tax247.view.viewmodel

import android.app.Activity
import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.bellevia.ng.tax247.net.repository.SubscriptionRepository
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.response.models.SubscriptionProduct
import com.bellevia.ng.tax247.services.BillingRepositoryV2

class BillingViewModel(application: Application): AndroidViewModel(application) {
    private val LOG_TAG = "BillingViewModel"
    private val subscriptionRepository: SubscriptionRepository = SubscriptionRepository()
    private val repository: BillingRepositoryV2

    val products: LiveData<List<SubscriptionProduct>>
    val onPurchaseResponse: MutableLiveData<Tax247Result<Set<Purchase>>>
    val onSubscriptionPurchaseResponse: MutableLiveData<String>

    init {
        repository = BillingRepositoryV2(
            application,
            subscriptionRepository
        )

        // Runs once per view model instance, before the LiveData fields are read; onCleared ends
        // these connections when the view model is discarded.
        repository.startDataSourceConnections()

        // Each field keeps the object the repository property returned at construction, so later
        // reads do not go back to the repository.
        products = repository.subscriptionProducts
        onPurchaseResponse = repository.onPurchaseResponse
        onSubscriptionPurchaseResponse = repository.onSubscriptionPurchaseResponse
    }

    fun queryPurchases() {
        repository.queryPurchases()
    }

    fun queryProducts() {
        repository.queryProductsFromTax247()
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(LOG_TAG, "onCleared")
        repository.endDataSourceConnections()
    }

    /**
     * Uses the caller's offer token. If the product has no productDetails, the builder returns
     * null and no billing flow is launched.
     */
    fun makePurchase(activity: Activity, product: SubscriptionProduct, offerToken: String) {
        val billingFlowParams = billingFlowParamsBuilder(product, offerToken)
        billingFlowParams?.let {
            repository.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * Takes the token from getBasePlanOfferToken. If that token is null, or productDetails is
     * null, nothing is launched and nothing is posted.
     */
    fun makePurchase(activity: Activity, product: SubscriptionProduct) {
        product.getBasePlanOfferToken()?.let {
            val billingFlowParams = billingFlowParamsBuilder(product, it)
            billingFlowParams?.let {
                repository.launchBillingFlow(activity, billingFlowParams)
            }
        }
    }

    fun fetchContentTypeAccessLevel() {
        repository.fetchContentTypeAccessLevel()
    }

    /**
     * Builds params for exactly one product. Inside run, this is the ProductDetails, so the result
     * is null only when productDetails is null.
     */
    private fun billingFlowParamsBuilder(subscription: SubscriptionProduct, offerToken: String): BillingFlowParams? {
        return subscription.productDetails?.run {
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams
                            .newBuilder()
                            .setProductDetails(this)
                            .setOfferToken(offerToken)
                            .build()
                    )
                )
                .build()
        }
    }

}
