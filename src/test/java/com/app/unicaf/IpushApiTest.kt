/*
 * Tests each ipush API call against the local server replacement, checking both the request that
 * arrives and the answer passed to the listener. Answers collect in a list in arrival order, and
 * waitFor runs the main looper until the expected count is reached. The first test subscribes the
 * device, makes eleven calls, and checks the signature and body of each. The second skips
 * subscription, so there is no uid. The third checks the profile that IpushHelper sends.
 */
package com.app.unicaf

import eu.zendelio.ipushlib.IpushApplication
import eu.zendelio.ipushlib.IpushTaskListener
import eu.zendelio.ipushlib.helpers.IpushHelper
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class IpushApiTest : AppHost() {

    /**
     * The list is filled by the listener below. The index checks later on assume that answers
     * arrive in the order the calls were made.
     */
    private val answers = ArrayList<JSONObject>()
    private val listener = IpushTaskListener<JSONObject> { answers.add(it) }

    /**
     * An independent MD5 to check the server's signatures against: BigInteger drops leading zero
     * bytes, and "%032x" pads them back to 32 digits.
     */
    private fun md5(text: String) =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))

    @Test
    fun everyCallArrivesSignedWithItsBodyAndTheListenerGetsTheAnswer() {
        // The server replacement serves groups from this folder, so group 4 appears both in the
        // groups list and by its id.
        File(data, "groups").mkdirs()
        File(data, "groups/4.json").writeText("""{"id": 4, "name": "Students"}""")
        subscribe()
        val uid = IpushHelper.getOneSignalUid()
        val api = IpushApplication.getIpushApiInstance()

        api.sessionOpened(listener)
        api.sessionClosed(listener)
        api.sendCustomAction("enrolled", listener)
        api.updatePlayerProfile(JSONObject().put("name", "Ann"), listener)
        api.setPlayerCoordinates(35.1, 33.4, listener)
        api.campaigns(listener)
        api.setPlayerGroups(JSONArray().put(4), listener)
        api.groups(null, listener)
        api.groups("4", listener)
        api.notificationTapped("7", listener)
        api.richMediaBtnTapped("7", listener)
        // Eleven calls were made above, so eleven answers are expected.
        waitFor("every answer") { answers.size == 11 }

        assertTrue(answers.all { it.getString("status") == "success" })
        for (request in server.received()) {
            // Each request's hashed_timestamp must equal the MD5 of "secret" followed by the same
            // request's timestamp query value.
            assertEquals(md5("secret" + request.query["timestamp"]), request.query["hashed_timestamp"])
        }
        assertEquals(listOf("opened", "closed"), posted("session").map { it.getString("type") })
        assertEquals("enrolled", posted("custom-action").single().getString("action"))
        assertEquals("Ann", posted("player").single().getString("name"))
        assertEquals(33.4, posted("player-coordinates").single().getDouble("lon"), 0.0)
        assertEquals(uid, server.received().single { it.path == "/api/campaigns" }.query["uid"])
        assertEquals(uid, posted("user-set-group").single().getString("player_uid"))
        assertEquals(4, posted("user-set-group").single().getJSONArray("groups_ids").getInt(0))
        assertEquals(listOf("tapped_notification", "tapped_rich_media_button"), posted("action").map { it.getString("type") })
        // Counting from zero, call 7 is groups(null), which answers with an array, and call 8 is
        // groups("4"), which answers with a single object.
        assertEquals("Students", answers[7].getJSONArray("data").getJSONObject(0).getString("name"))
        assertEquals("Students", answers[8].getJSONObject("data").getString("name"))
        // Answer 0 belongs to sessionOpened, whose data echoes this device's uid.
        assertEquals(uid, answers[0].getJSONObject("data").getString("uid"))
    }

    @Test
    fun withoutAUidOnlyCampaignsIsSentAndTheListenerGetsTheError() {
        val api = IpushApplication.getIpushApiInstance()

        api.sessionOpened(listener)
        api.sendCustomAction("enrolled", listener)
        api.notificationTapped("7", listener)
        api.campaigns(listener)
        waitFor("campaigns answer") { answers.isNotEmpty() }

        assertEquals(listOf("/api/campaigns"), server.received().map { it.path })
        // single() also proves that no other call answered the listener.
        assertEquals("error", answers.single().getString("status"))
        assertEquals("uid is required", answers.single().getString("message"))
    }

    @Test
    fun updatePlayerInfoSendsThisDevicesProfile() {
        subscribe()
        // updatePlayerInfo passes no listener, so the test waits on the server's record instead.
        IpushHelper.updatePlayerInfo(RuntimeEnvironment.getApplication())
        waitFor("profile") { posted("player").isNotEmpty() }

        val profile = posted("player").single()
        assertEquals(IpushHelper.getOneSignalUid(), profile.getString("uid"))
        assertEquals("1.0", profile.getString("app_version"))
        assertTrue(profile.has("device_model") && profile.has("os_version") && profile.has("language"))
    }
}
