/*
 * Moshi fills both properties from the JSON keys contentType and accessLevel; either stays null
 * when its key is absent.
 */
package com.bellevia.ng.tax247.net.response

import com.bellevia.ng.tax247.data.SubscriptionLevel
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.Json

/**
 * The subscription level a content type needs.
 */
class ContentTypeAccessLevel {
    @Json(name = "contentType")
    var contentType: ContentType? = null

    @Json(name = "accessLevel")
    var accessLevel: SubscriptionLevel? = null
}
