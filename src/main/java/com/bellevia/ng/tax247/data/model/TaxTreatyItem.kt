/*
 * Treaty content item that adds signing, enforcement and effective timestamps and a signing place.
 */
package com.bellevia.ng.tax247.data.model

import java.util.Date

class TaxTreatyItem : Tax247ContentBase() {
    var dateOfSigning: Long = 0
    var placeOfSigning: String ?= null
    var dateOfEnforcement: Long = 0
    var effectiveDate: Long = 0

    /**
     * All three date getters return null for a stored value of 0 or less, so unset dates do not
     * show as 1970.
     */
    fun getEnforcementDate(): Date? {
        return if (dateOfEnforcement > 0) Date(dateOfEnforcement) else null
    }

    fun getSigningDate(): Date? {
        return if (dateOfSigning > 0) Date(dateOfSigning) else null
    }

    fun getTaxTreatyEffectiveDate(): Date? {
        return if (effectiveDate > 0) Date(effectiveDate) else null
    }
}
