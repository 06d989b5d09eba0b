/*
 * Holds nullable subscription fields and exposes non-null views of them: a null active flag reads
 * as false, and the level number is mapped through SubscriptionLevel.fromLevelNumber.
 */
package com.bellevia.ng.tax247.data

class SubscriptionInformation {
    var subscriptionExpiry: Long? = null
    var activeSubscription: Boolean? = false
    val hasActiveSubscription: Boolean
        get() = activeSubscription ?: false
    var subscriptionLevel: Int? = 0
    val level: SubscriptionLevel
        get() = SubscriptionLevel.fromLevelNumber(subscriptionLevel)
}
