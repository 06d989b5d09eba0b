/*
 * Fetches new content from the network for one content type at a time and walks through the
 * server's pages until no next page is reported. Each update method works out a start timestamp,
 * either from the value ContentDatasource gives for that type's last content or from the one
 * passed in. It then calls the matching repository sync method and, on success, calls itself again
 * with the returned next page, the same size and the same timestamp. When the last page arrives, a
 * finished Legislation sync starts Section, Schedule and SubLegislation syncs, and a finished
 * Section sync starts SubSection. onCleared releases the shared repository.
 */
package com.bellevia.ng.tax247.data

import androidx.lifecycle.ViewModel

import com.bellevia.ng.tax247.net.APIFactory
import com.bellevia.ng.tax247.net.repository.ContentRepository
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.utils.enums.ContentType

import java.util.Date

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.info

class ContentStreamUpdateLoader : ViewModel() {

    /**
     * Logger used by the Legislation, Section, SubSection, Schedule and SubLegislation chains to
     * record each synced page.
     */
    val log = AnkoLogger(javaClass)

    /**
     * One repository instance serves every sync chain in this ViewModel, and onCleared calls
     * cleanUp on it.
     */
    private val contentService = ContentRepository(APIFactory.contentService)

    /**
     * Entry point that picks the sync chain for the given type; ContentType values not listed in
     * the when start nothing.
     */
    fun updateContentTypeFromNetwork(contentType: ContentType) {
        // Anko's doAsync runs the block on a background executor, so the datasource lookup and the
        // first request of the chosen chain happen off the caller's thread.
        doAsync {
            when (contentType) {
                ContentType.News -> updateNewsItem()
                ContentType.FeaturedContent -> updateFeaturedContentItem()
                ContentType.Caselaw -> updateCaselawContentItem()
                ContentType.Circular -> updateCircularContentItem()
                ContentType.Covid_19 -> updateCovid19ContentItem()
                ContentType.TaxTreaty -> updateTaxtreatyContentItem()
                ContentType.Taxalert -> updateTaxalertContentItem()
                ContentType.Events -> updateEventContentItem()
                ContentType.Legislation -> updateLegislationContentItem()
                ContentType.Section -> updateSectionContentItem()
                ContentType.SubSection -> updateSubSectionContentItem()
                ContentType.Schedule -> updateSchedulesContentItem()
                ContentType.SubLegislation -> updateSubLegislationContentItem()
                else -> {}
            }
        }
    }

    /**
     * A dateTime of -1 means no timestamp was passed and one must be computed; recursive calls for
     * later pages always pass the timestamp chosen on the first call.
     */
    fun updateNewsItem(page: Int = 0, size: Int = 30, dateTime: Long = -1, requestCount: Int = 1) {
        val updateTime = if (dateTime == -1L) {
            // A null last-content value counts as 0, which means nothing is known yet for News.
            val lastDate = ContentDatasource.getInstance()
                .getLastContentForType(ContentType.News)?.toLong() ?: 0L
            // News is only synced back two 30-day periods, in seconds
            val twoMonths = 2 * 2592000L
            // Date().time is in milliseconds, so the 5,184,000 seconds are scaled by 1000. For
            // example, with a current time of 10,000,000,000 ms the floor is 4,816,000,000 ms.
            val twoMonthsAgo = Date().time - (twoMonths * 1000)
            var timeToUse = lastDate
            // The start is clamped to the floor, so an old or missing last value never asks for
            // more than about two months of News. With the numbers above, a last value of 0
            // becomes 4,816,000,000.
            if (timeToUse < twoMonthsAgo) {
                timeToUse = twoMonthsAgo
            }
            // Adding 1 moves the start just past the last known value, giving 4,816,000,001 in the
            // example above.
            timeToUse + 1L
        } else {
            dateTime
        }

        // Only a Success result that carries data with a nextPage leads to another request. Any
        // other result ends the chain without retrying.
        contentService.syncNewsItem(page, size, updateTime) { result ->
            when (result) {
                is Tax247Result.Success -> {
                    // If data or nextPage is null, this was the last page and the News sync stops
                    // here.
                    result.data
                        ?.nextPage
                        ?.let { updateNewsItem(it, size, updateTime, requestCount + 1) }
                }
                else -> {}
            }
        }
    }

    fun updateFeaturedContentItem(
        page: Int = 0,
        size: Int = 30,
        dateTime: Long = -1,
        requestCount: Int = 1
    ) {
        // Unlike News, there is no two-month floor. With no last value the start is 0 + 1 = 1, so
        // every item from the beginning is requested.
        val updateTime = if (dateTime == -1L) {
            val lastDate = ContentDatasource.getInstance()
                .getLastContentForType(ContentType.FeaturedContent)?.toLong() ?: 0L
            lastDate + 1L
        } else {
            dateTime
        }

        // Pagination keeps the first call's updateTime and size, so every page of one run is
        // filtered by the same cut-off.
        contentService.syncFeaturedItem(page, size, updateTime) { result ->
            when (result) {
                is Tax247Result.Success -> {
                    result.data
                        ?.nextPage
                        ?.let { updateFeaturedContentItem(it, size, updateTime, requestCount + 1) }
                }
                else -> {}
            }
        }
    }

    fun updateCaselawContentItem(
        page: Int = 0,
        size: Int = 30,
        dateTime: Long = -1,
        requestCount: Int = 1
    ) {
        // The same start rule as FeaturedContent applies: the last Caselaw value plus 1, or 1 when
        // there is none.
        val updateTime = if (dateTime == -1L) {
            val lastDate = ContentDatasource.getInstance()
                .getLastContentForType(ContentType.Caselaw)?.toLong() ?: 0L
            lastDate + 1L
        } else {
            dateTime
        }

        // A failed page stops the Caselaw chain. Pages already received are not requested again by
        // this run.
        contentService.syncCaselawItem(page, size, updateTime) { result ->
            when (result) {
                is Tax247Result.Success -> {
                    result.data
                        ?.nextPage
                        ?.let { updateCaselawContentItem(it, size, updateTime, requestCount + 1) }
                }
                else -> {}
            }
        }
    }

    fun updateCircularContentItem(
        page: Int = 0,
        size: Int = 30,
        dateTime: Long = -1,
        requestCount: Int = 1
    ) {
        // The same start rule applies for Circular: the last value plus 1, or 1 when nothing is
        // known.
        val updateTime = if (dateTime == -1L) {
            val lastDate = ContentDatasource.getInstance()
                .getLastContentForType(ContentType.Circular)?.toLong() ?: 0L
            lastDate + 1L
        } else {
            dateTime
        }

        contentService.syncCircularItem(page, size, updateTime) { result ->
            when (result) {
                is Tax247Result.Success -> {
                    result.data
                        ?.nextPage
                        ?.let { updateCircularContentItem(it, size, updateTime, requestCount + 1) }
                }
                else -> {}
            }
        }
    }

    fun updateCovid19ContentItem(
        page: Int = 0,
        size: Int = 30,
        dateTime: Long = -1,
        requestCount: Int = 1
    ) {
        // The same start rule applies for Covid_19: the last value plus 1, or 1 when nothing is
        // known.
        val updateTime = if (dateTime == -1L) {
            val lastDate = ContentDatasource.getInstance()
                .getLastContentForType(ContentType.Covid_19)?.toLong() ?: 0L
            lastDate + 1L
        } else {
            dateTime
        }

        contentService.syncCovid19Item(page, size, updateTime) { result ->
            when (result) {
                is Tax247Result.Success -> {
                    result.data
                        ?.nextPage
                        ?.let { updateCovid19ContentItem(it, size, updateTime, requestCount + 1) }
                }
                else -> {}
            }
        }
    }

    fun updateTaxalertContentItem(
        page: Int = 0,
        size: Int = 30,
        dateTime: Long = -1,
        requestCount: Int = 1
    ) {
        // The same start rule applies for Taxalert: the last value plus 1, or 1 when nothing is
        // known.
        val updateTime = if (dateTime == -1L) {
            val lastDate = ContentDatasource.getInstance()
                .getLastContentForType(ContentType.Taxalert)?.toLong() ?: 0L
            lastDate + 1L
        } else {
            dateTime
        }

        contentService.syncTaxalertItem(page, size, updateTime) { result ->
            when (result) {
                is Tax247Result.Success -> {
                    result.data
                        ?.nextPage
                        ?.let { updateTaxalertContentItem(it, size, updateTime, requestCount + 1) }
                }
                else -> {}
            }
        }
    }

    fun updateTaxtreatyContentItem(
        page: Int = 0,
        size: Int = 30,
        dateTime: Long = -1,
        requestCount: Int = 1
    ) {
        // The same start rule applies for TaxTreaty: the last value plus 1, or 1 when nothing is
        // known.
        val updateTime = if (dateTime == -1L) {
            val lastDate = ContentDatasource.getInstance()
                .getLastContentForType(ContentType.TaxTreaty)?.toLong() ?: 0L
            lastDate + 1L
        } else {
            dateTime
        }

        contentService.syncTaxTreatyItem(page, size, updateTime) { result ->
            when (result) {
                is Tax247Result.Success -> {
                    result.data
                        ?.nextPage
                        ?.let { updateTaxtreatyContentItem(it, size, updateTime, requestCount + 1) }
                }
                else -> {}
            }
        }
    }

    fun updateEventContentItem(
        page: Int = 0,
        size: Int = 30,
        dateTime: Long = -1,
        requestCount: Int = 1
    ) {
        val updateTime = if (dateTime == -1L) {
            val lastDate = ContentDatasource.getInstance()
                .getLastContentForType(ContentType.Events)?.toLong() ?: 0L
            lastDate + 1L
        } else {
            dateTime
        }

        // Events are fetched through syncTaxEventItem, using the same paging pattern as the other
        // types.
        contentService.syncTaxEventItem(page, size, updateTime) { result ->
            when (result) {
                is Tax247Result.Success -> {
                    result.data
                        ?.nextPage
                        ?.let { updateEventContentItem(it, size, updateTime, requestCount + 1) }
                }
                else -> {}
            }
        }
    }

    fun updateLegislationContentItem(
        page: Int = 0,
        size: Int = 30,
        dateTime: Long = -1,
        requestCount: Int = 1
    ) {
        // The same start rule applies for Legislation. Its completion also decides when the
        // dependent types below are synced.
        val updateTime = if (dateTime == -1L) {
            val lastDate = ContentDatasource.getInstance()
                .getLastContentForType(ContentType.Legislation)?.toLong() ?: 0L
            lastDate + 1L
        } else {
            dateTime
        }

        contentService.syncLegislationItem(page, size, updateTime) { result ->
            when (result) {
                is Tax247Result.Success -> {
                    // This flag becomes true only when a next page is requested, so the block
                    // further down runs once, on the final successful page.
                    var doneSpawning = false
                    log.info("Synced Legislation $page")
                    result.data
                        ?.nextPage
                        ?.let {
                            doneSpawning = true
                            updateLegislationContentItem(it, size, updateTime, requestCount + 1)
                        }

                    // Once the last legislation page is in, sync the dependent content
                    if (!doneSpawning) {
                        // Each dependent sync gets its own doAsync, so the three can run at the
                        // same time. Each one computes its own start timestamp when it begins. If
                        // any Legislation page fails, none of them is started by this chain.
                        doAsync { updateSectionContentItem() }
                        doAsync { updateSchedulesContentItem() }
                        doAsync { updateSubLegislationContentItem() }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Sections default to 350 items per page, not 30, so fewer requests are needed for this type.
     */
    fun updateSectionContentItem(
        page: Int = 0,
        size: Int = 350,
        dateTime: Long = -1,
        requestCount: Int = 1
    ) {
        val updateTime = if (dateTime == -1L) {
            val lastDate = ContentDatasource.getInstance()
                .getLastContentForType(ContentType.Section)?.toLong() ?: 0L
            lastDate + 1L
        } else {
            dateTime
        }

        contentService.syncSectionItem(page, size, updateTime) { result ->
            when (result) {
                is Tax247Result.Success -> {
                    var doneSpawning = false
                    // The log line shows the next page number, or null when this is the last page,
                    // together with the shared timestamp.
                    log.info("Synced Section $page, requesting => ${result.data?.nextPage} for date $updateTime")
                    result.data
                        ?.nextPage
                        ?.let {
                            doneSpawning = true
                            updateSectionContentItem(it, size, updateTime, requestCount + 1)
                        }

                    // SubSection is started only after the Section chain reaches a page with no
                    // nextPage. A failed Section page prevents it.
                    if (!doneSpawning) {
                        doAsync { updateSubSectionContentItem() }
                    }
                }
                else -> {}
            }
        }
    }

    fun updateSubSectionContentItem(
        page: Int = 0,
        size: Int = 350,
        dateTime: Long = -1,
        requestCount: Int = 1
    ) {
        // When called from the Section chain or the dispatcher with the default -1, the start
        // comes from the last SubSection value.
        val updateTime = if (dateTime == -1L) {
            val lastDate = ContentDatasource.getInstance()
                .getLastContentForType(ContentType.SubSection)?.toLong() ?: 0L
            // Unlike every other type, no 1 is added here, so the start equals the last known
            // value itself. With nothing known it is 0.
            lastDate
        } else {
            dateTime
        }

        // SubSections also use the 350-item default page size and the same success-only
        // pagination.
        contentService.syncSubSectionItem(page, size, updateTime) { result ->
            when (result) {
                is Tax247Result.Success -> {
                    log.info("Synced Sub Section $page, requesting => ${result.data?.nextPage} for date $updateTime")
                    result.data
                        ?.nextPage
                        ?.let { updateSubSectionContentItem(it, size, updateTime, requestCount + 1) }
                }
                else -> {}
            }
        }
    }

    fun updateSchedulesContentItem(
        page: Int = 0,
        size: Int = 30,
        dateTime: Long = -1,
        requestCount: Int = 1
    ) {
        // The same start rule applies for Schedule. This chain is started either directly or after
        // the final Legislation page.
        val updateTime = if (dateTime == -1L) {
            val lastDate = ContentDatasource.getInstance()
                .getLastContentForType(ContentType.Schedule)?.toLong() ?: 0L
            lastDate + 1L
        } else {
            dateTime
        }

        contentService.syncScheduleItem(page, size, updateTime) { result ->
            when (result) {
                is Tax247Result.Success -> {
                    log.info("Synced Schedule $page")
                    result.data
                        ?.nextPage
                        ?.let { updateSchedulesContentItem(it, size, updateTime, requestCount + 1) }
                }
                else -> {}
            }
        }
    }

    /**
     * SubLegislation can be started either directly through the dispatcher or after the final
     * Legislation page. Both paths compute the start the same way.
     */
    fun updateSubLegislationContentItem(
        page: Int = 0,
        size: Int = 30,
        dateTime: Long = -1,
        requestCount: Int = 1
    ) {

        val updateTime = if (dateTime == -1L) {
            val lastDate = ContentDatasource.getInstance()
                .getLastContentForType(ContentType.SubLegislation)?.toLong() ?: 0L
            lastDate + 1L
        } else {
            dateTime
        }

        // Each successful page with a nextPage triggers the next request with the same size and
        // updateTime. Any other result ends the chain.
        contentService.syncSubLegislationItem(page, size, updateTime) { result ->
            when (result) {
                is Tax247Result.Success -> {
                    log.info("Synced Sub Legislation $page")
                    result.data
                        ?.nextPage
                        ?.let {
                            updateSubLegislationContentItem(
                                it,
                                size,
                                updateTime,
                                requestCount + 1
                            )
                        }
                }
                else -> {}
            }
        }
    }

    /**
     * Runs when the ViewModel is being destroyed. The shared repository's cleanUp is called after
     * the base class has done its own clearing.
     */
    override fun onCleared() {
        super.onCleared()

        contentService.cleanUp()
    }
}
