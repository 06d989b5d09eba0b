/*
 * Error carrying one fixed message for buying an item already owned.
 */
package com.bellevia.ng.tax247.services

import com.bellevia.ng.tax247.net.response.NetError
import com.bellevia.ng.tax247.net.response.TranslatedNetError

class PurchaseAlreadyOwned : TranslatedNetError(errors = listOf(NetError("You seem to have already owned this item")))
