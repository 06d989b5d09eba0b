/*
 * Sends reporting events to Mixpanel and keeps the Mixpanel user profile in step. Login and
 * profile-load events first identify the user by the stored profile email, and profile loads also
 * set name and premium properties and flush. Login and every other event are then enriched by
 * populateDefaultEventParams, converted to JSON and tracked under their wire names.
 */
package com.bellevia.ng.tax247.reporting.mixpanel

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.bellevia.ng.tax247.data.TouchIdData
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import com.bellevia.ng.tax247.reporting.AppReportingParam
import com.bellevia.ng.tax247.reporting.AppReportingParamName
import com.bellevia.ng.tax247.reporting.EventReportingSystem
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.ApplicationUtility
import org.json.JSONObject

class MixPanelEventReportingSystem : EventReportingSystem {

    // The served Mixpanel's third argument is optOutTrackingDefault: true would drop every event.
    var mMixpanel: MixpanelAPI = MixpanelAPI.getInstance(ApplicationUtility.applicationContext, "YOUR_MIXPANEL_TOKEN", false)


    override fun logEvent(
        event: AppReportingEvent,
        eventParameters: AppReportingParam?,
        touchData: TouchIdData?
    ) {
        if (event == AppReportingEvent.userProfileLoaded) {
            val userEmail = UserPreferenceRepository.getInstance().userProfileEmail
            userEmail?.let {
                mMixpanel.people.set("\$email", it)
                mMixpanel.identify(it)
            }
            val userPreference = UserPreferenceRepository.getInstance()
            // A null name becomes " ", which splits into two empty strings, so both names are sent
            // empty. "X Y" gives last name "X" and first name "Y", and a one-word name leaves the
            // first name empty.
            val name = userPreference.profileName ?: " "
            val nameArray = name.split(" ")
            val surName = nameArray[0]
            val firstName = nameArray.getOrElse(1) { "" }
            // No stored subscription counts as not premium.
            val isSubscriptionActive = userPreference.userSubscription?.activeSubscription ?: false
            val nextUserProfile = JSONObject()
            nextUserProfile.put("\$first_name", firstName)
            nextUserProfile.put("\$last_name", surName)
            nextUserProfile.put(AppReportingParamName.isPremium.asMixPanelParam(), isSubscriptionActive)

            mMixpanel.people.set(nextUserProfile)
            // flush the data so it gets to Mixpanel's servers promptly
            mMixpanel.flush()
        } else if (event == AppReportingEvent.userLogin) {
            val userEmail = UserPreferenceRepository.getInstance().userProfileEmail
            userEmail?.let {
                mMixpanel.people.set("\$email", it)

                mMixpanel.identify(it)
            }
        }
        val mixpanelEvent = event.asMixPanelEvent()
        mixpanelEvent?.let {
            // Defaults are added to eventParameters before the JSON is built; reversing these
            // steps would drop them. With null parameters nothing is added, and track gets null
            // properties.
            populateDefaultEventParams(event, eventParameters, touchData)
            val params = eventParameters?.toMixPanelParams()
            mMixpanel.track(it, params)
            if (event == AppReportingEvent.userProfileLoaded || event == AppReportingEvent.userLogin) {
                // flush the data so it gets to Mixpanel's servers promptly
                mMixpanel.flush()
            }
        }

    }


}
