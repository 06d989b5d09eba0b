/*
 * Error carrying one fixed message for a purchase subscription the user cancelled.
 */
package com.bellevia.ng.tax247.services

import com.bellevia.ng.tax247.net.response.NetError
import com.bellevia.ng.tax247.net.response.TranslatedNetError

class PurchaseUserCancelledError : TranslatedNetError(errors = listOf(NetError("Purchase subscription cancelled. please try again")))
