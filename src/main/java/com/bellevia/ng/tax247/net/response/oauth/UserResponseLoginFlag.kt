/*
 * Holds two nullable login flags, each null until something sets it.
 */
package com.bellevia.ng.tax247.net.response.oauth

class UserResponseLoginFlag {

    var requiresPasswordChange : Boolean? = null

    var hasBiometricsEnabled : Boolean? = null

}
