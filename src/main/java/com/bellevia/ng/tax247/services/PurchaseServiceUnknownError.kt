/*
 * Error carrying one fixed message for a purchase that failed for an unknown reason.
 */
package com.bellevia.ng.tax247.services

import com.bellevia.ng.tax247.net.response.NetError
import com.bellevia.ng.tax247.net.response.TranslatedNetError

class PurchaseServiceUnknownError : TranslatedNetError(errors = listOf(NetError("An unknown error has occurred and your purchase was not completed. please try again")))
