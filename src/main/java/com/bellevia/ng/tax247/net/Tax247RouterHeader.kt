/*
 * Names of custom HTTP headers as string constants, so callers share one spelling.
 */
package com.bellevia.ng.tax247.net

class Tax247RouterHeader {

    /**
     * These are plain vals, not const, so Java reaches them through Companion getters.
     */
    companion object {
        val CLIENT_TYPE         = "tax247-clientType"
        val DEVICE_ID           = "tax247-deviceId"
        val DEVICE_NAME         = "tax247-deviceName"
        val DEVICE_VARIANT      = "tax247-deviceVariant"
        val REALM_NAME          = "tax247-auth-realm"
        val CONTENT_TYPE        = "TAX247-C-TYPE" //This is a Content Type Filter parameter
        val ANDROID_VERSION     = "tax247-android-version"
        val IOS_VERSION         = "tax247-ios-version"
        val REFRESH_TOKEN       = "tax247-refreshToken"
    }
}
