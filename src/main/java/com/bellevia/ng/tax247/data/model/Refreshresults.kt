/*
 * Holds a token refresh reply: a nested token and a validation code, all nullable and starting as
 * null.
 */
package com.bellevia.ng.tax247.data.model

class Refreshresults {
    var token: Refreshtoken? = null
    var validationCode: String? = null

    class Refreshtoken {
        var access_token: String? = null
        var refresh_token: String? = null
        var instanceDate: String? = null
        var session_state: String? = null
        val expires_in: String? = null
    }
}
