/*
 * Builds small JSON bodies for session, action, profile, location, campaign and group calls and
 * hands each to IpushAsyncTask, which sends it to a route under baseUrl. The constructor fixes a
 * timestamp and a token derived from it in static fields, and every request made afterwards sends
 * that same pair. Most methods add the device uid from IpushHelper and start a request only when
 * the keys they need are present. Replies reach the given listener asynchronously, and a null
 * listener drops them.
 */
package eu.zendelio.ipushlib;

import android.util.Log;

import eu.zendelio.ipushlib.helpers.IpushHelper;

import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IpushApi {

    String baseUrl;
    /**
     * Static, so building a second IpushApi replaces the timestamp and token used by every
     * instance.
     */
    public static String timestamp = "";
    public static String token = "";

    public IpushApi(String baseUrl) {
        this.baseUrl = baseUrl;

        // Integer division drops the milliseconds, e.g. 12345678 ms becomes "12345".
        timestamp = String.valueOf(System.currentTimeMillis()/1000);
        try {
            // The token is the helper's md5 of a fixed prefix joined to the timestamp, so the
            // server can recompute it from the timestamp query parameter; if hashing fails the
            // token keeps its old value, empty on first construction.
            token = IpushHelper.md5("secret"+timestamp);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public void sessionOpened(final IpushTaskListener listener) {

        JSONObject postData = new JSONObject();
        try {
            postData.put("uid", IpushHelper.getOneSignalUid());
            postData.put("type", "opened");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // org.json's put removes the key when the value is null, so a null uid from the helper
        // leaves no "uid" key and this check skips the request.
        if (postData.has("uid") && postData.has("type")) {
            new IpushAsyncTask("POST", baseUrl + "session", timestamp, token, postData, listener).execute();
        }
    }

    public void sessionClosed(final IpushTaskListener listener) {

        JSONObject postData = new JSONObject();
        try {
            postData.put("uid", IpushHelper.getOneSignalUid());
            postData.put("type", "closed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (postData.has("uid") && postData.has("type")) {
            new IpushAsyncTask("POST", baseUrl + "session", timestamp, token, postData, listener).execute();
        }
    }

    public void sendCustomAction(final String action, final IpushTaskListener listener) {

        JSONObject postData = new JSONObject();
        try {
            postData.put("uid", IpushHelper.getOneSignalUid());
            // A null action is removed in the same way, so no request is made for it.
            postData.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (postData.has("uid") && postData.has("action")) {
            new IpushAsyncTask("POST", baseUrl + "custom-action", timestamp, token, postData, listener).execute();
        }
    }

    public void updatePlayerProfile(final JSONObject profile, final IpushTaskListener listener) {

        try {
            if (profile != null) {
                // Writes uid into the caller's own object, so the profile passed in is changed.
                profile.put("uid", IpushHelper.getOneSignalUid());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // More than one key means the profile holds something besides uid: {"name":"a"} grows to
        // two keys and is sent, while an empty profile grows to one and is dropped.
        if(profile != null && profile.length() > 1){
            Log.d("ipush_log","updatePlayerProfile: "+profile.toString());
            new IpushAsyncTask("POST", baseUrl + "player", timestamp, token, profile, listener).execute();
        }
    }

    public void setPlayerCoordinates(final double latitude, final double longitude, final IpushTaskListener listener){

        JSONObject postData = new JSONObject();
        try {
            postData.put("uid", IpushHelper.getOneSignalUid());
            // A value of exactly 0.0 is treated as unset, and the check below then sends nothing,
            // so a point on the equator or the prime meridian is not reported.
            if (latitude != 0.0) {
                postData.put("lat", latitude);
            }
            if (longitude != 0.0) {
                postData.put("lon", longitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (postData.has("uid") && postData.has("lat") && postData.has("lon")) {
            new IpushAsyncTask("POST", baseUrl + "player-coordinates", timestamp, token, postData, listener).execute();
        }
    }


    public void campaigns(final IpushTaskListener listener) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("uid", IpushHelper.getOneSignalUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent without a key check; as a GET, the task moves the body's keys into the query
        // string, ending in "&uid=U".
        new IpushAsyncTask("GET", baseUrl + "campaigns", timestamp, token, postData, listener).execute();
    }

    public void setPlayerGroups(final JSONArray groups_ids, final IpushTaskListener listener){
        JSONObject postData = new JSONObject();
        try {
            // This route names the device key player_uid instead of uid.
            postData.put("player_uid", IpushHelper.getOneSignalUid());
            postData.put("groups_ids", groups_ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (postData.has("player_uid") && postData.has("groups_ids")) {
            new IpushAsyncTask("POST", baseUrl + "user-set-group", timestamp, token, postData, listener).execute();
        }
    }

    public void groups(final String id, final IpushTaskListener listener) {
        String url = baseUrl + "groups";
        if(id != null){
            url += "/"+id;
        }
        // There is no body, so the query carries only timestamp and token; a null id asks
        // "groups", any other id asks "groups/" plus that id.
        new IpushAsyncTask("GET", url, timestamp, token, null, listener).execute();
    }


    public void notificationTapped(final String campaign_id, final IpushTaskListener listener) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("uid", IpushHelper.getOneSignalUid());
            postData.put("campaign_id", campaign_id);
            // The two tap events post to the same action route and differ only in this type
            // string.
            postData.put("type", "tapped_notification");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (postData.has("uid") && postData.has("campaign_id") && postData.has("type")) {
            new IpushAsyncTask("POST", baseUrl + "action", timestamp, token, postData, listener).execute();
        }
    }

    public void richMediaBtnTapped(final String campaign_id, final IpushTaskListener listener){
        JSONObject postData = new JSONObject();
        try {
            postData.put("uid", IpushHelper.getOneSignalUid());
            postData.put("campaign_id", campaign_id);
            postData.put("type", "tapped_rich_media_button");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (postData.has("uid") && postData.has("campaign_id") && postData.has("type")) {
            new IpushAsyncTask("POST", baseUrl + "action", timestamp, token, postData, listener).execute();
        }
    }
}
