/*
 * Lists push message types and maps a raw string to one by constant name, returning null for
 * unknown strings.
 */
package com.bellevia.ng.tax247.services

enum class  CloudMessageType(value: String) {
    success("success"),error("error"),contentUpdate("contentUpdate"),
    appUpdate("iosAppUpdate");
    companion object {
        fun fromValue(value: String): CloudMessageType? {
            return try {
                valueOf(value)
            } catch (e:Exception) {
                null
            }
        }
    }
}
