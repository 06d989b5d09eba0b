/*
 * Wraps the subscription endpoints. Each public method hands an API-call lambda and a result
 * handler to the inherited makeAPICall. The handlers unwrap the response's result field and pass
 * Success or Error on to an optional callback; no other result is forwarded. Two paths also write
 * into the UserPreferenceRepository singleton: one stores the current subscription and the other
 * stores the content-type access levels.
 */
package com.bellevia.ng.tax247.net.repository

import com.bellevia.ng.tax247.net.APIFactory
import com.bellevia.ng.tax247.net.request.MaskedPurchase
import com.bellevia.ng.tax247.net.request.PurchaseVerificationRequest
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.response.models.PurchaseVerificationNetResponse
import com.bellevia.ng.tax247.net.response.models.SubscriptionNetInformation
import com.bellevia.ng.tax247.net.response.models.SubscriptionProduct
import com.bellevia.ng.tax247.net.routing.SubscriptionRoute
import com.bellevia.ng.tax247.repository.UserPreferenceRepository

class SubscriptionRepository : BaseNetRepository() {
    /**
     * Taken from APIFactory once, when the repository is constructed; every call in this class
     * goes through it.
     */
    private val api: SubscriptionRoute = APIFactory.subscriptionService

    /**
     * Saves the subscription to preferences before the callback runs, so the stored value is
     * already current when the caller reacts. A null result leaves the stored value unchanged but
     * is still reported as Success(null).
     */
    fun getCurrentUserSubscription(callback: ((Tax247Result<SubscriptionNetInformation?>) -> Unit)?) {

        makeAPICall({ api.userSubscription() }, {
            if (it is Tax247Result.Success) {
                val information = it.data?.result
                if (information != null) {
                    UserPreferenceRepository.getInstance().userSubscription = information.getSubscriptionInformation()
                }
                callback?.invoke(Tax247Result.Success(information))
            } else if (it is Tax247Result.Error) {
                callback?.invoke(it)
            }
        })
    }

    /**
     * Asks for the "google" products and maps each one through asProduct. A missing result gives
     * Success(null), not an empty list.
     */
    fun getListOfProductsSubscription(callback: ((Tax247Result<List<SubscriptionProduct>?>) -> Unit)?) {

        makeAPICall({ api.subscriptionProducts("google") }, {
            if (it is Tax247Result.Success) {
                callback?.invoke(Tax247Result.Success(it.data?.result?.map { product -> product.asProduct }))
            } else if (it is Tax247Result.Error) {
                callback?.invoke(it)
            }
        })
    }

    /**
     * Reports the server message paired with the verification result.
     */
    fun validatePurchases(
        purchases: List<MaskedPurchase>,
        newPurchase: Boolean,
        callback: ((Tax247Result<Pair<String?, PurchaseVerificationNetResponse?>>) -> Unit)?
    ) {
        val params = LinkedHashMap<String, Any>()
        val validatePurchaseRequest = PurchaseVerificationRequest()
        if (newPurchase) {
            validatePurchaseRequest.action = SUBSCRIPTION_VERIFICATION_ACTION_NEW
        } else {
            validatePurchaseRequest.action = SUBSCRIPTION_VERIFICATION_ACTION_OLD
        }
        // toMutableList builds a new list, so later changes to the caller's list do not reach the
        // request.
        validatePurchaseRequest.purchases = purchases.toMutableList()
        makeAPICall(
            { api.validatePlayPurchases(validatePurchaseRequest) },
            {
                if (it is Tax247Result.Success) {
                    callback?.invoke(
                        Tax247Result.Success(
                            Pair(it.data?.message, it.data?.result)
                        )
                    )
                } else if (it is Tax247Result.Error) {
                    callback?.invoke(it)
                }
            }
        )
    }

    /**
     * Has no callback, so errors are dropped. Only a Success updates the access levels, and that
     * update may be null.
     */
    fun fetchContentTypeAccessLevel() {
        makeAPICall({ api.fetchContentTypeAccessLevel() }, {
            if (it is Tax247Result.Success) {
                UserPreferenceRepository.getInstance().updateContentTypeAccessLevel(it.data?.result)
            }
        })
    }

    companion object {
        internal val SUBSCRIPTION_DATA_PURCHASES = "purchases"
        internal val SUBSCRIPTION_VERIFICATION_ACTION = "action"
        /**
         * The request action is VERIFY_NEW when newPurchase is true and VERIFY_OLD otherwise.
         */
        internal val SUBSCRIPTION_VERIFICATION_ACTION_NEW = "VERIFY_NEW"
        internal val SUBSCRIPTION_VERIFICATION_ACTION_OLD = "VERIFY_OLD"
    }
}
