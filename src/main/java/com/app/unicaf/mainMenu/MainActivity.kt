/*
 * Hosts the app's screens in a single fragment container and handles push-notification
 * bookkeeping. On creation it reports notification opens, registers a one-shot OneSignal
 * subscription observer, then loads the university list into Globals and resets the display order.
 * openTab and returnToMainMenu swap fragments and keep currentView and Globals.currentHost in
 * step. onBackPressed reads these to choose between WebView history, returning to the menu or
 * leaving the app.
 */
package com.app.unicaf.mainMenu

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.app.unicaf.R
import com.app.unicaf.fragments.ViewUniversityFragment
import com.app.unicaf.misc.Globals
import com.app.unicaf.misc.UniData
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import eu.zendelio.ipushlib.IpushApplication
import eu.zendelio.ipushlib.helpers.IpushHelper

class MainActivity : AppCompatActivity() {

    var oSSubscriptionObserver: OSSubscriptionObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        IpushApplication.handleNotificationOpen(intent, this)
        IpushHelper.updatePlayerInfo(this)

        oSSubscriptionObserver = object : OSSubscriptionObserver {

            override fun onOSSubscriptionChanged(osSubscriptionStateChanges: OSSubscriptionStateChanges) {
                val playerId: String = osSubscriptionStateChanges.to.userId
                val sharedPreferences = getSharedPreferences("IPUSH_FIRST_INSTALL", Context.MODE_PRIVATE)
                // The flag is written after the action is sent, so first_install goes out at most
                // once per install, not on later subscription changes or launches.
                if (!sharedPreferences.contains("first_install")) {
                    IpushApplication.getIpushApiInstance().sendCustomAction("first_install", null)
                    sharedPreferences.edit().putBoolean("first_install", true).apply()
                }

                // The observer unregisters itself after its first callback, so the check above
                // runs once per registration.
                OneSignal.removeSubscriptionObserver(oSSubscriptionObserver)
                oSSubscriptionObserver = null
            }

        }
        OneSignal.addSubscriptionObserver(oSSubscriptionObserver)

        setContentView(R.layout.activity_main)
        // Globals outlives the activity, so a recreated activity reuses the already parsed list
        // instead of reading the array again.
        if (Globals.universities.isEmpty()) {
            makeArray()
        }
        Globals.recalculateListOrder()
    }

    enum class CurrentView {
        MAIN_MENU,
        UNIVERSITY_PAGE,
        TEST
    }

    override fun onBackPressed() {
        // Back steps through the open WebView's history first. Only when it has none does it leave
        // the app from the menu or return to the menu from a university page.
        var wv = Globals.getWV()
        if (wv != null && wv.canGoBack()) wv.goBack()
        else if (currentView == CurrentView.MAIN_MENU) super.onBackPressed()
        else returnToMainMenu()
    }

    companion object {
        var currentView: CurrentView = CurrentView.MAIN_MENU
    }

    protected fun makeArray() {
        Globals.universities.clear()

        val uniArray = resources.getStringArray(R.array.universitiesArray)
        for (i in uniArray) {
            val uni = UniData.JSONToUniData(i)
            if (uni != null) {
                // Entries that fail to parse are skipped. The map and defaultHostOrder both keep
                // the array's order.
                Globals.universities.put(uni.host!!, uni)
                Globals.defaultHostOrder.add(uni.host!!)
            }
        }
    }

    fun openTab(host: String) {
        openFragment(ViewUniversityFragment.openTab(host))
        MainActivity.currentView = CurrentView.UNIVERSITY_PAGE
        Globals.currentHost = host
    }

    fun returnToMainMenu() {
        Globals.recalculateListOrder()
        // currentIndex is read before currentHost is cleared, so the menu receives the position of
        // the university just left, or -1 when none is set.
        openFragment(UniversitiesFragment(Globals.currentIndex()))
        currentView = CurrentView.MAIN_MENU
        Globals.currentHost = null
    }

    fun openFragment(fragment: Fragment?) {
        // Replaces without adding to the back stack, so back navigation is left to onBackPressed.
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.fragmentContainerView, fragment!!)
            .commit()
    }

    override fun onStart() {
        super.onStart()
        IpushApplication.getIpushApiInstance().sessionOpened(null);
    }

    override fun onStop() {
        super.onStop()
        IpushApplication.getIpushApiInstance().sessionClosed(null);
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recreated activity registers its own observer.
        OneSignal.removeSubscriptionObserver(oSSubscriptionObserver)
    }
}
