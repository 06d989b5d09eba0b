/*
 * Names the ten payload and intent-extra keys. Callers use each constant's name rather than its
 * constructor value, and fromValue returns null for any unknown name.
 */
package com.bellevia.ng.tax247.services

enum class MessagingKeys(value: String) {
    messageType("messageType"), actionLink("actionLink"), title("title"), message("message"), contentType("contentType"),
    appVersion("appVersion"), contentId("contentId"), subNotificationType("subNotificationType"),
    notificationId("notificationId"), messageId("messageId");


    companion object {
        fun fromValue(value: String): MessagingKeys? {
            return try {
                valueOf(value)
            } catch (e:Exception) {
                null
            }
        }
    }
}
