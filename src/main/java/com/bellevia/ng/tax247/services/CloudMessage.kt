package com.bellevia.ng.tax247.services

import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

/**
 * A pushed message kept in the preferences (as JSON) until the dashboard shows it.
 */
class CloudMessage {
    @Json(name = "messageType")
    var messageType: CloudMessageType? = null

    @Json(name = "link")
    var link: String? = null

    @Json(name = "title")
    var title: String? = null

    @Json(name = "messageText")
    var messageText: String? = null

    @Json(name = "contentType")
    var contentType: ContentType? = null

    @Json(name = "appVersion")
    var appVersion: String? = null

    companion object {
        fun addToDisplayCloudMessage(message: CloudMessage) {
            UserPreferenceRepository.addToDisplayCloudMessage(message)
        }

        /**
         * Each read takes the oldest queued message off the queue; null when none is left.
         */
        val nextDisplayCloudMessage: CloudMessage?
            get() = UserPreferenceRepository.getNextDisplayCloudMessage()
    }
}
