package com.bellevia.ng.tax247.net.routing

open class DefaultRouting {

    companion object {
        /**
         * Single base URL that every route's serviceRootUrl falls back to.
         */
        fun defaultPath() : String {
            return "https://api.service.example"
        }
    }
}
