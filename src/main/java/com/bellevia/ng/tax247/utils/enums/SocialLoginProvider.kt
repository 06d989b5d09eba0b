package com.bellevia.ng.tax247.utils.enums

/**
 *
 * This enum is used as provider type used in social login process
 *
 */
enum class SocialLoginProvider {
    /**
     * Entries use mixed case, so name lookups must match this exact spelling.
     */
    Google,
    Facebook,
    LinkedIn,
    Yahoo
}
