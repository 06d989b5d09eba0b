/*
 * Names the sub-notification kind that processCloudMessageData matches by constant name.
 */
package com.bellevia.ng.tax247.services

enum class  CloudSubMessageType(value: String) {
   notificationData("notificationData");
}
