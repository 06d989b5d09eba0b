package com.bellevia.ng.tax247

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.data.room.PreferenceDatabase
import com.bellevia.ng.tax247.net.response.oauth.UserLoginResponse
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.view.activity.news.NewsContentFragment
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.google.firebase.provider.FirebaseInitProvider
import org.jetbrains.anko.BackgroundExecutor
import org.robolectric.Shadows.shadowOf
import standin.backend.Tax247Backend
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ThreadPoolExecutor

/**
 * Base of the tests that drive the app: one backend stand-in per test JVM, reached through the
 * tax247.baseUrl setting, and the app's process-wide singletons pointed at this test's application.
 */
abstract class AppTest {

    companion object {
        val backend: Tax247Backend by lazy {
            Tax247Backend().start().also { System.setProperty("tax247.baseUrl", it.baseUrl) }
        }
    }

    @Before
    fun resetProcessState() {
        backend
        // Android creates the manifest's providers before the application; Robolectric leaves
        // that to the host.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.bellevia.ng.tax247.firebaseinitprovider")
        // Robolectric gives each test a new application but keeps static state: the app's
        // singletons would still hold the previous test's preferences and databases.
        UserPreferenceRepository.sharedPreference.edit().clear().commit()
        UserPreferenceRepository.getInstance().userSubscription = null
        NewsContentFragment.detailsNavigator = null
        for (database in listOf(AppDatabase::class.java, PreferenceDatabase::class.java)) {
            database.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * Robolectric clears the shared-preferences write queue after each test: a doAsync task still
     * writing then waits for ever and keeps its pool thread, until the pool has none left for later
     * tests. So the test's background work ends first.
     */
    @After
    fun finishBackgroundWork() {
        val pool = BackgroundExecutor.executor as ThreadPoolExecutor
        val end = System.currentTimeMillis() + 10_000
        while ((pool.activeCount > 0 || pool.queue.isNotEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Runs the main looper until [done] holds, while the app's network threads work. */
    fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Starts the activity that the manifest names as the launcher, as Android does. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Taps a row as a finger does: down and up over its middle (the rows a selection tracker watches). */
    fun tapRow(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A verified basic account on the stand-in. */
    fun registerUser(email: String, password: String = "Secret123"): String {
        post("api/auth/registration/register", """{"email":"$email","password":"$password","first_name":"Ada","last_name":"Obi"}""")
        post("api/auth/registration/verify-registration", """{"email":"$email","code":"${backend.lastCodeFor(email)}"}""")
        return password
    }

    /** Signs [email] in as a login does: the server's answer stored through UserPreferenceRepository. */
    fun signIn(email: String) {
        val password = registerUser(email)
        val answer = post("api/auth/login", """{"primaryIdentifier":"$email","secondaryIdentifier":"$password"}""")
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        @Suppress("UNCHECKED_CAST")
        val result = (moshi.adapter(Map::class.java).fromJson(answer) as Map<String, Any?>)["result"]
        val login = moshi.adapter(UserLoginResponse::class.java).fromJsonValue(result)
        UserPreferenceRepository.getInstance().afterUserLoggedIn(login)
    }

    fun post(path: String, json: String, token: String? = null): String {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(json.toByteArray()) }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return stream.bufferedReader().readText()
    }

    /** The texts of the visible TextViews under [view]. */
    fun textsOf(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> listOf()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> listOf()
    }
}
