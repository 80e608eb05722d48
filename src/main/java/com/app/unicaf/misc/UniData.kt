/*
 * Holds one university's label, host, logos and login and cookie state. JSONToUniData builds an
 * instance from JSON and then restores loggedIn and cookie from the app's SharedPreferences, under
 * keys made of the host plus a suffix. setLoggedIn and setCookie change the in-memory value and
 * write it back under the same keys. getLogo picks between the two logos by login state.
 */
package com.app.unicaf.misc

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.util.Log
import android.webkit.WebView
import androidx.core.content.res.ResourcesCompat
import com.app.unicaf.ApplyAppApplication
import com.app.unicaf.R
import org.json.JSONObject

class UniData {
    var label:String? = null
        private set
    var host:String? = null
        private set
    var relatedWebView:WebView? = null
    private var logo:Drawable? = null
    private var logoLoggedIn:Drawable? = null
    private var cookie:String? = null
    private var loggedIn:Boolean = false

    /**
     * Either logo may be null when the JSON omitted it or no drawable of that name was found.
     */
    fun getLogo(): Drawable? {
        return if (loggedIn)
            logoLoggedIn
        else
            logo
    }
    /**
     * Makes the same choice on the given flag, so a caller can get either logo without changing
     * loggedIn.
     */
    fun getLogo(loggedIn: Boolean):Drawable? {
        return if (loggedIn)
            logoLoggedIn
        else
            logo
    }

    fun getLoggedIn(): Boolean {
        return loggedIn
    }

    /**
     * The in-memory flag changes first, then it is saved under host + "-login"; host "abc" gives
     * key "abc-login". A null host gives "null-login", as on an errorData instance.
     */
    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn

        //save the change in device local storage
        val appCtx = ApplyAppApplication.appCtx!!
        val editor:SharedPreferences.Editor = appCtx.getSharedPreferences(
            appCtx.getString(R.string.shared_preferences_university_data),
            Context.MODE_PRIVATE).edit()
        editor.putBoolean(host + LOGIN_PREFS_SUFFIX, loggedIn)
        // apply() commits asynchronously, so a read made right away through the same
        // SharedPreferences object still sees the new value.
        editor.apply()
    }

    /**
     * Follows the same pattern as setLoggedIn under host + "-cookie"; putString with a null value
     * removes the key.
     */
    fun setCookie(cookie:String?) {
        this.cookie = cookie

        //save the change in device local storage
        val appCtx = ApplyAppApplication.appCtx!!
        val editor:SharedPreferences.Editor = appCtx.getSharedPreferences(
            appCtx.getString(R.string.shared_preferences_university_data),
            Context.MODE_PRIVATE).edit()
        editor.putString(host + COOKIE_PREFS_SUFFIX, cookie)
        editor.apply()
    }

    companion object {
        private const val LOGIN_PREFS_SUFFIX = "-login"
        private const val COOKIE_PREFS_SUFFIX = "-cookie"

        /**
         * Works in two phases. A parse failure (null or malformed JSON, missing host or label)
         * returns null. A failure while loading saved state is only logged, and the data is
         * returned with loggedIn false and cookie null.
         */
        fun JSONToUniData(json:String?): UniData? {
            val data = UniData()

            try {
                val jsonObject = JSONObject(json)

                data.host = jsonObject.getString("host")
                data.label = jsonObject.getString("label")
                // The logos are optional, because getDrawableFromJSONValue returns null instead of
                // throwing.
                data.logo = getDrawableFromJSONValue(jsonObject, "logo", data.host)
                data.logoLoggedIn = getDrawableFromJSONValue(jsonObject, "logo_logged_in", data.host)
            }
            catch (e:Exception) {
                Log.e("unicaf_log", "Error during university array conversion, exception message: " + e.message)
                e.printStackTrace()
                return null
            }

            try {
                val appCtx = ApplyAppApplication.appCtx!!
                val sharedPreferences = appCtx.getSharedPreferences(appCtx.getString(R.string.shared_preferences_university_data), Context.MODE_PRIVATE)
                // These keys must match the ones written by setLoggedIn and setCookie, which is
                // why host is read in the first block.
                data.loggedIn = sharedPreferences.getBoolean(data.host + LOGIN_PREFS_SUFFIX, false)
                data.cookie = sharedPreferences.getString(data.host + COOKIE_PREFS_SUFFIX, null)
            }
            catch (e:Exception){
                Log.e("unicaf_log", "Error during university sharedPrefs load, exception message: " + e.message)
            }

            return data
        }

        /**
         * Treats the string value of property as a drawable resource name in the app package. It
         * returns null when the property is absent, when getIdentifier finds no match and returns
         * 0, or when any exception occurs.
         */
        fun getDrawableFromJSONValue(jsonObject:JSONObject, property:String?, host:String?): Drawable? {
            if (!jsonObject.has(property)) {
                Log.w("unicaf_log", "During university array conversion, a logo drawable was not specified for host: " + host)
                return null
            }

            try {
                val drawableName = jsonObject.getString(property)

                val appCtx = ApplyAppApplication.appCtx!!
                val resources = appCtx.resources
                val resourceId = resources.getIdentifier(drawableName, "drawable", appCtx.packageName)

                if (resourceId != 0)
                    return ResourcesCompat.getDrawable(resources, resourceId, appCtx.theme)
                else Log.e("unicaf_log", "Error during university array conversion, could not find drawble with name: " + drawableName)
            } catch (e: Exception) {
                Log.e("unicaf_log", "Error during university array conversion, exception occured when getting drawable for host: " + host + ", printing stack trace")
                e.printStackTrace()
            }
            return null
        }

        /**
         * Gives a placeholder whose only value is the label; host, the logos and cookie stay null.
         */
        fun errorData(): UniData {
            val data = UniData()
            data.label = "Error occurred"
            return data
        }
    }
}
