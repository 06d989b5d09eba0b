package com.bellevia.ng.tax247.utils.enums

/**
 *
 * This enum is used for identify current type of login
 *
 */
enum class LoginType {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinals.
     */
    BASIC,
    SOCIAL,
    BIOMETRICS
}
