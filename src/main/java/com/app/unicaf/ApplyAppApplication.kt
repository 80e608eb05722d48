package com.app.unicaf

import android.content.Context
import com.app.unicaf.mainMenu.MainActivity
import eu.zendelio.ipushlib.IpushApplication

/**
 * The manifest's application: sets up the ipush API and, through IpushApplication, the push SDK.
 */
class ApplyAppApplication : IpushApplication() {

    companion object {
        /**
         * The application context, for code that has no context of its own.
         */
        var appCtx: Context? = null

        // The push SDK's app id; no string resource names one.
        private const val PUSH_APP_ID = "00000000-0000-0000-0000-000000000000"
    }

    override fun onCreate() {
        // Set first, so code run by initIpush or super.onCreate below can already read appCtx.
        appCtx = applicationContext
        application_id = PUSH_APP_ID
        // Relaunches from a tapped push go to the main activity.
        initIpush(getString(R.string.api_url), MainActivity::class.java)
        // Kept last, so application_id and the ipush API are already set when IpushApplication
        // sets up the push SDK.
        super.onCreate()
    }
}
