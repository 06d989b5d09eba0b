/*
 * NetResponse envelope typed to a Boolean result, with no additions.
 */
package com.bellevia.ng.tax247.net.response

class NetErrorResponse : NetResponse<Boolean>()
