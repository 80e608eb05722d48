/*
 * Robolectric tests that open a university's page from the main-menu tiles and check its WebView.
 * They cover the first load, the JavaScript interface and client, the toolbar actions, Back, links
 * to other hosts and the logged-in report. Each test starts with openUniversity, which taps a tile
 * and waits until the fragment container shows ViewUniversityFragment before handing back that
 * university's WebView. Assertions read state the app keeps outside the activity, in Globals,
 * JavaScriptInterface and MainActivity.currentView. main-looper work queued by a click is run with
 * idle() before its outcome is checked.
 */
package com.app.unicaf

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.unicaf.fragments.ViewUniversityFragment
import com.app.unicaf.mainMenu.MainActivity
import com.app.unicaf.mainMenu.UniversitiesFragment
import com.app.unicaf.misc.CustomWebViewClient
import com.app.unicaf.misc.Globals
import com.app.unicaf.misc.JavaScriptInterface
import com.app.unicaf.notifications.NotificationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class UniversityPageTest : AppHost() {

    private lateinit var activity: MainActivity

    /** Launches the main menu and taps the tile of the university at that index. */
    private fun openUniversity(index: Int): WebView {
        // JUnit makes a new instance for each test, so the activity is launched on the first call
        // of a test, and later calls tap tiles on the same activity.
        if (!::activity.isInitialized) activity = launchMainMenu().get()
        tiles(activity)[index].findViewById<android.view.View>(R.id.uniButton).performClick()
        waitFor("university page") { shownFragment() is ViewUniversityFragment }
        // The WebView is read from the university object rather than the fragment, so a test can
        // check that it outlives leaving the page.
        return Globals.getUniByIndex(index)!!.relatedWebView!!
    }

    private fun shownFragment() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)

    @Test
    fun tileTapShowsTheUniversitySite() {
        val webView = openUniversity(0)
        val uni = Globals.getUniByIndex(0)!!

        // host is a bare name, so the page's first load is its https root.
        assertEquals("https://${uni.host}", shadowOf(webView).lastLoadedUrl)
        // Page scripts reach the app through this name, as the script checked in the last test
        // shows.
        assertSame(JavaScriptInterface.getInstance(), shadowOf(webView).getJavascriptInterface("JavaScriptInterface"))
        assertTrue(shadowOf(webView).webViewClient is CustomWebViewClient)
        assertTrue(webView.parent is SwipeRefreshLayout)
        assertEquals(uni.label, activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(MainActivity.CurrentView.UNIVERSITY_PAGE, MainActivity.currentView)
    }

    @Test
    fun toolbarRefreshesThePageAndOpensNotifications() {
        val webView = openUniversity(1)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)

        // performIdentifierAction runs a menu item's action as a tap would, without the overflow
        // being shown.
        toolbar.menu.performIdentifierAction(R.id.refresh, 0)
        assertEquals(1, shadowOf(webView).reloadInvocations)
        toolbar.menu.performIdentifierAction(R.id.notifications, 0)
        // nextStartedActivity pops the last intent Robolectric recorded, or gives null when none
        // was started.
        assertEquals(NotificationsActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }

    @Test
    fun returnAndBackLeaveThePageWhichKeepsItsWebView() {
        val webView = openUniversity(2)
        activity.findViewById<android.view.View>(R.id.returnToMainMenu).performClick()
        waitFor("main menu") { shownFragment() is UniversitiesFragment }
        assertEquals(MainActivity.CurrentView.MAIN_MENU, MainActivity.currentView)
        // Leaving the page clears the current host as well as the current view.
        assertNull(Globals.currentHost)

        // Reopening the same university gives the same WebView, moved into the new fragment's
        // SwipeRefreshLayout.
        assertSame(webView, openUniversity(2))
        assertSame(activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout), webView.parent)
        // Two history entries let the WebView go back once: the first Back steps back inside the
        // page, and with no earlier entry the second Back leaves it for the main menu.
        shadowOf(webView).pushEntryToHistory("https://uos.example")
        shadowOf(webView).pushEntryToHistory("https://uos.example/courses")
        activity.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertTrue(shownFragment() is ViewUniversityFragment)
        activity.onBackPressed()
        waitFor("main menu") { shownFragment() is UniversitiesFragment }
    }

    @Test
    fun linksToAnotherHostAskBeforeOpeningOutside() {
        val webView = openUniversity(0)
        val client = shadowOf(webView).webViewClient

        // false means the WebView loads the link itself, with no dialog.
        assertFalse(client.shouldOverrideUrlLoading(webView, linkTap("https://ljmu.example/courses")))
        assertNull(ShadowDialog.getLatestDialog())

        // true means the client takes the link over and asks first with an AlertDialog.
        assertTrue(client.shouldOverrideUrlLoading(webView, linkTap("https://other.example/page")))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The Yes button's work is queued on the main looper, so it runs here before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://other.example/page"), opened.data)

        // A link that no installed app can open: Yes opens nothing, and the page stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // checkActivities(true) makes Robolectric refuse to start an activity that nothing
        // resolves, as for this zoommtg link.
        assertTrue(client.shouldOverrideUrlLoading(webView, linkTap("zoommtg://other.example/join")))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(nextStartedActivity())
        assertTrue(shownFragment() is ViewUniversityFragment)
    }

    @Test
    fun finishedPageReportsLoggedInThroughTheInterface() {
        val webView = openUniversity(1)
        val swipeRefreshLayout = webView.parent as SwipeRefreshLayout
        // Set first, so the assertion below proves that onPageFinished stops the refresh spinner.
        swipeRefreshLayout.isRefreshing = true
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://uel.example")
        // The script is loaded as a javascript URL, so lastLoadedUrl holds it.
        val script = shadowOf(webView).lastLoadedUrl
        assertTrue(script.contains("JavaScriptInterface.setLoggedIn(window.loggedIn)"))
        assertTrue(script.contains("JavaScriptInterface.loggedInVariableWrongType(window.location.href)"))
        assertFalse(swipeRefreshLayout.isRefreshing)

        // A login reported while the page is open is stored under the host plus "-login", here
        // "uel.example-login".
        assertTrue(JavaScriptInterface.getInstance().setLoggedIn(true))
        val prefs = activity.getSharedPreferences(activity.getString(R.string.shared_preferences_university_data), Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("uel.example-login", false))

        activity.returnToMainMenu()
        waitFor("main menu") { shownFragment() is UniversitiesFragment }
        // On the main menu the same call gives false, and tile 1 still shows the logged-in logo
        // from the true stored above.
        assertFalse(JavaScriptInterface.getInstance().setLoggedIn(false))
        assertSame(Globals.getUni("uel.example")!!.getLogo(true), tiles(activity)[1].findViewById<ImageView>(R.id.imageView).drawable)
    }
}
