/*
 * Creates one Retrofit service per route interface when the companion object initializes. All of
 * the services share one OkHttp client that runs an AuthenticationInterceptor, a Moshi converter
 * with Kotlin reflection, and RxJava 2 call adapters. The builders differ only in base URL, which
 * each takes from its route's serviceRootUrl. The services are public vals, created eagerly in
 * declaration order on first access to the companion, so a failing builder fails the whole
 * companion.
 */
package com.bellevia.ng.tax247.net

import com.bellevia.ng.tax247.net.interceptors.AuthenticationInterceptor
import com.bellevia.ng.tax247.net.routing.ContentRoute
import com.bellevia.ng.tax247.net.routing.OauthRoute
import com.bellevia.ng.tax247.net.routing.PostcontentRoute
import com.bellevia.ng.tax247.net.routing.PreferenceRoute
import com.bellevia.ng.tax247.net.routing.SearchRoute
import com.bellevia.ng.tax247.net.routing.SubscriptionRoute
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Retrofit service factory
 * It will be configured to work with
 *
 * Retrofit 2, Moshi (as JSON converter) and RxJava
 * with REST based service
 * And OkHttp client as a network engine.
 */

class APIFactory {


    companion object {

        /**
         * Must stay declared above every service val: companion properties initialize in textual
         * order, and a service built earlier would pass a null client to Retrofit, which rejects
         * it.
         */
        private val defaultClient = OkHttpClient().newBuilder().addInterceptor(AuthenticationInterceptor()).build()

        /**
         * Adds reflection support for Kotlin classes (and their @Json names). The services below
         * build their converters with it.
         */
        fun getMoshi() : Moshi {
            // Each call builds a fresh Moshi instance, so each of the six services gets its own.
            val builder = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
            return builder.build()
        }


        /**
         * Retrofit requires the base URL to end in a slash, and a bad URL throws here during
         * companion initialization.
         */
        val oauthService = oauthBuilder().create(OauthRoute::class.java)
        private fun oauthBuilder(): Retrofit {

            return Retrofit.Builder()
                    .client(defaultClient)
                    .baseUrl(OauthRoute.serviceRootUrl)
                    .addConverterFactory(MoshiConverterFactory.create(getMoshi()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

        }

        /**
         * Built against PostcontentRoute's base URL, with the same client, converter and adapter
         * as the other services.
         */
        val contentauth = postcontentBuilder().create(PostcontentRoute::class.java)
        private fun postcontentBuilder(): Retrofit {
            return Retrofit.Builder()
                    .client(defaultClient)
                    .baseUrl(PostcontentRoute.serviceRootUrl)
                    .addConverterFactory(MoshiConverterFactory.create(getMoshi()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

        }

        val contentService = contentBuilder().create(ContentRoute::class.java)
        private fun contentBuilder(): Retrofit {
            return Retrofit.Builder()
                    .client(defaultClient)
                    .baseUrl(ContentRoute.serviceRootUrl)
                    .addConverterFactory(MoshiConverterFactory.create(getMoshi()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

        }

        val preferenceService = preferenceBuilder().create(PreferenceRoute::class.java)
        private fun preferenceBuilder(): Retrofit {

            return Retrofit.Builder()
                    .client(defaultClient)
                    .baseUrl(PreferenceRoute.serviceRootUrl)
                    .addConverterFactory(MoshiConverterFactory.create(getMoshi()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

        }

        /**
         * Like every other service here, search calls go through AuthenticationInterceptor because
         * they share defaultClient.
         */
        val searchService = searchBuilder().create(SearchRoute::class.java)
        private fun searchBuilder(): Retrofit {

            return Retrofit.Builder()
                    .client(defaultClient)
                    .baseUrl(SearchRoute.serviceRootUrl)
                    .addConverterFactory(MoshiConverterFactory.create(getMoshi()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

        }

        val subscriptionService = subscriptionBuilder().create(SubscriptionRoute::class.java)
        private fun subscriptionBuilder(): Retrofit {

            return Retrofit.Builder()
                    .client(defaultClient)
                    .baseUrl(SubscriptionRoute.serviceRootUrl)
                    .addConverterFactory(MoshiConverterFactory.create(getMoshi()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

        }


    }
}
