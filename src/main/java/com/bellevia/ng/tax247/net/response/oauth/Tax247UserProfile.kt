package com.bellevia.ng.tax247.net.response.oauth

import com.bellevia.ng.tax247.data.SubscriptionInformation
import com.bellevia.ng.tax247.net.response.models.SubscriptionNetInformation
import com.squareup.moshi.Json

class Tax247UserProfile {
    @Json(name = "firstname")
    var firstname: String? = null

    @Json(name = "lastname")
    var lastname: String? = null

    @Json(name = "userIdString")
    var userIdString: String? = null

    @Json(name = "organizationName")
    var organizationName: String? = null

    /**
     * Sent in the same form as the subscription route's answer.
     */
    @Json(name = "subscriptionInformation")
    var subscription: SubscriptionNetInformation? = null

    val subscriptionInformation: SubscriptionInformation?
        get() = subscription?.getSubscriptionInformation()

    /**
     * True when the server wants the tokens refreshed after this profile call.
     */
    @Json(name = "requiresTokenRefresh")
    var requiresTokenRefresh: Boolean? = null
}
