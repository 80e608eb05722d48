package com.app.unicaf

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import com.app.unicaf.mainMenu.MainActivity
import com.app.unicaf.misc.Globals
import com.squareup.picasso.PicassoProvider
import ipushserver.IpushServer
import java.io.File
import java.net.InetAddress
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The host's part for every test: the ipush server replacement, reached through the JVM's proxy
 * settings as base_url stays, and the app's process-wide state as a new process has it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppHost {
    @get:Rule
    val temp = TemporaryFolder()
    lateinit var server: IpushServer
    lateinit var data: File

    @Before
    fun startHost() {
        data = dataFolder()
        // The proxy port is read back from the server rather than fixed.
        server = IpushServer(0, data.toPath())
        // These JVM-wide properties apply to plain-http requests only; an https base_url would
        // bypass the server.
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().hostAddress)
        System.setProperty("http.proxyPort", server.port().toString())
        // Robolectric runs every test in one JVM, so this process-wide state would otherwise carry
        // over from an earlier test.
        Globals.universities.clear()
        Globals.defaultHostOrder.clear()
        Globals.modifiedHostOrder.clear()
        Globals.currentHost = null
        MainActivity.currentView = MainActivity.CurrentView.MAIN_MENU
        // Picasso takes its context from this provider, which is set up by hand here.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun stopHost() {
        server.stop()
    }

    /**
     * open, so a test can start from data of its own.
     */
    open fun dataFolder(): File = temp.newFolder("data")

    /**
     * setup() takes the activity through create, start and resume.
     */
    fun launchMainMenu(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** The main menu's tiles in the order shown, the dummy views left out. */
    fun tiles(activity: MainActivity): List<View> {
        val grid = activity.findViewById<ViewGroup>(R.id.universitiesGrid)
        return (0 until grid.childCount).flatMap { row ->
            val rowLayout = grid.getChildAt(row).findViewById<ViewGroup>(R.id.uniRowLayout)
            (0 until rowLayout.childCount).map { rowLayout.getChildAt(it) }.filter { it.id != R.id.dummy_view }
        }
    }

    /**
     * Each call takes the intent off the queue: the next call gives the one after, or null when
     * none is left.
     */
    fun nextStartedActivity(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** A tap on a link in a web page. */
    fun linkTap(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Lets the push SDK stand-in finish this device's first registration. */
    fun subscribe() {
        // Moves the main looper's clock one second ahead and runs what falls due then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Runs the main looper until the condition holds, while other threads do their part. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is in real time, since the server and OkHttp work on their own threads.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // idle() runs what other threads have posted to the main thread; the sleep gives them
            // time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The bodies that the server received on an /api/ route, in order. */
    fun posted(route: String): List<JSONObject> =
        server.received().filter { it.path == "/api/$route" }.map { JSONObject(it.body) }
}
