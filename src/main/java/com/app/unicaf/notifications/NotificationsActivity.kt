/*
 * Shows the user's notification campaigns in a list. onCreate sets up the toolbar and a
 * RecyclerView bound to the notifications list, then calls campaignsRequest with a callback. On
 * success the callback refills that list and, through runOnUiThread, updates visibility and
 * refreshes the adapter. Failures go through notifErr, which shows a toast on the UI thread and
 * logs. The adapter holds this same ArrayList, so the list must be changed in place, never
 * reassigned.
 */
package com.app.unicaf.notifications

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.unicaf.ApplyAppApplication
import com.app.unicaf.R
import com.app.unicaf.misc.OkHttpWrapper
import eu.zendelio.ipushlib.helpers.IpushHelper
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.Collections
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NotificationsActivity:AppCompatActivity() {
    /**
     * jsonNotificationsConvert clears and refills this instance, so the adapter created in
     * onCreate sees the new items.
     */
    var notifications:ArrayList<NotificationData> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)

        val toolbar: Toolbar = findViewById(R.id.actionBarNotifications)
        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener { onBackPressed() }
        if (supportActionBar != null)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        //set RecyclerView adapter
        val recyclerView:RecyclerView = findViewById(R.id.rvNotifications)
        // The adapter starts with the empty list; the loading spinner stays visible until
        // onNotificationsLoaded or notifErr hides it.
        val adapter = NotificationsAdapter(notifications)
        recyclerView.adapter = adapter

        //set RecyclerView layoutManager
        recyclerView.layoutManager = LinearLayoutManager(this)

        //GET request
        try {
            NotificationsActivity.campaignsRequest(object : Callback {
                //execute when response from server is received
                override fun onResponse(call: Call, response: Response) {
                    try {
                        val body = response.body()
                        if (body == null) {
                            notifErr("Unexpected api result when trying to get notifications")
                            return
                        }
                        //parse json received from api
                        val result = body.string()
                        val jsonObject = JSONObject(result)

                        // Success requires status "success" and a data array, e.g.
                        // {"status":"success","data":[...]}. A missing data key throws
                        // JSONException, which the catch below reports.
                        if (jsonObject.has("status") && jsonObject.getString("status") == "success") {
                            val data = jsonObject.getJSONArray("data")

                            //convert received json to ArrayList<NotificationData>
                            jsonNotificationsConvert(data)

                            //call notifyDataSetChanged on main thread
                            runOnUiThread {
                                // This runs before the refresh so the recycler is made visible or
                                // hidden according to the new size.
                                onNotificationsLoaded()
                                adapter.notifyDataSetChanged()
                            }
                            return
                        }
                        else if (jsonObject.has("status") && jsonObject.getString("status") == "error" && jsonObject.has("message")) {
                            val msg = jsonObject.get("message")
                            // An error response whose message is not a String falls through to the
                            // generic error at the end.
                            if (msg is String) {
                                notifErr("Error loading notifications, try again later", "Error in onPostTask in NotificationActivity: " + msg)
                                return
                            }
                        }
                    }
                    catch (e:Exception) {
                        notifErr(e.message, "exception in OkHttpWrapper.getRequest Call onResponse callback")
                        return
                    }

                    // Reached for any other status, for a missing status, and for an error without
                    // a usable message.
                    notifErr("Unexpected api result when trying to get notifications")
                }
                //execute when response from server is not received
                override fun onFailure(call: Call, e: IOException) {
                    //no internet
                    if (e.message != null && e.message.equals("Unable to resolve host \"notifications-api.example\": No address associated with hostname")) {
                        //load no notifications view
                        runOnUiThread {
                            onNotificationsLoaded()

                            val emptyText:TextView = findViewById(R.id.noNotificationsText)
                            emptyText.text = getString(R.string.new_notifications_empty)
                        }
                        return
                    }

                    notifErr(e.message, "OkHttpWrapper.getRequest Call onFailure")
                }
            })
        }
        catch (e:Exception){
            // Catches exceptions raised while building the request, such as the
            // NoSuchAlgorithmException that campaignsRequest declares.
            notifErr(e.message, "campaignsRequest threw exception")
        }
    }

    /**
     * Always hides the spinner, then shows the list if it has any items and the empty text
     * otherwise.
     */
    fun onNotificationsLoaded() {
        val recycler: RecyclerView = findViewById(R.id.rvNotifications)
        val emptyText: TextView = findViewById(R.id.noNotificationsText)
        val progressBar: ProgressBar = findViewById(R.id.loadingSpinner)

        progressBar.visibility = View.GONE
        if (notifications.size > 0) {
            recycler.visibility = View.VISIBLE
            emptyText.visibility = View.GONE
        }
        else {
            recycler.visibility = View.GONE
            emptyText.visibility = View.VISIBLE
        }
    }

    //function to convert json containing notifications to ArrayList<NotificationData>
    @Throws(JSONException::class)
    fun jsonNotificationsConvert(jsonArray:JSONArray) {
        // Clearing first makes a repeated load replace the items instead of appending to them.
        notifications.clear()

        for (i in 0 until jsonArray.length()) {
            notifications.add(NotificationData(jsonArray.getJSONObject(i)))
        }

        //bubble sort by start_date, newest first
        for (i in 0 until notifications.size - 1) {
            for (j in 0 until notifications.size - 1) {
                val date1 = notifications[j].start_date
                val date2 = notifications[j + 1].start_date
                if (date1!!.compareTo(date2!!) < 0) {
                    Collections.swap(notifications, j, j + 1)
                }
            }
        }
    }

    /**
     * Logging happens even when the activity is finishing, while the toast and the spinner change
     * are skipped then. notifErr("x", "y") logs "y, message: x", and an empty logExtraInfo logs
     * just "message: x".
     */
    fun notifErr(userMsg:String?, logExtraInfo:String = "") {
        //Create toast on main UI thread
        runOnUiThread {
            if (!isFinishing) {
                Toast.makeText(this, "Failed to load notifications: " + userMsg, Toast.LENGTH_LONG).show()

                val progressBar: ProgressBar = findViewById(R.id.loadingSpinner)
                progressBar.visibility = View.GONE
            }
        }

        //add possible extra info if specified
        var errMsg = ""
        if (logExtraInfo != "") errMsg += logExtraInfo + ", "
        errMsg += "message: " + userMsg
        Log.e("unicaf_log", errMsg)
    }
    /**
     * Logs "message: " plus errMsg with no extra-info prefix.
     */
    fun notifErr(errMsg:String?) {
        notifErr(errMsg, "")
    }

    companion object {
        //do a getRequest for campaigns using apis from IpushLib
        @Throws(NoSuchAlgorithmException::class)
        fun campaignsRequest(callback:Callback) {
            // The timestamp is in whole seconds. It is sent alongside an MD5 digest of a fixed
            // prefix followed by the same timestamp string, so both values describe the same
            // moment.
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val hashedTimestamp = IpushHelper.md5("secret" + timestamp)
            val uid = IpushHelper.getOneSignalUid()

            val params = HashMap<String, String>()
            params["timestamp"] = timestamp
            params["hashed_timestamp"] = hashedTimestamp
            params["uid"] = uid

            val appCtx = ApplyAppApplication.appCtx!!
            val baseUrl = appCtx.getString(R.string.base_url)
            // The URL is base_url followed by "api/campaigns", so base_url must end with a slash;
            // OkHttpWrapper.getRequest decides how params are encoded.
            OkHttpWrapper.getRequest(baseUrl + "api/campaigns", params, callback)
        }
    }
}
