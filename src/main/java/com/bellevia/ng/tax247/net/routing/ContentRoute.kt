/*
 * Retrofit interface for reading published content. Each content type has a list call that takes
 * arbitrary query parameters and returns a paged wrapper. Most types also have a call that fetches
 * one item by numeric id inside a single-item wrapper. Every call returns an RxJava Observable of
 * the raw Retrofit Response, so callers see HTTP status and body together, and the request runs
 * only once something subscribes. Paths have no leading slash, so they resolve against the base
 * URL's path that the Retrofit builder is given.
 */
package com.bellevia.ng.tax247.net.routing

import com.bellevia.ng.tax247.net.response.NetResponse
import com.bellevia.ng.tax247.net.response.NewNetResponsePagedArray
import com.bellevia.ng.tax247.net.response.models.ActSectionNetItem
import com.bellevia.ng.tax247.net.response.models.ActSubSectionNetItem
import com.bellevia.ng.tax247.net.response.models.CaselawNetItem
import com.bellevia.ng.tax247.net.response.models.CircularNetItem
import com.bellevia.ng.tax247.net.response.models.Covid19NetItem
import com.bellevia.ng.tax247.net.response.models.FeaturedContentNetItem
import com.bellevia.ng.tax247.net.response.models.LegislationNetItem
import com.bellevia.ng.tax247.net.response.models.NewsNetItem
import com.bellevia.ng.tax247.net.response.models.ScheduleNetItem
import com.bellevia.ng.tax247.net.response.models.SubLegislationNetItem
import com.bellevia.ng.tax247.net.response.models.TaxAlertNetItem
import com.bellevia.ng.tax247.net.response.models.TaxEventNetItem
import com.bellevia.ng.tax247.net.response.models.TaxTreatyNetItem

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * List paths follow api/content/fetch/<type>/all and item paths follow
 * api/content/fetch/<type>/item/{id}. The type segment does not always match the Kotlin name: it
 * is tax_event for events, act_section for sections, double_tax_treaty for treaties and taxalert
 * for tax alerts. A new endpoint must copy the server's segment exactly.
 */
interface ContentRoute {

    /**
     * Get the root url for the service
     */
    companion object {
        /**
         * Unlike the other routes, this getter has no build-type branch and returns
         * DefaultRouting.defaultPath() directly; it is evaluated again on every read.
         */
        val serviceRootUrl: String
            get() = DefaultRouting.defaultPath()
    }

    // News
    @GET("api/content/fetch/news/all")
    fun getNews(@QueryMap request: Map<String, String>): Observable<Response<NewNetResponsePagedArray<NewsNetItem>>>

    /**
     * The Long id is written into the path as its decimal string, so getNewsItem(42) requests
     * api/content/fetch/news/item/42. The single-item result uses NetResponse, not the
     * NewNetResponsePagedArray wrapper that getNews uses.
     */
    @GET("api/content/fetch/news/item/{id}")
    fun getNewsItem(@Path("id") contentId : Long): Observable<Response<NetResponse<NewsNetItem>>>

    // Caselaw
    @GET("api/content/fetch/caselaw/all")
    fun getCaselaw(@QueryMap request: Map<String, String>): Observable<Response<NewNetResponsePagedArray<CaselawNetItem>>>

    @GET("api/content/fetch/caselaw/item/{id}")
    fun getCaselawItem(@Path("id") contentId : Long): Observable<Response<NetResponse<CaselawNetItem>>>

    // Circular
    @GET("api/content/fetch/circular/all")
    fun getCircular(@QueryMap request: Map<String, String>): Observable<Response<NewNetResponsePagedArray<CircularNetItem>>>

    @GET("api/content/fetch/circular/item/{id}")
    fun getCircularItem(@Path("id") contentId : Long): Observable<Response<NetResponse<CircularNetItem>>>

    // Events
    @GET("api/content/fetch/tax_event/all")
    fun getEvents(@QueryMap request: Map<String, String>): Observable<Response<NewNetResponsePagedArray<TaxEventNetItem>>>

    @GET("api/content/fetch/tax_event/item/{id}")
    fun getTaxEventItem(@Path("id") contentId : Long): Observable<Response<NetResponse<TaxEventNetItem>>>

    // Legislation endpoints
    @GET("api/content/fetch/legislation/all")
    fun getLegislation(@QueryMap request: Map<String, String>): Observable<Response<NewNetResponsePagedArray<LegislationNetItem>>>

    /**
     * Sub-legislation, act sections, sub-sections, featured content and schedules have only list
     * calls here; fetching one of their items by id needs a new method.
     */
    @GET("api/content/fetch/legislation/item/{id}")
    fun getLegislationItem(@Path("id") contentId : Long): Observable<Response<NetResponse<LegislationNetItem>>>


    // Sub-Legislation endpoints
    @GET("api/content/fetch/sublegislation/all")
    fun getSubLegislation(@QueryMap request: Map<String, String>): Observable<Response<NewNetResponsePagedArray<SubLegislationNetItem>>>

    // Section endpoints
    @GET("api/content/fetch/act_section/all")
    fun getSection(@QueryMap request: Map<String, String>): Observable<Response<NewNetResponsePagedArray<ActSectionNetItem>>>

    // Sub-section
    @GET("api/content/fetch/sub_section/all")
    fun getSubSection(@QueryMap request: Map<String, String>): Observable<Response<NewNetResponsePagedArray<ActSubSectionNetItem>>>

    // Dtt End points
    @GET("api/content/fetch/double_tax_treaty/all")
    fun getTaxTreaty(@QueryMap request: Map<String, String>): Observable<Response<NewNetResponsePagedArray<TaxTreatyNetItem>>>

    @GET("api/content/fetch/double_tax_treaty/item/{id}")
    fun getTaxTreatyItem(@Path("id") contentId : Long): Observable<Response<NetResponse<TaxTreatyNetItem>>>

    // featured end-point
    @GET("api/content/fetch/featured_content/all")
    fun getFeaturedContent(@QueryMap request: Map<String, String>): Observable<Response<NewNetResponsePagedArray<FeaturedContentNetItem>>>

    // covid  end-point
    @GET("api/content/fetch/covid_19/all")
    fun getCovid19(@QueryMap request: Map<String, String>): Observable<Response<NewNetResponsePagedArray<Covid19NetItem>>>

    @GET("api/content/fetch/covid_19/item/{id}")
    fun getCovid19Item(@Path("id") contentId : Long): Observable<Response<NetResponse<Covid19NetItem>>>

    // schedule end-point
    @GET("api/content/fetch/schedule/all")
    fun getSchedule(@QueryMap request: Map<String, String>): Observable<Response<NewNetResponsePagedArray<ScheduleNetItem>>>

    // tax-alert end-point
    @GET("api/content/fetch/taxalert/all")
    fun getTaxalert(@QueryMap request: Map<String, String>): Observable<Response<NewNetResponsePagedArray<TaxAlertNetItem>>>

    /**
     * A non-2xx reply still arrives as an emitted Response carrying its error code and body; only
     * transport or conversion failures reach onError.
     */
    @GET("api/content/fetch/taxalert/item/{id}")
    fun getTaxalertItem(@Path("id") contentId : Long): Observable<Response<NetResponse<TaxAlertNetItem>>>
}
