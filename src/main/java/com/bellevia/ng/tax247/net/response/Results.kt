package com.bellevia.ng.tax247.net.response

/**
 * Property names match the JSON keys as written; either list may be missing.
 */
class Results<T> {
    var all_categories: List<T>? = null
    var data: List<T>? = null
}
