/*
 * Error carrying one fixed message for a lost connection to the purchase server.
 */
package com.bellevia.ng.tax247.services

import com.bellevia.ng.tax247.net.response.NetError
import com.bellevia.ng.tax247.net.response.TranslatedNetError

class PurchaseServiceDisconnected : TranslatedNetError(errors = listOf(NetError("You were disconnected from the purchase server, please try again")))
