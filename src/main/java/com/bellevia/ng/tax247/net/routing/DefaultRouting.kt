package com.bellevia.ng.tax247.net.routing

open class DefaultRouting {

    companion object {
        /**
         * Single base URL that every route's serviceRootUrl falls back to. The system property
         * tax247.baseUrl, where set, points it at another server (a local stand-in, for example).
         */
        fun defaultPath() : String {
            return System.getProperty("tax247.baseUrl") ?: "https://api.service.example"
        }
    }
}
