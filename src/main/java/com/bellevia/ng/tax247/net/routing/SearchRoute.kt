/*
 * Retrofit interface for search. It offers a general text search that returns an array of results,
 * and a legislation search that posts a structured request plus a query term.
 */
package com.bellevia.ng.tax247.net.routing

import com.bellevia.ng.tax247.net.request.LegislationSearchRequest
import com.bellevia.ng.tax247.net.response.NetResponse
import com.bellevia.ng.tax247.net.response.NetResponseArray
import com.bellevia.ng.tax247.net.response.models.AdvancedLegislationSearchData
import com.bellevia.ng.tax247.net.response.models.SearchDataModelBean

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchRoute {

    /**
     * Defines the root for the api endpoint
     */
    companion object {

        val serviceRootUrl : String
            get() {
                val defaultUrl = DefaultRouting.defaultPath()
                // Build type is fixed to "prod"; only a "dev" build would use the tunnel host
                if("prod" == "dev") {
                    return "https://dev3.tunnel.example"
                }

                return defaultUrl
            }

    }

    /**
     * Although this is a POST, the term goes in the URL as the query parameter, URL-encoded by
     * Retrofit, and no body is sent.
     */
    @POST("api/search")
    fun performSearch(@Query("query") query: String):
            Observable<Response<NetResponseArray<SearchDataModelBean>>>

    /**
     * Sends both a LegislationSearchRequest body and the term as the q parameter; a single result
     * object comes back, not an array.
     */
    @POST("api/search/legislation-search/query")
    fun searchLegislation(@Body request: LegislationSearchRequest, @Query("q") query: String):
            Observable<Response<NetResponse<AdvancedLegislationSearchData>>>

}
