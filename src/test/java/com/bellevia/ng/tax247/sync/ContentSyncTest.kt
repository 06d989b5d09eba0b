/*
 * Drives ContentStreamUpdateLoader against AppTest's backend and checks what each sync leaves in
 * the Room database. Each test signs in, seeds or changes the backend's content, starts a sync for
 * one content type and then polls with waitFor until the expected rows appear or vanish, so none
 * of the tests assumes the loader has finished when it returns. Every database read and write goes
 * through query, which runs them one at a time on a single background thread. Request counts and
 * the after_date parameter are read from backend.requests, the URLs the backend has been asked
 * for.
 */
package com.bellevia.ng.tax247.sync

import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.data.ContentStreamUpdateLoader
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ContentSyncTest : AppTest() {

    private val background = Executors.newSingleThreadExecutor()
    /**
     * Blocks on the future, so an exception thrown inside block reaches the test wrapped in an
     * ExecutionException; one shared thread keeps the calls in order and off the test thread.
     */
    private fun <T> query(block: (AppDatabase) -> T): T = background.submit<T> { block(AppDatabase.getInstance()) }.get()

    /**
     * A published caselaw item with no categories; modified serves as both its modification and
     * its publication date.
     */
    private fun caselaw(id: Long, modified: Long) = mapOf("id" to id, "title" to "Case $id", "status" to "published",
        "content_type" to "caselaw", "last_modification_date" to modified, "publication_date" to modified,
        "categories" to listOf<Any>())

    /**
     * Matches by substring, so every request whose URL holds this segment's fetch path counts,
     * whatever its query parameters.
     */
    private fun requestsFor(segment: String) = backend.requests.filter { it.contains("/fetch/$segment/all") }

    @Test
    fun syncPagesATypeIntoRoomAndThenAsksOnlyForNewerItems() {
        signIn("sync-pages@example.com")
        val base = 1_500_000_000_000L
        (1L..35L).forEach { backend.addContent("caselaw", caselaw(70_000 + it, base + it * 1000)) }
        val loader = ContentStreamUpdateLoader()
        // Counted before the sync, so requests made earlier, such as during sign-in, are left out
        // of the count checked below.
        val asked = requestsFor("caselaw").size

        loader.updateContentTypeFromNetwork(ContentType.Caselaw)
        waitFor("two pages of caselaw") { query { it.caseLawDao().findById(70_035) } != null }
        assertTrue(query { it.caseLawDao().findById(70_001) } != null)
        // The 35 items must have taken exactly two fetches.
        assertEquals(2, requestsFor("caselaw").size - asked)

        // Stamped with the current time, so it is newer than every item stored by the first round.
        backend.addContent("caselaw", caselaw(70_036, System.currentTimeMillis()))
        loader.updateContentTypeFromNetwork(ContentType.Caselaw)
        waitFor("the newer caselaw") { query { it.caseLawDao().findById(70_036) } != null }
        val newest = query { it.caseLawDao().findLastContentDate() }.maxOrNull()!!
        // Takes the after_date value of the latest caselaw request; if no other parameter follows
        // it, substringBefore keeps the whole rest of the string.
        val after = requestsFor("caselaw").last().substringAfter("after_date=").substringBefore("&").toLong()
        // Must be above 1_500_000_035_000, the newest date from the first round, so the second
        // sync did not ask for the 35 items again, and no later than the newest date stored.
        assertTrue("asked after $after", after > base + 35_000)
        assertTrue(after <= newest)
    }

    @Test
    fun legislationSyncBringsItsSectionsAndSubsections() {
        signIn("sync-legislation@example.com")

        // Nothing is added to the backend here: legislation 901 and its parts come from the
        // content it already serves.
        ContentStreamUpdateLoader().updateContentTypeFromNetwork(ContentType.Legislation)

        waitFor("legislation 901 with its parts") {
            // Waits on a subsection and a schedule, so the checks below run only once the
            // legislation's parts are stored; the section check then proves their link back to
            // 901.
            query { it.subSectionDao().findById(10_011) } != null && query { it.scheduleDao().findById(1101) } != null
        }
        assertEquals("Personal Income Tax Act", query { it.legislationDao().findById(901) }?.title)
        assertEquals(901L, query { it.sectionDao().findById(1003) }?.legislationId)
        assertTrue(query { it.subLegislationDao().findById(1201) } != null)
    }

    @Test
    fun itemUnpublishedOnTheServerIsRemovedLocally() {
        signIn("sync-unpublish@example.com")
        val loader = ContentStreamUpdateLoader()
        // Circular 301 comes from the backend's existing content, and the first sync must store it
        // before it is unpublished.
        loader.updateContentTypeFromNetwork(ContentType.Circular)
        waitFor("circular 301") { query { it.circularDao().findById(301) } != null }

        backend.unpublish("circular", 301)
        loader.updateContentTypeFromNetwork(ContentType.Circular)

        // The second sync must delete the local row, not just leave the old copy in place.
        waitFor("circular 301 removed") { query { it.circularDao().findById(301) } == null }
    }

    @Test
    fun resyncedSubLegislationKeepsItsLocalViewCount() {
        signIn("sync-sublegislation@example.com")
        fun regulation(title: String, modified: Long) = mapOf("id" to 1202L, "title" to title, "status" to "published",
            "content_type" to "sublegislation", "last_modification_date" to modified)
        backend.addContent("sublegislation", regulation("Stamp Duty Regulations", 1_500_000_000_000L))
        val loader = ContentStreamUpdateLoader()
        loader.updateContentTypeFromNetwork(ContentType.SubLegislation)
        waitFor("sub-legislation 1202") { query { it.subLegislationDao().findById(1202) } != null }
        // A local change the server does not know of; it must survive the resync.
        query { db -> db.subLegislationDao().update(db.subLegislationDao().findById(1202)!!.apply { viewCount = 3 }) }

        // Same id 1202 with a modification date a minute ahead of now, so it is newer than the
        // first copy and the second sync fetches it.
        backend.addContent("sublegislation", regulation("Stamp Duty Regulations, amended", System.currentTimeMillis() + 60_000))
        loader.updateContentTypeFromNetwork(ContentType.SubLegislation)

        waitFor("the amended title") { query { it.subLegislationDao().findById(1202) }?.title == "Stamp Duty Regulations, amended" }
        // The resync replaced the title but kept the local viewCount of 3.
        assertEquals(3L, query { it.subLegislationDao().findById(1202) }!!.viewCount)
    }

    @Test
    fun syncedTreatyIsStoredWithItsCategories() {
        signIn("sync-treaty@example.com")
        backend.addContent("double_tax_treaty", mapOf("id" to 602L, "title" to "Treaty with Samplestan", "status" to "published",
            "content_type" to "double_tax_treaty", "last_modification_date" to System.currentTimeMillis(),
            "categories" to listOf(mapOf("id" to "income", "label" to "Income Tax", "type" to "treaty_type"))))

        ContentStreamUpdateLoader().updateContentTypeFromNetwork(ContentType.TaxTreaty)

        waitFor("treaty 602") { query { it.taxTreatyDao().findById(602) } != null }
        assertEquals(listOf("Income Tax"), query { it.taxTreatyDao().findById(602) }!!.getContentCategories().map { it.label })
    }
}
