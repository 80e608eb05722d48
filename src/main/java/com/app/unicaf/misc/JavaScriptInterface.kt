/*
 * Exposes two methods to JavaScript in a WebView: one passes a logged-in flag to the UniData
 * returned by Globals.getUni, the other logs a warning naming a page URL. getInstance creates one
 * instance on first call and returns it afterwards.
 */
package com.app.unicaf.misc

import android.util.Log
import android.webkit.JavascriptInterface

class JavaScriptInterface private constructor() {
    companion object {
        private var instance:JavaScriptInterface? = null
        fun getInstance():JavaScriptInterface {
            if (JavaScriptInterface.instance == null)
                JavaScriptInterface.instance = JavaScriptInterface()

            return JavaScriptInterface.instance!!
        }
    }

    @JavascriptInterface
    fun setLoggedIn(newVal: Boolean):Boolean {
        val uni = Globals.getUni()
        // The return value lets the page know whether the flag was stored; it is false when
        // Globals has no current uni.
        return if (uni != null) {
            uni.setLoggedIn(newVal)
            true
        } else false
    }

    @JavascriptInterface
    fun loggedInVariableWrongType(url:String) {
        Log.w("unicaf_log", "Page at " + url + " has undefined window.loggedIn")
    }
}
