/*
 * Maps each kind of tax content the app stores to its raw type string, display label, colour,
 * database table, navigation destination, analytics event and navigation arguments. A raw string
 * from elsewhere becomes an entry through getContentTypeByRawValue. That entry then routes
 * loading, saving, deleting and last-date lookups to the matching DAO on the AppDatabase
 * singleton. Those DAO calls are made synchronously, so the caller decides which thread pays for
 * them; this includes getRequestBundleForId, which loads legislation child rows to find their
 * parent. When a new entry is added, the when blocks without an else must get a branch for it,
 * while getDestinationForContent and getRequestBundleForId would quietly send it to their else
 * branches.
 */
package com.bellevia.ng.tax247.utils.enums

import android.os.Bundle

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.data.model.CaselawItem
import com.bellevia.ng.tax247.data.model.CircularItem
import com.bellevia.ng.tax247.data.model.Covid19Item
import com.bellevia.ng.tax247.data.model.FeaturedContentItem
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.data.model.NewsItem
import com.bellevia.ng.tax247.data.model.ScheduleItem
import com.bellevia.ng.tax247.data.model.SubLegislationItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.model.TaxEventItem
import com.bellevia.ng.tax247.data.model.TaxTreatyItem
import com.bellevia.ng.tax247.data.model.TaxalertItem
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import java.util.Locale

/**
 * type holds the lowercase raw identifier that getContentTypeByRawValue matches against. Each
 * entry supplies its own label and colour by overriding the abstract functions below.
 */
enum class ContentType(val type: String) {
    News("news") {
        override fun label(): String = "News"
        override fun colorResource(): Int? = R.color.content_type_news
    },
    Taxalert("taxalert") {
        override fun label(): String = "PwC Alert"
        override fun colorResource(): Int? = R.color.content_type_taxalert
    },
    Circular("circular") {
        override fun label(): String = "Circular"
        override fun colorResource(): Int? = R.color.content_type_circular
    },
    Covid_19("covid_19") {
        override fun label(): String = "Covid-19 Resources"
        override fun colorResource(): Int? = R.color.content_type_covid_19
    },
    /**
     * Raw strings do not always follow the entry names: Events is "tax_event", TaxTreaty is
     * "double_tax_treaty" and Section is "act_section". Lookups must therefore compare against
     * type, never name.
     */
    Events("tax_event") {
        override fun label(): String = "Calendar"
        override fun colorResource(): Int? = R.color.content_type_event
    },
    TaxTreaty("double_tax_treaty") {
        override fun label(): String = "Tax Treaty"
        override fun colorResource(): Int? = R.color.content_type_taxtreaty
    },
    Legislation("legislation") {
        override fun label(): String = "Legislation"
        override fun colorResource(): Int? = R.color.content_type_legislation
    },
    Caselaw("caselaw") {
        override fun label(): String = "Caselaw"
        override fun colorResource(): Int? = R.color.content_type_caselaw
    },
    FeaturedContent("featured_content") {
        override fun label(): String = "Featured Content"
        // FeaturedContent, Schedule, SubLegislation, SubSection and Section all reuse the
        // legislation colour instead of having one of their own.
        override fun colorResource(): Int? = R.color.content_type_legislation
    },
    Schedule("schedule") {
        override fun label(): String = "Schedule"
        override fun colorResource(): Int? = R.color.content_type_legislation
    },
    SubLegislation("sublegislation") {
        override fun label(): String = "Subsidiary Legislation"
        override fun colorResource(): Int? = R.color.content_type_legislation
    },
    SubSection("sub_section") {
        override fun label(): String = "Sub Section"
        override fun colorResource(): Int? = R.color.content_type_legislation
    },
    Section("act_section") {
        override fun label(): String = "Section"
        override fun colorResource(): Int? = R.color.content_type_legislation
    };

    /**
     * colorResource is declared nullable, although every entry in this enum returns a colour id.
     */
    abstract fun label(): String
    abstract fun colorResource(): Int?

    companion object {
        // Matching ignores case because the input is lowercased with the device's default locale
        // first. For example, "Caselaw" becomes "caselaw" and returns Caselaw. An unrecognised
        // value such as "tax-event" falls through to null.
        fun getContentTypeByRawValue(value: String): ContentType? {
            return when(value.lowercase(Locale.getDefault())) {
                News.type -> News
                Taxalert.type -> Taxalert
                Circular.type -> Circular
                Covid_19.type -> Covid_19
                Events.type -> Events
                TaxTreaty.type -> TaxTreaty
                Legislation.type -> Legislation
                Caselaw.type -> Caselaw
                FeaturedContent.type -> FeaturedContent
                Schedule.type -> Schedule
                SubLegislation.type -> SubLegislation
                SubSection.type -> SubSection
                Section.type -> Section
                else -> null
            }
        }
    }

    /**
     * Chooses the DAO for this entry and returns its findById result as the shared base type.
     * Callers that need specific fields must cast to the concrete model class.
     */
    fun loadContentWithId(id: Long): Tax247ContentBase? {
        return when(this) {
            News -> AppDatabase.getInstance().newsDao().findById(id)
            Taxalert -> AppDatabase.getInstance().taxAlertDao().findById(id)
            Circular -> AppDatabase.getInstance().circularDao().findById(id)
            Covid_19 -> AppDatabase.getInstance().covid19Dao().findById(id)
            Events -> AppDatabase.getInstance().taxEventDao().findById(id)
            TaxTreaty -> AppDatabase.getInstance().taxTreatyDao().findById(id)
            Legislation -> AppDatabase.getInstance().legislationDao().findById(id)
            Caselaw -> AppDatabase.getInstance().caseLawDao().findById(id)
            FeaturedContent -> AppDatabase.getInstance().featuredContentDao().findById(id)
            Schedule -> AppDatabase.getInstance().scheduleDao().findById(id)
            SubLegislation -> AppDatabase.getInstance().subLegislationDao().findById(id)
            SubSection -> AppDatabase.getInstance().subSectionDao().findById(id)
            Section -> AppDatabase.getInstance().sectionDao().findById(id)
        }
    }

    /**
     * Asks this entry's DAO for its content dates. It reduces the returned list to a single value.
     */
    fun getLastModifiedDate(): Long? {
        val lastModDateArr: List<Long>? = when(this) {
            News -> AppDatabase.getInstance().newsDao().findLastContentDate()
            Taxalert -> AppDatabase.getInstance().taxAlertDao().findLastContentDate()
            Circular -> AppDatabase.getInstance().circularDao().findLastContentDate()
            Covid_19 -> AppDatabase.getInstance().covid19Dao().findLastContentDate()
            Events -> AppDatabase.getInstance().taxEventDao().findLastContentDate()
            TaxTreaty -> AppDatabase.getInstance().taxTreatyDao().findLastContentDate()
            Legislation -> AppDatabase.getInstance().legislationDao().findLastContentDate()
            Caselaw -> AppDatabase.getInstance().caseLawDao().findLastContentDate()
            FeaturedContent -> AppDatabase.getInstance().featuredContentDao().findLastContentDate()
            Schedule -> AppDatabase.getInstance().scheduleDao().findLastContentDate()
            SubLegislation -> AppDatabase.getInstance().subLegislationDao().findLastContentDate()
            SubSection -> AppDatabase.getInstance().subSectionDao().findLastContentDate()
            Section -> AppDatabase.getInstance().sectionDao().findLastContentDate()
        }

        // A null or empty list gives 0 rather than null. So although the return type is nullable,
        // this method itself never returns null, and callers get 0 when the table has nothing to
        // report.
        if(lastModDateArr == null || lastModDateArr.isEmpty()) {
            return 0
        }
        // Only the first element is used, so which date comes back depends on how the DAO's query
        // orders its results.
        return lastModDateArr[0]
    }

    /**
     * Loads the row first and then deletes that entity. An id with no stored row therefore does
     * nothing and raises no error.
     */
    fun deleteContentWithId(id: Long) {
       val content = loadContentWithId(id)
        content?.let {
            deleteContent(it)
        }
    }

    /**
     * content must be the model class that belongs to this entry; for example, Section expects
     * ActSection and SubSection expects ActSubSection. Any other class makes the cast throw
     * ClassCastException before the DAO is reached.
     */
    fun deleteContent(content: Tax247ContentBase) {
        when(this) {
            News -> AppDatabase.getInstance().newsDao().delete(content as NewsItem)
            Taxalert -> AppDatabase.getInstance().taxAlertDao().delete(content as TaxalertItem)
            Circular -> AppDatabase.getInstance().circularDao().delete(content as CircularItem)
            Covid_19 -> AppDatabase.getInstance().covid19Dao().delete(content as Covid19Item)
            Events -> AppDatabase.getInstance().taxEventDao().delete(content as TaxEventItem)
            TaxTreaty -> AppDatabase.getInstance().taxTreatyDao().delete(content as TaxTreatyItem)
            Legislation -> AppDatabase.getInstance().legislationDao().delete(content as LegislationItem)
            Caselaw -> AppDatabase.getInstance().caseLawDao().delete(content as CaselawItem)
            FeaturedContent -> AppDatabase.getInstance().featuredContentDao().delete(content as FeaturedContentItem)
            Schedule -> AppDatabase.getInstance().scheduleDao().delete(content as ScheduleItem)
            SubLegislation -> AppDatabase.getInstance().subLegislationDao().delete(content as SubLegislationItem)
            SubSection -> AppDatabase.getInstance().subSectionDao().delete(content as ActSubSection)
            Section -> AppDatabase.getInstance().sectionDao().delete(content as ActSection)
        }
    }

    /**
     * Follows the same cast rule as deleteContent. The content is passed to the matching DAO's
     * insert, and how a duplicate key is handled is up to that DAO.
     */
    fun save(content: Tax247ContentBase) {
        when(this) {
            News -> AppDatabase.getInstance().newsDao().insert(content as NewsItem)
            Taxalert -> AppDatabase.getInstance().taxAlertDao().insert(content as TaxalertItem)
            Circular -> AppDatabase.getInstance().circularDao().insert(content as CircularItem)
            Covid_19 -> AppDatabase.getInstance().covid19Dao().insert(content as Covid19Item)
            Events -> AppDatabase.getInstance().taxEventDao().insert(content as TaxEventItem)
            TaxTreaty -> AppDatabase.getInstance().taxTreatyDao().insert(content as TaxTreatyItem)
            Legislation -> AppDatabase.getInstance().legislationDao().insert(content as LegislationItem)
            Caselaw -> AppDatabase.getInstance().caseLawDao().insert(content as CaselawItem)
            FeaturedContent -> AppDatabase.getInstance().featuredContentDao().insert(content as FeaturedContentItem)
            Schedule -> AppDatabase.getInstance().scheduleDao().insert(content as ScheduleItem)
            SubLegislation -> AppDatabase.getInstance().subLegislationDao().insert(content as SubLegislationItem)
            SubSection -> AppDatabase.getInstance().subSectionDao().insert(content as ActSubSection)
            Section -> AppDatabase.getInstance().sectionDao().insert(content as ActSection)
        }
    }

    /**
     * Section, SubSection, Schedule and SubLegislation all open the legislation details
     * destination. That screen tells them apart by the arguments getRequestBundleForId puts in the
     * bundle. FeaturedContent reaches the else branch and gets null, so callers must handle having
     * no destination.
     */
    fun getDestinationForContent(): Int? {
        return when(this) {
            News -> R.id.newsContentDetails
            Taxalert -> R.id.taxalertContentDetails
            Circular -> R.id.circularContentDetails
            Covid_19 -> R.id.covid19ContentDetails
            Events -> R.id.eventContentDetails
            TaxTreaty -> R.id.taxTreatyContentDetails
            Legislation -> R.id.legislationContentDetails
            Caselaw -> R.id.caselawContentDetails
            Section -> R.id.legislationContentDetails
            SubSection -> R.id.legislationContentDetails
            Schedule -> R.id.legislationContentDetails
            SubLegislation -> R.id.legislationContentDetails
            else -> null
        }
    }

    /**
     * Every entry maps to exactly one reporting event, so this when needs no else.
     */
    fun getContentViewEventName(): AppReportingEvent {
        return when(this) {
            News -> AppReportingEvent.news_viewed
            Taxalert -> AppReportingEvent.tax_alert_viewed
            Circular -> AppReportingEvent.circular_viewed
            Covid_19 -> AppReportingEvent.covid_19_viewed
            Events -> AppReportingEvent.event_viewed
            TaxTreaty -> AppReportingEvent.tax_treaty_viewed
            Legislation -> AppReportingEvent.legislation_viewed
            Caselaw -> AppReportingEvent.caselaw_viewed
            Section -> AppReportingEvent.legislation_section_viewed
            SubSection -> AppReportingEvent.legislation_sub_section_viewed
            Schedule -> AppReportingEvent.scheduled_viewed
            SubLegislation -> AppReportingEvent.sub_legislation_viewed
            FeaturedContent -> AppReportingEvent.featured_content_view
        }
    }

    /**
     * Builds the arguments for the destination chosen by getDestinationForContent. The eight
     * top-level types just store the given id under "contentId". The four legislation children
     * load their own row so that "contentId" can carry the parent legislation id instead.
     */
    fun getRequestBundleForId(contentId: Long): Bundle {
        val bundle = Bundle()
        when(this) {
        News -> {
            bundle.putLong("contentId", contentId)
        }
        Taxalert -> {
            bundle.putLong("contentId", contentId)
        }
        Circular -> {
            bundle.putLong("contentId", contentId)
        }
        Covid_19 -> {
            bundle.putLong("contentId", contentId)
        }
        Events -> {
            bundle.putLong("contentId", contentId)
        }
        TaxTreaty -> {
            bundle.putLong("contentId", contentId)
        }
        Legislation -> {
            bundle.putLong("contentId", contentId)
        }
        Caselaw -> {
            bundle.putLong("contentId", contentId)
        }
        // Loads the schedule row itself. If the row is missing or is not a ScheduleItem, nothing
        // is added here.
        Schedule -> {
            val entity = Schedule.loadContentWithId(contentId)
            entity?.let {
                val schDetails = (it as? ScheduleItem)

                schDetails?.let {
                    val legId = it.legislationId
                    // "contentId" is set only when the row has a legislationId. Otherwise the
                    // bundle carries the child id keys without a parent id.
                    legId?.let { legId ->
                        bundle.putLong("contentId", legId)
                    }

                    // The schedule's own id goes under the "subLegislationId" key, the same key
                    // SubLegislation uses. It comes from the loaded row's contentId, not from the
                    // argument.
                    bundle.putLong("subLegislationId", it.contentId)
                }
            }
        }
        // Follows the same pattern as Schedule: the parent legislation id goes under "contentId"
        // when it is present, and the sub-legislation's own id goes under "subLegislationId".
        SubLegislation -> {
            val entity = SubLegislation.loadContentWithId(contentId)
            entity?.let {
                val subLegDetails = (it as? SubLegislationItem)

                subLegDetails?.let {
                    val legId = subLegDetails.legislationId
                    legId?.let { legId ->
                        bundle.putLong("contentId", legId)
                    }
                    bundle.putLong("subLegislationId", subLegDetails.contentId)
                }
            }
        }
        // Worked example: a section row 42 with legislationId 7 and sectionIndex 3 gives
        // contentId=7, sectionIndex=3 and sectionId=42.
        Section -> {
            val entity = Section.loadContentWithId(contentId)
            entity?.let {
                val secDetails = (it as? ActSection)

                secDetails?.let {
                    val legId = it.legislationId
                    legId?.let { legId ->
                        bundle.putLong("contentId", legId)
                    }
                    bundle.putLong("sectionIndex", it.sectionIndex)
                    bundle.putLong("sectionId", it.contentId)
                }
            }
        }
        // A sub-section carries its own index and id, plus those of its parent section when the
        // row has one attached.
        SubSection -> {
            val entity = SubSection.loadContentWithId(contentId)
            entity?.let {
                val subSecDetails = (it as? ActSubSection)

                subSecDetails?.let {
                    val legId = it.legislationId
                    legId?.let { legId ->
                        bundle.putLong("contentId", legId)
                    }

                    bundle.putLong("subSectionIndex", it.subSectionIndex)
                    bundle.putLong("subSectionId", it.contentId)

                    // Inside this block, it refers to the parent section rather than the
                    // sub-section. Without a linked section, the bundle lacks "sectionIndex" and
                    // "sectionId".
                    it.section?.let {
                        bundle.putLong("sectionIndex", it.sectionIndex)
                        bundle.putLong("sectionId", it.contentId)
                    }
                }
            }
        }
        else -> {}
    }
        // Only FeaturedContent reaches the else branch, and it gets an empty Bundle. A child type
        // whose row is not found also returns an empty bundle.
        return bundle
    }
}
