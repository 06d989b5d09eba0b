/*
 * Runs free-text and legislation searches against the search service, logs each outcome as an
 * analytics event and hands the results to a callback that receives them as its receiver. Each
 * search kind keeps the Disposable of its latest call and disposes it before starting another, so
 * at most one request per kind is tracked at a time.
 */
package com.bellevia.ng.tax247.net.repository

import com.bellevia.ng.tax247.net.APIFactory
import com.bellevia.ng.tax247.net.request.LegislationSearchRequest
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.response.models.AdvancedLegislationSearchData
import com.bellevia.ng.tax247.net.response.models.SearchDataModelBean
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import com.bellevia.ng.tax247.reporting.AppReportingParam
import com.bellevia.ng.tax247.reporting.AppReportingParamName
import io.reactivex.disposables.Disposable

class SearchRepository : BaseNetRepository() {
    private val api = APIFactory.searchService
    private var searchDisposable: Disposable? = null
    private var legislationSearchDisposable: Disposable? = null

    fun performSearch(query: String, callback: (List<SearchDataModelBean>?).() -> Unit) {
        // Disposing the earlier call stops a slower, older query from delivering its results after
        // a newer one.
        searchDisposable?.dispose()
        searchDisposable = makeAPICall(
            { api.performSearch(query) },
            {
                when (it) {
                    is Tax247Result.Success -> {
                        // A success with no body or no result list counts as zero hits, so
                        // search_count is logged as 0 and the callback gets an empty list.
                        val items = it.data?.result ?: listOf()
                        AppReportingParam()
                            .addParameter(AppReportingParamName.search_count, items.size)
                            .addParameter(AppReportingParamName.search_term, query)
                            .logEvent(AppReportingEvent.search_successful)
                        callback.invoke(items)
                    }
                    is Tax247Result.Error -> {
                        // One parameter set carrying the error and the term is logged under two
                        // events: one for search failures and one for request errors in general.
                        val param = AppReportingParam()
                            .error(it.wrappedError, null)
                            .addParameter(AppReportingParamName.search_term, query)
                        param.logEvent(AppReportingEvent.search_failure)
                        param.logEvent(AppReportingEvent.request_error)
                        // On failure plain search gives the callback an empty list, while
                        // legislation search gives it null.
                        callback.invoke(listOf())
                    }
                }
            }
        )
    }

    fun performLegislationSearch(request: LegislationSearchRequest, query: String, callback: (AdvancedLegislationSearchData?).() -> Unit) {
        legislationSearchDisposable?.dispose()
        legislationSearchDisposable = makeAPICall(
            { api.searchLegislation(request, query) },
            {
                when (it) {
                    is Tax247Result.Success -> {
                        val result = it.data?.result
                        // The logged count comes from the server's recordCount, not from the
                        // number of items returned, so a paged response can report more hits than
                        // it carries; a null result is logged as 0.
                        val totalNumberOfItems = result?.recordCount ?: 0
                        AppReportingParam()
                            .addParameter(AppReportingParamName.search_count, totalNumberOfItems)
                            .addParameter(AppReportingParamName.search_term, query)
                            .logEvent(AppReportingEvent.search_successful)
                        callback.invoke(result)
                    }
                    is Tax247Result.Error -> {
                        val param = AppReportingParam()
                            .error(it.wrappedError, null)
                            .addParameter(AppReportingParamName.search_term, query)
                        param.logEvent(AppReportingEvent.search_failure)
                        param.logEvent(AppReportingEvent.request_error)
                        // Null here tells the caller the request failed. A success whose body has
                        // no result also reaches the callback as null, but it is logged as a
                        // successful search.
                        callback.invoke(null)
                    }
                }
            }
        )
    }
}
