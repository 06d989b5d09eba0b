/*
 * Retrofit interface for subscriptions. It reads the user's current subscription, lists products
 * for a given source, posts Google Play purchase details to the server, and fetches
 * per-content-type access levels. Each call returns an Observable of the raw Response, so HTTP
 * errors arrive as emitted responses.
 */
package com.bellevia.ng.tax247.net.routing

import com.bellevia.ng.tax247.net.request.PurchaseVerificationRequest
import com.bellevia.ng.tax247.net.response.ContentTypeAccessLevel
import com.bellevia.ng.tax247.net.response.NetResponse
import com.bellevia.ng.tax247.net.response.NetResponseArray
import com.bellevia.ng.tax247.net.response.models.PurchaseVerificationNetResponse
import com.bellevia.ng.tax247.net.response.models.SubscriptionNetInformation
import com.bellevia.ng.tax247.net.response.models.SubscriptionNetProduct

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SubscriptionRoute {

    /**
     * Defines the root for the api endpoint
     */
    companion object {

        /**
         * Unlike OauthRoute, this getter keeps no local default; defaultPath() is called after the
         * build-type check, on every read.
         */
        val serviceRootUrl : String
            get() {
                // Build type is fixed to "prod"; only a "dev" build would use the tunnel host
                if("prod" == "dev") {
                    return "https://dev1.tunnel.example"
                }
                return DefaultRouting.defaultPath()
            }

    }

    @GET("api/auth/subscription")
    fun userSubscription(): Observable<Response<NetResponse<SubscriptionNetInformation>>>

    /**
     * source becomes the source query parameter on the URL, and the products come back as a plain
     * array rather than a paged wrapper.
     */
    @GET("api/auth/subscription/products")
    fun subscriptionProducts (@Query("source") source : String): Observable<Response<NetResponseArray<SubscriptionNetProduct>>>

    /**
     * The purchase details travel as a typed JSON body, and one PurchaseVerificationNetResponse is
     * returned inside NetResponse.
     */
    @POST("api/auth/subscription/google/purchase")
    fun validatePlayPurchases (@Body body : PurchaseVerificationRequest): Observable<Response<NetResponse<PurchaseVerificationNetResponse>>>

    /**
     * Takes no arguments; the reply is an array of ContentTypeAccessLevel inside NetResponseArray.
     */
    @GET("api/auth/subscription/content-type/access")
    fun fetchContentTypeAccessLevel(): Observable<Response<NetResponseArray<ContentTypeAccessLevel>>>
}
