/*
 * Maps the reporting types onto Mixpanel names and JSON, and adds default parameters and revenue
 * tracking before an event is sent. The reporter calls populateDefaultEventParams before
 * toMixPanelParams, so the defaults land in the tracked JSON.
 */
package com.bellevia.ng.tax247.reporting.mixpanel

import com.bellevia.ng.tax247.data.TouchIdData
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import com.bellevia.ng.tax247.reporting.AppReportingParam
import com.bellevia.ng.tax247.reporting.AppReportingParamName
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.enums.LoginType
import com.bellevia.ng.tax247.utils.enums.SocialLoginProvider
import org.json.JSONObject

fun AppReportingParamName.asMixPanelParam(): String? {
    return this.paramName
}

fun AppReportingParam.toMixPanelParams(): JSONObject {
    val jsonObject = JSONObject()
    for ((key, value) in getEventParameter()) {
        jsonObject.put(key.asMixPanelParam(), value)
    }
    return jsonObject

}

/**
 * Returns null only for userProfileLoaded, which tells the caller to skip tracking it.
 */
fun AppReportingEvent.asMixPanelEvent(): String? {
    when (this) {
        AppReportingEvent.userProfileLoaded -> {
            // profile loads are not tracked as a Mixpanel event
        }
        else -> {
            return this.eventName
        }

    }
    return null
}

fun MixPanelEventReportingSystem.populateDefaultEventParams(
    event: AppReportingEvent,
    eventParameters: AppReportingParam?,
    touchData: TouchIdData?
) {
    var socialLoginProvider: SocialLoginProvider? = null
    val touchId = touchData
        ?: UserPreferenceRepository.getInstance().getTouchIdData() //get the user's touch data if touch data is not available

    // The login method comes from the supplied touch data, or from the stored data when none is
    // passed. The social provider is read only from supplied touch data, so stored data never adds
    // socialLoginType.
    touchId?.let { it ->
        val loginType = it.loginType
        loginType?.let { loginType ->
            eventParameters?.addParameter(AppReportingParamName.loginMethod, loginType.name)
            //get social login provider
            if (touchData != null) //it was a new touch data
                socialLoginProvider = it.socialProvider
            if (loginType == LoginType.SOCIAL && socialLoginProvider != null) {
                eventParameters?.addParameter(
                    AppReportingParamName.socialLoginType,
                    socialLoginProvider!!.name
                )
            }
        }
    }

    val userSubscription = UserPreferenceRepository.getInstance().userSubscription
    // Without a stored subscription, neither isPremium nor any revenue is recorded, even if
    // purchase_value was set.
    if (userSubscription != null) {
        val isSubscriptionActive = userSubscription.activeSubscription ?: false
        eventParameters?.addParameter(AppReportingParamName.isPremium, isSubscriptionActive)

        //update subscriptions

        val purchaseValue =
            eventParameters?.value(AppReportingParamName.purchase_value) as? Double
        val productId =
            eventParameters?.value(AppReportingParamName.product_code) as? String
        val productCodeParam =
            AppReportingParamName.product_code.asMixPanelParam() //put all these subscriptions under this key
        // purchase_value must have been added as a Double; other numeric types fail the cast and
        // are ignored. For example, 5000.0 with product_code "P1" adds 5000.0 to
        // subscription_value and to a profile property named P1. It then records a charge of
        // 5000.0 with {product_code: P1}.
        if (purchaseValue != null) {
            val valueData = JSONObject()
            mMixpanel.people.increment(
                AppReportingParamName.subscription_value.asMixPanelParam(),
                purchaseValue
            )
            if (productId != null) {
                mMixpanel.people.increment(productId, purchaseValue)
                if (productCodeParam != null) {
                    valueData.put(productCodeParam, productId)
                }
            }
            // A charge is recorded only when a product code was present; without one, only
            // subscription_value grows.
            if ((valueData.names()?.length() ?: 0) > 0)
                mMixpanel.people.trackCharge(purchaseValue, valueData)
        }
    }

}
