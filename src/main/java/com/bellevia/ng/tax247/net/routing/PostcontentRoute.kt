package com.bellevia.ng.tax247.net.routing

import com.bellevia.ng.tax247.data.model.PITBody
import com.bellevia.ng.tax247.data.model.PITResults
import com.bellevia.ng.tax247.net.response.NetResponse

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PostcontentRoute {

    /**
     * Defines the root for the api endpoint
     */
    companion object {

        /**
         * Same constant-false check as the other routes, so this always resolves to the default
         * host.
         */
        val serviceRootUrl : String
            get() {
                // Build type is fixed to "prod"; only a "dev" build would use the tunnel host
                if("prod" == "dev") {
                    return "https://dev1.tunnel.example"
                }
                return DefaultRouting.defaultPath()
            }

    }

    /**
     * The PIT input is posted as a JSON body, and the computed result arrives wrapped in
     * NetResponse.
     */
    @POST ("api/content/pit/v1/compute")
    fun calculatePitYearly (@Body  body: PITBody): Observable<Response<NetResponse<PITResults>>>
}
