/*
 * Fetches tax content from the server through the ContentRoute api and hands the results to
 * callbacks in two ways. The get methods load one item by id, turn a Success payload into its app
 * model with asModel inside an Anko doAsync block, and pass null for anything else. The sync
 * methods request one page through PageableRequest and reshape the paged response with
 * convertContentFetchResult. They then start a database update for any returned list through that
 * type's ContentUpdateAsyncTask and forward the reshaped result. Every request goes through
 * makeAPICall from BaseNetRepository, which decides when the call lambda runs and delivers its
 * Tax247Result to the callback lambda.
 */
package com.bellevia.ng.tax247.net.repository

import com.bellevia.ng.tax247.data.model.CaselawItem
import com.bellevia.ng.tax247.data.model.CircularItem
import com.bellevia.ng.tax247.data.model.Covid19Item
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.data.model.NewsItem
import com.bellevia.ng.tax247.data.model.TaxEventItem
import com.bellevia.ng.tax247.data.model.TaxTreatyItem
import com.bellevia.ng.tax247.data.model.TaxalertItem
import com.bellevia.ng.tax247.net.request.PageableRequest
import com.bellevia.ng.tax247.net.response.NetError
import com.bellevia.ng.tax247.net.response.NewNetResponsePagedArray
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.response.TranslatedNetError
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
import com.bellevia.ng.tax247.net.routing.ContentRoute
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.info

/**
 * Holds no state besides the api route and a logger, so one instance can serve every content type,
 * and each call is independent and carries its own callback.
 */
class ContentRepository(private val api: ContentRoute) : BaseNetRepository() {
    /**
     * Logger named after this class; only convertContentFetchResult writes to it, logging page
     * counts.
     */
    private val log = AnkoLogger(this::class.java)

    //    GET individual item
    fun getNewsItem(contentId: Long, callback: (NewsItem?) -> Unit) {
        // The id is passed to the route inside a lambda, so makeAPICall decides when the request
        // runs; the second lambda receives the resulting Tax247Result.
        makeAPICall(
            call = { api.getNewsItem(contentId = contentId) },
            callback = {
                doAsync {
                    // The conversion runs inside doAsync, so the caller's callback is invoked on
                    // an Anko background thread, and callers that touch views must switch threads
                    // themselves.
                    val newsItem = when (it) {
                        is Tax247Result.Success -> {
                            // The safe cast as? yields null instead of throwing when asModel
                            // returns another model type, so a null data, a null result or a type
                            // mismatch all end as null.
                            it.data?.result?.asModel() as? NewsItem
                        }
                        else -> null
                    }
                    // Runs once for each result makeAPICall delivers, with null for errors and
                    // empty payloads alike, so a caller cannot tell a failed request from a
                    // missing item here.
                    callback(newsItem)
                }
            }

        )
    }

    /**
     * Same flow as getNewsItem, but casting to CircularItem; a payload of any other model type
     * gives null.
     */
    fun getCircularItem(contentId: Long, callback: (CircularItem?) -> Unit) {
        makeAPICall(
            call = { api.getCircularItem(contentId = contentId) },
            callback = {
                doAsync {
                    // Null for every non-Success result, including the else case of Tax247Result.
                    val circularItem = when (it) {
                        is Tax247Result.Success -> {
                            it.data?.result?.asModel() as? CircularItem
                        }
                        else -> null
                    }
                    callback(circularItem)
                }
            }

        )
    }

    /**
     * Same flow as getNewsItem against getCovid19Item; the local below is named newsItem but holds
     * a Covid19Item or null.
     */
    fun getCovid_19Items(contentId: Long, callback: (Covid19Item?) -> Unit) {
        makeAPICall(
            call = { api.getCovid19Item(contentId = contentId) },
            callback = {
                doAsync {
                    val newsItem = when (it) {
                        is Tax247Result.Success -> {
                            it.data?.result?.asModel() as? Covid19Item
                        }
                        else -> null
                    }
                    callback(newsItem)
                }
            }

        )
    }

    /**
     * Same flow as getNewsItem, cast to TaxalertItem.
     */
    fun getTaxalertItem(contentId: Long, callback: (TaxalertItem?) -> Unit) {
        makeAPICall(
            call = { api.getTaxalertItem(contentId = contentId) },
            callback = {
                doAsync {
                    val taxAlertItem = when (it) {
                        is Tax247Result.Success -> {
                            it.data?.result?.asModel() as? TaxalertItem
                        }
                        else -> null
                    }
                    callback(taxAlertItem)
                }
            }

        )
    }

    /**
     * Same flow as getNewsItem through getTaxEventItem, cast to TaxEventItem.
     */
    fun getEventItem(contentId: Long, callback: (TaxEventItem?) -> Unit) {
        makeAPICall(
            call = { api.getTaxEventItem(contentId = contentId) },
            callback = {
                doAsync {
                    val taxEventItem = when (it) {
                        is Tax247Result.Success -> {
                            it.data?.result?.asModel() as? TaxEventItem
                        }
                        else -> null
                    }
                    callback(taxEventItem)
                }
            }

        )
    }

    /**
     * Same flow as getNewsItem through getTaxTreatyItem, cast to TaxTreatyItem.
     */
    fun getTaxtreatyItem(contentId: Long, callback: (TaxTreatyItem?) -> Unit) {
        makeAPICall(
            call = { api.getTaxTreatyItem(contentId = contentId) },
            callback = {
                doAsync {
                    val taxTreatyItem = when (it) {
                        is Tax247Result.Success -> {
                            it.data?.result?.asModel() as? TaxTreatyItem
                        }
                        else -> null
                    }
                    callback(taxTreatyItem)
                }
            }

        )
    }

    /**
     * Same flow as getNewsItem, cast to LegislationItem.
     */
    fun getLegislationItem(contentId: Long, callback: (LegislationItem?) -> Unit) {
        makeAPICall(
            call = { api.getLegislationItem(contentId = contentId) },
            callback = {
                doAsync {
                    val legislationItem = when (it) {
                        is Tax247Result.Success -> {
                            it.data?.result?.asModel() as? LegislationItem
                        }
                        else -> null
                    }
                    callback(legislationItem)
                }
            }

        )
    }

    /**
     * Same flow as getNewsItem, cast to CaselawItem.
     */
    fun getCaselawItem(contentId: Long, callback: (CaselawItem?) -> Unit) {
        makeAPICall(
            call = { api.getCaselawItem(contentId = contentId) },
            callback = {
                doAsync {
                    val caselawItem = when (it) {
                        is Tax247Result.Success -> {
                            it.data?.result?.asModel() as? CaselawItem
                        }
                        else -> null
                    }
                    callback(caselawItem)
                }
            }

        )
    }

    /**
     * The defaults ask for page 0 with size 30 and afterTime 0L, all passed unchanged to
     * PageableRequest and sent as a map; for example, syncNewsItem(page = 2) asks for the third
     * block of 30 if pages count from 0.
     */
    fun syncNewsItem(page: Int = 0, size: Int = 30, afterTime: Long = 0L, callback: (Tax247Result<ContentRequestAppResponse<NewsNetItem>>) -> Unit) {
        makeAPICall(
            call = {
                api.getNews(PageableRequest(page, size, afterTime).getAsMap())
            },
            callback = {
                when (val result = convertContentFetchResult(it)) {
                    is Tax247Result.Success -> {
                        // result.data is the ContentRequestAppResponse built by
                        // convertContentFetchResult, and its data is the page's item list, which
                        // is null when any link of the server response chain was null.
                        val data = result.data?.data
                        if (data != null) {
                            // The database update is started before the callback is called and is
                            // not awaited here, so whether the rows are stored by the time the
                            // caller reacts depends on ContentUpdateAsyncTask.
                            updateDatabaseWithNewsContents(data)
                        }
                        // Success is forwarded even when the list was null, so callers must handle
                        // a Success that carries no items.
                        callback(result)
                    }
                    else -> callback(result)
                }
            }
        )
    }

    /**
     * Same flow as syncNewsItem for featured content; unlike the get methods, the sync callbacks
     * are called directly inside makeAPICall's callback without doAsync.
     */
    fun syncFeaturedItem(page: Int = 0, size: Int = 30, afterTime: Long = 0L, callback: (Tax247Result<ContentRequestAppResponse<FeaturedContentNetItem>>) -> Unit) {
        makeAPICall(
            call = { api.getFeaturedContent(PageableRequest(page, size, afterTime).getAsMap()) },
            callback = {
                when (val result = convertContentFetchResult(it)) {
                    is Tax247Result.Success -> {
                        val data = result.data?.data
                        if (data != null) {
                            updateDatabaseWithFeaturedContents(data)
                        }
                        callback(result)
                    }
                    else -> callback(result)
                }
            }
        )
    }

    /**
     * Same flow as syncNewsItem; the page goes to the caselaw update task.
     */
    fun syncCaselawItem(page: Int = 0, size: Int = 30, afterTime: Long = 0L, callback: (Tax247Result<ContentRequestAppResponse<CaselawNetItem>>) -> Unit) {
        makeAPICall(
            call = { api.getCaselaw(PageableRequest(page, size, afterTime).getAsMap()) },
            callback = {
                when (val result = convertContentFetchResult(it)) {
                    is Tax247Result.Success -> {
                        val data = result.data?.data
                        if (data != null) {
                            updateDatabaseWithCaselawContents(data)
                        }
                        callback(result)
                    }
                    else -> callback(result)
                }
            }
        )
    }

    /**
     * Same flow as syncNewsItem; the page goes to the circular update task.
     */
    fun syncCircularItem(page: Int = 0, size: Int = 30, afterTime: Long = 0L, callback: (Tax247Result<ContentRequestAppResponse<CircularNetItem>>) -> Unit) {
        makeAPICall(
            call = { api.getCircular(PageableRequest(page, size, afterTime).getAsMap()) },
            callback = {
                when (val result = convertContentFetchResult(it)) {
                    is Tax247Result.Success -> {
                        val data = result.data?.data
                        if (data != null) {
                            updateDatabaseWithCircularContents(data)
                        }
                        callback(result)
                    }
                    else -> callback(result)
                }
            }
        )
    }

    /**
     * Same flow as syncNewsItem; the page goes to the Covid19 update task.
     */
    fun syncCovid19Item(page: Int = 0, size: Int = 30, afterTime: Long = 0L, callback: (Tax247Result<ContentRequestAppResponse<Covid19NetItem>>) -> Unit) {
        makeAPICall(
            call = { api.getCovid19(PageableRequest(page, size, afterTime).getAsMap()) },
            callback = {
                when (val result = convertContentFetchResult(it)) {
                    is Tax247Result.Success -> {
                        val data = result.data?.data
                        if (data != null) {
                            updateDatabaseWithCovid19Contents(data)
                        }
                        callback(result)
                    }
                    else -> callback(result)
                }
            }
        )
    }

    /**
     * Same flow as syncNewsItem; the page goes to the tax alert update task.
     */
    fun syncTaxalertItem(page: Int = 0, size: Int = 30, afterTime: Long = 0L, callback: (Tax247Result<ContentRequestAppResponse<TaxAlertNetItem>>) -> Unit) {
        makeAPICall(
            call = { api.getTaxalert(PageableRequest(page, size, afterTime).getAsMap()) },
            callback = {
                when (val result = convertContentFetchResult(it)) {
                    is Tax247Result.Success -> {
                        val data = result.data?.data
                        if (data != null) {
                            updateDatabaseWithTaxalertContents(data)
                        }
                        callback(result)
                    }
                    else -> callback(result)
                }
            }
        )
    }


    /**
     * Same flow as syncNewsItem; the page goes to the tax treaty update task.
     */
    fun syncTaxTreatyItem(page: Int = 0, size: Int = 30, afterTime: Long = 0L, callback: (Tax247Result<ContentRequestAppResponse<TaxTreatyNetItem>>) -> Unit) {
        makeAPICall(
            call = { api.getTaxTreaty(PageableRequest(page, size, afterTime).getAsMap()) },
            callback = {
                when (val result = convertContentFetchResult(it)) {
                    is Tax247Result.Success -> {
                        val data = result.data?.data
                        if (data != null) {
                            updateDatabaseWithTaxTreatyContents(data)
                        }
                        callback(result)
                    }
                    else -> callback(result)
                }
            }
        )
    }

    /**
     * Same flow as syncNewsItem through api.getEvents; the page goes to the event update task.
     */
    fun syncTaxEventItem(page: Int = 0, size: Int = 30, afterTime: Long = 0L, callback: (Tax247Result<ContentRequestAppResponse<TaxEventNetItem>>) -> Unit) {
        makeAPICall(
            call = { api.getEvents(PageableRequest(page, size, afterTime).getAsMap()) },
            callback = {
                when (val result = convertContentFetchResult(it)) {
                    is Tax247Result.Success -> {
                        val data = result.data?.data
                        if (data != null) {
                            updateDatabaseWithEventContents(data)
                        }
                        callback(result)
                    }
                    else -> callback(result)
                }
            }
        )
    }


    /**
     * Same flow as syncNewsItem; the page goes to the legislation update task.
     */
    fun syncLegislationItem(page: Int = 0, size: Int = 30, afterTime: Long = 0L, callback: (Tax247Result<ContentRequestAppResponse<LegislationNetItem>>) -> Unit) {
        makeAPICall(
            call = { api.getLegislation(PageableRequest(page, size, afterTime).getAsMap()) },
            callback = {
                when (val result = convertContentFetchResult(it)) {
                    is Tax247Result.Success -> {
                        val data = result.data?.data
                        if (data != null) {
                            updateDatabaseWithLegislationContents(data)
                        }
                        callback(result)
                    }
                    else -> callback(result)
                }
            }
        )
    }

    /**
     * Same flow as syncNewsItem for act sections, with one extra branch for errors.
     */
    fun syncSectionItem(page: Int = 0, size: Int = 30, afterTime: Long = 0L, callback: (Tax247Result<ContentRequestAppResponse<ActSectionNetItem>>) -> Unit) {
        makeAPICall(
            call = { api.getSection(PageableRequest(page, size, afterTime).getAsMap()) },
            callback = {
                when (val result = convertContentFetchResult(it)) {
                    is Tax247Result.Success -> {
                        val data = result.data?.data
                        if (data != null) {
                            updateDatabaseWithSectionContents(data)
                        }
                        callback(result)
                    }
                    is Tax247Result.Error -> {
                        // Only this sync method has an Error branch of its own; it prints to
                        // standard output and then forwards the same result, so callers see the
                        // same thing as from the else branch.
                        System.out.print("error")
                        callback(result)
                    }
                    else -> callback(result)
                }
            }
        )
    }

    /**
     * Same flow as syncNewsItem for act subsections.
     */
    fun syncSubSectionItem(page: Int = 0, size: Int = 30, afterTime: Long = 0L, callback: (Tax247Result<ContentRequestAppResponse<ActSubSectionNetItem>>) -> Unit) {
        makeAPICall(
            call = { api.getSubSection(PageableRequest(page, size, afterTime).getAsMap()) },
            callback = {
                when (val result = convertContentFetchResult(it)) {
                    is Tax247Result.Success -> {
                        val data = result.data?.data
                        if (data != null) {
                            updateDatabaseWithSubsectionContents(data)
                        }
                        callback(result)
                    }
                    else -> callback(result)
                }
            }
        )
    }

    /**
     * Same flow as syncNewsItem for schedules.
     */
    fun syncScheduleItem(page: Int = 0, size: Int = 30, afterTime: Long = 0L, callback: (Tax247Result<ContentRequestAppResponse<ScheduleNetItem>>) -> Unit) {
        makeAPICall(
            call = { api.getSchedule(PageableRequest(page, size, afterTime).getAsMap()) },
            callback = {
                when (val result = convertContentFetchResult(it)) {
                    is Tax247Result.Success -> {
                        val data = result.data?.data
                        if (data != null) {
                            updateDatabaseWithScheduleContents(data)
                        }
                        callback(result)
                    }
                    else -> callback(result)
                }
            }
        )
    }

    /**
     * Same flow as syncNewsItem for sub legislation.
     */
    fun syncSubLegislationItem(page: Int = 0, size: Int = 30, afterTime: Long = 0L, callback: (Tax247Result<ContentRequestAppResponse<SubLegislationNetItem>>) -> Unit) {
        makeAPICall(
            call = { api.getSubLegislation(PageableRequest(page, size, afterTime).getAsMap()) },
            callback = {
                when (val result = convertContentFetchResult(it)) {
                    is Tax247Result.Success -> {
                        val data = result.data?.data
                        if (data != null) {
                            updateDatabaseWithSubLegislationContents(data)
                        }
                        callback(result)
                    }
                    else -> callback(result)
                }
            }
        )
    }

    /**
     * Reshapes a paged server response into the app's content response and keeps the result kind.
     * Success keeps its headers and netResponse, Error keeps its wrapped error, and any other
     * Tax247Result becomes an Error with one fixed message.
     */
    private fun <T> convertContentFetchResult(result: Tax247Result<NewNetResponsePagedArray<T>>): Tax247Result<ContentRequestAppResponse<T>> {
        return when (result) {
            is Tax247Result.Success -> {
                // Either count prints as null when result.data is null; this log line is
                // informational and does not change the result.
                log.info("Number of items ${result.data?.numberOfElements}, total pages ${result.data?.totalPages}")
                // Takes result.data.result.data as the item list and result.data.nextPage as
                // paging information; a null anywhere along the chain gives a null list or
                // nextPage instead of an exception.
                Tax247Result.Success(
                    ContentRequestAppResponse(result.data?.result?.data, result.data?.nextPage),
                    result.headers,
                    result.netResponse
                )
            }
            is Tax247Result.Error -> {
                // A new Error is built instead of returning result because the type parameter
                // changes from NewNetResponsePagedArray to ContentRequestAppResponse.
                Tax247Result.Error(result.wrappedError)
            }
            else -> Tax247Result.Error(
                TranslatedNetError(listOf(NetError("Could not fetch content at the moment")), null)
            )
        }
    }

    /**
     * Each of these helpers creates a fresh update task of its item type for every call and passes
     * the whole page as the single execute argument.
     */
    private fun updateDatabaseWithNewsContents(content: List<NewsNetItem>) {
        NewsNetItem.ContentUpdateAsyncTask().execute(content)
    }

    /**
     * Featured content is stored through its own task, separate from the per-type tasks.
     */
    private fun updateDatabaseWithFeaturedContents(content: List<FeaturedContentNetItem>) {
        FeaturedContentNetItem.ContentUpdateAsyncTask().execute(content)
    }

    private fun updateDatabaseWithCaselawContents(content: List<CaselawNetItem>) {
        CaselawNetItem.ContentUpdateAsyncTask().execute(content)
    }

    private fun updateDatabaseWithCircularContents(content: List<CircularNetItem>) {
        CircularNetItem.ContentUpdateAsyncTask().execute(content)
    }

    private fun updateDatabaseWithCovid19Contents(content: List<Covid19NetItem>) {
        Covid19NetItem.ContentUpdateAsyncTask().execute(content)
    }

    private fun updateDatabaseWithTaxalertContents(content: List<TaxAlertNetItem>) {
        TaxAlertNetItem.ContentUpdateAsyncTask().execute(content)
    }

    private fun updateDatabaseWithTaxTreatyContents(content: List<TaxTreatyNetItem>) {
        TaxTreatyNetItem.ContentUpdateAsyncTask().execute(content)
    }

    private fun updateDatabaseWithEventContents(content: List<TaxEventNetItem>) {
        TaxEventNetItem.ContentUpdateAsyncTask().execute(content)
    }


    private fun updateDatabaseWithLegislationContents(content: List<LegislationNetItem>) {
        LegislationNetItem.ContentUpdateAsyncTask().execute(content)
    }
//    ACT
    private fun updateDatabaseWithSectionContents(content: List<ActSectionNetItem>) {
        // Act section pages from syncSectionItem are stored here.
        ActSectionNetItem.ContentUpdateAsyncTask().execute(content)
    }
    /**
     * Act subsection pages from syncSubSectionItem are stored here.
     */
    private fun updateDatabaseWithSubsectionContents(content: List<ActSubSectionNetItem>) {
        ActSubSectionNetItem.ContentUpdateAsyncTask().execute(content)
    }
    /**
     * Schedule pages from syncScheduleItem are stored here.
     */
    private fun updateDatabaseWithScheduleContents(content: List<ScheduleNetItem>) {
        ScheduleNetItem.ContentUpdateAsyncTask().execute(content)
    }
    /**
     * Sub legislation pages from syncSubLegislationItem are stored here.
     */
    private fun updateDatabaseWithSubLegislationContents(content: List<SubLegislationNetItem>) {
        SubLegislationNetItem.ContentUpdateAsyncTask().execute(content)
    }
}
