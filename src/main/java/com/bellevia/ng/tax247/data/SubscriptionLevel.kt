/*
 * Maps stored subscription numbers to levels, and falls back to FREE for any other value.
 */
package com.bellevia.ng.tax247.data

enum class SubscriptionLevel(val levelNumber: Int) {
    FREE(0),
    PREMIUM(1000);

    companion object {
        /**
         * Only 0 and 1000 match a level; null or any other number, e.g. 500, gives defaultLevel,
         * which is FREE.
         */
        fun fromLevelNumber(number: Int?): SubscriptionLevel {
            return when (number) {
                FREE.levelNumber -> FREE
                PREMIUM.levelNumber -> PREMIUM
                else -> defaultLevel()
            }
        }

        fun defaultLevel(): SubscriptionLevel {
            return FREE
        }

        fun MAX_LEVEL(): SubscriptionLevel {
            return PREMIUM
        }
    }
}
