/*
 * Checks that starting the application installs the bundled content database and that
 * installDatabaseFromAssets replaces the file only when the stored content database version is
 * below expectedDBVersion. One test writes a news item through the same async task that content
 * sync uses and reads it back through Room, on one background thread. The other grows the file and
 * compares lengths to tell a kept file from a replaced one.
 */
package com.bellevia.ng.tax247.data

import android.content.Context
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors
import com.bellevia.ng.tax247.Tax247Application
import com.bellevia.ng.tax247.data.model.NewsItem
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.net.response.models.NewsNetItem
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseInstallTest {

    private val context = RuntimeEnvironment.getApplication() as Context
    /**
     * A getter, so every use asks the context for the path again.
     */
    private val dbFile get() = context.getDatabasePath(DatabaseCopierKt.DATABASE_NAME)

    @Test
    fun applicationInstallsTheBundledDatabaseThatRoomOpens() {
        assertTrue(context is Tax247Application)
        assertTrue(dbFile.exists())

        // A news item stored as the content sync stores it is read back through Room.
        val net = NewsNetItem().apply {
            id = 7L
            title = "Finance Act amends VAT"
            status = "published"
            modifiedDate = 1_600_000_000_000L
        }
        // Room refuses the main thread, as the app's own background tasks know.
        val background = Executors.newSingleThreadExecutor()
        // Runs the write on the single-thread executor and get() waits for it; the read below is
        // queued on the same thread, so it runs after the write.
        NewsNetItem.ContentUpdateAsyncTask().executeOnExecutor(background, listOf(net)).get()

        val stored: NewsItem? = background.submit<NewsItem?> { AppDatabase.getInstance().newsDao().findById(7L) }.get()
        assertEquals("Finance Act amends VAT", stored?.title)
    }

    @Test
    fun installedDatabaseStaysWhileItsVersionIsCurrentAndIsReplacedWhenOlder() {
        val preferences = UserPreferenceRepository.getInstance()
        assertEquals(DatabaseCopierKt.expectedDBVersion, preferences.contentDatabaseVersion)

        // Appending changes the length, so an unchanged length after the next install shows the
        // file was kept.
        dbFile.appendText("kept")
        val grown = dbFile.length()
        DatabaseCopierKt.installDatabaseFromAssets(context)
        assertEquals(grown, dbFile.length())

        // With the stored version one below the expected one, the next install copies the asset
        // again, which resets the length and raises the stored version back.
        preferences.incrementContentDBVersionTo(DatabaseCopierKt.expectedDBVersion - 1)
        DatabaseCopierKt.installDatabaseFromAssets(context)
        assertNotEquals(grown, dbFile.length())
        assertEquals(DatabaseCopierKt.expectedDBVersion, preferences.contentDatabaseVersion)
    }
}
