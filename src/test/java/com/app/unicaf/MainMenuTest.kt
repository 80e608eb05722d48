/*
 * Tests the main menu that is built from Globals, using either the app's own university list or
 * universities added before launch. Tiles go in rows of two, and a short last row gets the dummy
 * view first. Each tile's image follows the login flag kept in shared preferences. Starting and
 * stopping the menu opens and closes a session on the server. AppHost clears Globals before each
 * test, so universities added here are not carried over between tests.
 */
package com.app.unicaf

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.unicaf.misc.Globals
import com.app.unicaf.misc.UniData
import com.app.unicaf.notifications.NotificationsActivity
import eu.zendelio.ipushlib.helpers.IpushHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MainMenuTest : AppHost() {

    /**
     * With a logo name, both logo fields are set: "uel" gives "button_uel" and
     * "button_logged_in_uel". A null logo sets neither field, and the label is always the host.
     */
    private fun addUniversity(host: String, logo: String?) {
        val logos = if (logo == null) "" else """, "logo": "button_$logo", "logo_logged_in": "button_logged_in_$logo""""
        // The !! fails the test if JSONToUniData rejects the JSON.
        val uni = UniData.JSONToUniData("""{"host": "$host", "label": "$host"$logos}""")!!
        Globals.universities[host] = uni
        // The default host order is what sets each tile's position, so tiles follow the order of
        // the add calls.
        Globals.defaultHostOrder.add(host)
    }

    @Test
    fun startShowsEveryUniversityAsTilesInRowsOfTwo() {
        val activity = launchMainMenu().get()

        assertTrue(RuntimeEnvironment.getApplication() is ApplyAppApplication)
        val universities = activity.resources.getStringArray(R.array.universitiesArray)
        assertEquals(universities.size, tiles(activity).size)
        val grid = activity.findViewById<LinearLayout>(R.id.universitiesGrid)
        // Assumes an even count. With 3 universities, 3 / 2 = 1, yet the second test shows 2 rows.
        assertEquals(universities.size / 2, grid.childCount)
        for (row in 0 until grid.childCount) {
            assertEquals(2, grid.getChildAt(row).findViewById<LinearLayout>(R.id.uniRowLayout).childCount)
        }

        // This taps the toolbar's notifications item, which must start NotificationsActivity.
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.actionBar).menu.performIdentifierAction(R.id.notifications, 0)
        assertEquals(NotificationsActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }

    @Test
    fun shortLastRowGetsTheDummyViewFirst() {
        addUniversity("a.example", "uel")
        addUniversity("b.example", "uos")
        addUniversity("c.example", "uu")

        val activity = launchMainMenu().get()

        val grid = activity.findViewById<LinearLayout>(R.id.universitiesGrid)
        // Three universities make one full row and one row with a single tile.
        assertEquals(2, grid.childCount)
        val lastRow = grid.getChildAt(1).findViewById<LinearLayout>(R.id.uniRowLayout)
        assertEquals(2, lastRow.childCount)
        assertEquals(R.id.dummy_view, lastRow.getChildAt(0).id)
        // The dummy comes first with weight 0.5, and the real tile follows it.
        assertEquals(0.5f, (lastRow.getChildAt(0).layoutParams as LinearLayout.LayoutParams).weight)
        assertEquals(R.id.universityLayout, lastRow.getChildAt(1).id)
    }

    @Test
    fun tilesShowTheLoggedInLogoThePlainLogoOrThePlaceholder() {
        val app = RuntimeEnvironment.getApplication()
        // The "<host>-login" key marks in.example as logged in. commit() writes the flag before
        // the activity launches and reads it.
        app.getSharedPreferences(app.getString(R.string.shared_preferences_university_data), Context.MODE_PRIVATE)
            .edit().putBoolean("in.example-login", true).commit()
        addUniversity("in.example", "uel")
        addUniversity("out.example", "uos")
        addUniversity("bare.example", null)

        val images = tiles(launchMainMenu().get()).map { it.findViewById<ImageView>(R.id.imageView).drawable }

        // assertSame requires the tile to hold the very drawable that getLogo returns, not an
        // equal copy.
        assertSame(Globals.getUni("in.example")!!.getLogo(true), images[0])
        assertSame(Globals.getUni("out.example")!!.getLogo(false), images[1])
        // bare.example has no logo fields, so its tile shows the placeholder resource.
        assertEquals(R.drawable.placeholder_16x6, shadowOf(images[2]).createdFromResId)
    }

    @Test
    fun sessionOpensWhenTheMenuStartsAndClosesWhenItStops() {
        // Subscribing first gives the session calls a uid. Without one, no session request is
        // sent.
        subscribe()
        val controller = launchMainMenu()
        waitFor("session opened") { posted("session").size == 1 }
        controller.stop()
        waitFor("session closed") { posted("session").size == 2 }

        val uid = IpushHelper.getOneSignalUid()
        assertEquals(listOf("opened", "closed"), posted("session").map { it.getString("type") })
        assertTrue(posted("session").all { it.getString("uid") == uid })
    }
}
