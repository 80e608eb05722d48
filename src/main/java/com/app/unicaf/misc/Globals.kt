/*
 * Holds process-wide state shared by the activity, fragments and web client. This covers
 * universities keyed by host in load order, a default host order with a working copy that index
 * lookups read, and the host of the open page. Lookups return null for an unknown host or an index
 * past the end.
 */
package com.app.unicaf.misc

import android.util.Log
import android.webkit.WebView
import com.onesignal.OSSubscriptionStateChanges

object Globals {
    var universities = LinkedHashMap<String, UniData>()
    var defaultHostOrder = ArrayList<String>()

    var currentHost: String? = null

    /**
     * Index lookups and currentIndex read this list, so they see nothing until
     * recalculateListOrder has filled it.
     */
    var modifiedHostOrder = ArrayList<String>()

    fun getUniByIndex(i: Int): UniData? {
        // With three hosts loaded, i = 3 returns null rather than throwing.
        return if (modifiedHostOrder.size > i) universities[modifiedHostOrder[i]] else null
    }

    fun getWVByIndex(i : Int): WebView? {
        val uni = getUniByIndex(i)
        return uni?.relatedWebView
    }

    fun getWV(host: String?): WebView? {
        return universities[host]?.relatedWebView
    }

    /**
     * Uses currentHost, which returnToMainMenu clears, so this returns null while the menu shows.
     */
    fun getWV(): WebView? {
        return getWV(currentHost)
    }

    fun getUni(host: String?): UniData? {
        return universities[host]
    }

    fun getUni(): UniData? {
        return getUni(currentHost)
    }

    /**
     * Returns -1 when currentHost is null or not in the list.
     */
    fun currentIndex() : Int {
        return modifiedHostOrder.indexOf(currentHost)
    }
    fun recalculateListOrder() {
        modifiedHostOrder.clear()
        modifiedHostOrder.addAll(defaultHostOrder)
    }

    /**
     * Each field is logged only when its value differs between the old and new state.
     */
    fun logOSSubscriptionStateChangesChanges(osSubscriptionStateChanges : OSSubscriptionStateChanges) {
        if(osSubscriptionStateChanges.from.isPushDisabled != osSubscriptionStateChanges.to.isPushDisabled) {
            Log.i("unicaf_log", "isPushDisabled from: " + osSubscriptionStateChanges.from.isPushDisabled)
            Log.i("unicaf_log", "isPushDisabled to: " + osSubscriptionStateChanges.to.isPushDisabled)
        }
        if(osSubscriptionStateChanges.from.isSubscribed != osSubscriptionStateChanges.to.isSubscribed) {
            Log.i("unicaf_log", "isSubscribed from: " + osSubscriptionStateChanges.from.isSubscribed)
            Log.i("unicaf_log", "isSubscribed to: " + osSubscriptionStateChanges.to.isSubscribed)
        }
        if(osSubscriptionStateChanges.from.userId != osSubscriptionStateChanges.to.userId) {
            Log.i("unicaf_log", "getUserId from: " + osSubscriptionStateChanges.from.userId)
            Log.i("unicaf_log", "getUserId to: " + osSubscriptionStateChanges.to.userId)
        }
        if(osSubscriptionStateChanges.from.pushToken != osSubscriptionStateChanges.to.pushToken) {
            Log.i("unicaf_log", "getPushToken from: " + osSubscriptionStateChanges.from.pushToken)
            Log.i("unicaf_log", "getPushToken to: " + osSubscriptionStateChanges.to.pushToken)
        }
    }
}
