/*
 * Tests the push flow: what is sent once the push SDK first registers the device, and what a
 * tapped push opens. tapPush subscribes and opens a push carrying the given data. It checks that
 * the app relaunches MainActivity, starts it from that intent, waits for the tapped-notification
 * report for campaign 12, and returns whatever MainActivity started next.
 */
package com.app.unicaf

import android.content.Intent
import android.net.Uri
import com.app.unicaf.mainMenu.MainActivity
import com.onesignal.OneSignal
import eu.zendelio.ipushlib.IpushWebview
import eu.zendelio.ipushlib.helpers.IpushHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class PushTest : AppHost() {

    /** Taps a push as the device hands it to the app, and launches what the app then starts. */
    private fun tapPush(additionalData: String): Intent {
        subscribe()
        // The push data keys used here are "id", "action", "ext_url" and "richmediatemplate".
        OneSignal.openNotification(JSONObject(additionalData))
        val relaunch = nextStartedActivity()!!
        assertEquals(MainActivity::class.java.name, relaunch.component!!.className)
        // Building MainActivity from the relaunch intent is what hands it the push's data.
        Robolectric.buildActivity(MainActivity::class.java, relaunch).setup()
        waitFor("tapped notification") { posted("action").isNotEmpty() }
        val tapped = posted("action").single()
        assertEquals("tapped_notification", tapped.getString("type"))
        assertEquals("12", tapped.getString("campaign_id"))
        return nextStartedActivity()!!
    }

    @Test
    fun firstSubscriptionSendsFirstInstallOnce() {
        launchMainMenu()
        subscribe()
        waitFor("first install") { posted("custom-action").isNotEmpty() }
        val action = posted("custom-action").single()
        assertEquals("first_install", action.getString("action"))
        assertEquals(IpushHelper.getOneSignalUid(), action.getString("uid"))

        // The next start of the app: the device keeps its id, and nothing more is sent.
        RuntimeEnvironment.getApplication().onCreate()
        val controller = launchMainMenu()
        subscribe()
        controller.stop()
        waitFor("session closed") { posted("session").any { it.getString("type") == "closed" } }
        // Still one first_install after the second start and subscription.
        assertEquals(1, posted("custom-action").size)
        assertEquals(action.getString("uid"), IpushHelper.getOneSignalUid())
    }

    @Test
    fun tappedPushWithAUrlOpensIt() {
        val opened = tapPush("""{"id": "12", "action": "1", "ext_url": "example.org/news"}""")

        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("http://example.org/news"), opened.data)
    }

    @Test
    fun tappedPushWithARichMediaTemplateOpensIpushWebview() {
        val template = "http://notifications-api.example/templates/3"
        val opened = tapPush("""{"id": "12", "action": "2", "richmediatemplate": "$template"}""")

        assertEquals(IpushWebview::class.java.name, opened.component!!.className)
        assertEquals(template, opened.getStringExtra("richMediaTemplateUrl"))
        // The push id is passed on as the string extra "campaignId".
        assertEquals("12", opened.getStringExtra("campaignId"))
        // The template activity is the only thing the tap started.
        assertNull(nextStartedActivity())
    }
}
