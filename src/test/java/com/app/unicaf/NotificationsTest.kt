/*
 * Tests the notifications screen against campaign files that the server replacement serves from
 * the data folder. campaign() writes a campaign whose start date lies a given number of hours
 * back. openNotifications waits until the loading spinner is gone, and row() waits until the list
 * has bound a row. The tests cover newest-first ordering with date headers, a recycled row
 * dropping its earlier image, the empty and error states, and what tapping a rich-media or link
 * campaign starts.
 */
package com.app.unicaf

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.unicaf.notifications.NotificationData
import com.app.unicaf.notifications.NotificationsActivity
import com.app.unicaf.notifications.NotificationsAdapter
import eu.zendelio.ipushlib.IpushWebview
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class NotificationsTest : AppHost() {

    /**
     * The start date is formatted from the local clock, so hoursAgo 72 is exactly three days
     * before now. Both date fields get the same text, and the extra fields text goes last in the
     * object.
     */
    private fun campaign(id: Int, title: String, hoursAgo: Long, fields: String = "\"action\": 0") {
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - hoursAgo * 3_600_000))
        File(data, "campaigns").mkdirs()
        File(data, "campaigns/$id.json").writeText(
            """{"id": $id, "content_title": "$title", "content_description": "About $title", "start_date": "$start",
               "formatted_start_date": "$start", "banner": null, "icon": null, "template": null, $fields}"""
        )
    }

    /** Opens the notifications screen and waits until it has loaded or failed. */
    private fun openNotifications(): NotificationsActivity {
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        // The spinner is hidden once the list has loaded or the load has failed, so this wait ends
        // in both cases.
        waitFor("notifications loaded") { activity.findViewById<View>(R.id.loadingSpinner).visibility == View.GONE }
        return activity
    }

    private fun row(activity: NotificationsActivity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.rvNotifications)
        // Rows are bound only when the main looper runs a layout pass, so the holder can be
        // missing at first.
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the one campaign on the notifications screen, and returns what it started. */
    private fun tapOnlyCampaign(id: Int, fields: String): Intent {
        campaign(id, "Campaign $id", 1, fields)
        subscribe()
        // Subscribing before opening gives the campaigns request a uid; otherwise the server
        // answers with an error.
        row(openNotifications(), 0).performClick()
        // The !! fails the test if the tap started nothing.
        return nextStartedActivity()!!
    }

    @Test
    fun campaignsShowNewestFirstUnderDateHeaders() {
        campaign(1, "Old", 72)
        // Only the newest campaign has a banner, stored as a path, a name and an extension.
        campaign(2, "Newest", 1, "\"action\": 0, \"banner\": {\"path\": \"images\", \"name\": \"banner2\", \"ext\": \"png\"}")
        campaign(3, "Earlier", 2)
        File(data, "images").mkdirs()
        // Any real PNG will do as the banner, so the app's placeholder is copied in. The relative
        // path depends on the test's working directory.
        File("src/main/res/drawable/placeholder_16x6.png").copyTo(File(data, "images/banner2.png"))
        subscribe()

        val activity = openNotifications()

        val rows = (0..2).map { row(activity, it) }
        assertEquals(listOf("Newest", "Earlier", "Old"), rows.map { it.findViewById<TextView>(R.id.notifTitle).text.toString() })
        // A header appears on the first row of each date group: Newest (1 hour) opens "Today",
        // Earlier (2 hours) shares that group and has none, and Old (72 hours) opens "Last 7
        // days".
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.timeDeltaLayout).visibility })
        assertEquals("Today", rows[0].findViewById<TextView>(R.id.timeDeltaLabelText).text.toString())
        assertEquals("Last 7 days", rows[2].findViewById<TextView>(R.id.timeDeltaLabelText).text.toString())
        // The banner fields path "images", name "banner2" and ext "png" become the request
        // /images/banner2.png.
        waitFor("banner image") { server.received().any { it.path == "/images/banner2.png" } }
    }

    @Test
    fun recycledRowWithoutMediaKeepsNoImageOfItsEarlierLoad() {
        File(data, "images").mkdirs()
        File("src/main/res/drawable/placeholder_16x6.png").copyTo(File(data, "images/recycled.png"))
        val withBanner = """{"content_description": "A", "formatted_start_date": "B", "banner": {"path": "images", "name": "recycled", "ext": "png"}}"""
        // Two items are built directly, without an activity: the first has a banner, and the
        // second has no media fields.
        val adapter = NotificationsAdapter(arrayListOf(NotificationData(JSONObject(withBanner)), NotificationData(JSONObject("""{"content_description": "C", "formatted_start_date": "D"}"""))))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val (recycled, other) = (0..1).map { adapter.onCreateViewHolder(parent, 0) }
        adapter.onBindViewHolder(recycled, 0)
        adapter.onBindViewHolder(other, 0)
        // The recycled holder first starts a banner load for item 0, then is rebound to item 1,
        // which has no image.
        adapter.onBindViewHolder(recycled, 1)

        // The same image loads in the other row: the recycled row's earlier load would be done too.
        // Picasso hands finished loads over in timed batches, so the clock moves on meanwhile.
        waitFor("banner image") { SystemClock.sleep(100); other.itemView.findViewById<ImageView>(R.id.notifImg).drawable != null }
        // The earlier load has finished by now, yet the rebound row must stay empty.
        assertNull(recycled.itemView.findViewById<ImageView>(R.id.notifImg).drawable)
    }

    @Test
    fun noCampaignsShowTheEmptyText() {
        subscribe()
        val activity = openNotifications()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noNotificationsText).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rvNotifications).visibility)
    }

    @Test
    fun serverErrorShowsTheErrorToast() {
        // Before the device has subscribed there is no uid, and the server refuses the request.
        openNotifications()

        // The toast shows a fixed prefix followed by the error text the screen puts together for
        // the failed load.
        assertEquals("Failed to load notifications: Error loading notifications, try again later", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappedRichMediaCampaignOpensItsTemplateWhichReportsItsButtons() {
        // Action 2 with template id 9 marks a rich-media campaign.
        val opened = tapOnlyCampaign(5, "\"action\": 2, \"template\": {\"id\": 9}")
        assertEquals(IpushWebview::class.java.name, opened.component!!.className)
        val webview = Robolectric.buildActivity(IpushWebview::class.java, opened).setup().get()
        val webView = webview.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // The template id becomes the last path segment of the URL that IpushWebview loads.
        assertEquals("http://notifications-api.example/templates/9", shadowOf(webView).lastLoadedUrl)

        // Returning true keeps the link out of the template's web view. The tap is reported and
        // handed on as an ACTION_VIEW intent instead.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, linkTap("https://example.org/offer")))
        waitFor("button report") { posted("action").isNotEmpty() }
        assertEquals("tapped_rich_media_button", posted("action").single().getString("type"))
        // The id arrives as the string "5" because IpushWebview converts the extra with toString,
        // whatever its type.
        assertEquals("5", posted("action").single().getString("campaign_id"))
        assertEquals(Uri.parse("https://example.org/offer"), nextStartedActivity()!!.data)
    }

    @Test
    fun tappedLinkCampaignOpensItsUrl() {
        // Action 1 marks a campaign that opens its external web URL.
        val opened = tapOnlyCampaign(6, "\"action\": 1, \"external_web_url\": \"https://example.org/news\"")
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.org/news"), opened.data)
    }
}
