/*
 * Keeps a WebView on one university's host. Navigation to any other host is stopped, and the user
 * is asked whether to open the link in an external app. After each page load it saves cookies,
 * reports the page's window.loggedIn value to the JavaScriptInterface bridge and ends a
 * pull-to-refresh spinner.
 */
package com.app.unicaf.misc

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.unicaf.R
import java.net.MalformedURLException
import java.net.URL

class CustomWebViewClient(var host: String) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        try {
            val currentHost = URL("https://$host").host

            if (currentHost != request.url.host) {
                val context = view.context

                val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
                builder.setTitle(context.getString(R.string.redirect_title))
                builder.setMessage(context.getString(R.string.redirect_message, request.url))

                builder.setPositiveButton("Yes") { dialog, id ->
                    val intent:Intent = Intent(Intent.ACTION_VIEW, request.getUrl())

                    // A link no installed app can handle is only logged.
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Log.w("unicaf_log", "No app can open the link: " + request.url)
                    }
                }

                builder.setNegativeButton("No") {dialog, id ->
                    //user doesn't want a view to link
                    dialog.dismiss()
                }

                // The dialog is skipped when the hosting activity is finishing, since its window
                // can no longer show one.
                if(!(context is Activity) || !context.isFinishing)
                    builder.show()
                // True is returned whether or not the dialog shows, so the WebView never loads a
                // foreign URL itself.
                return true
            } else {
                return false
            }
        } catch (e: MalformedURLException) {
            throw RuntimeException(e)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        CookieManager.getInstance().flush();

        // When window.loggedIn is not a boolean, the page URL is reported instead. The script
        // calls the bridge by the name JavaScriptInterface, which must match the name it was added
        // under.
        view.loadUrl(
                "javascript:(function () {"+
                        "if((typeof window.loggedIn)===\"boolean\"){" +
                        "   JavaScriptInterface.setLoggedIn(window.loggedIn);" +
                        "   console.log(\"Setting loggedIn to: \"+window.loggedIn);"+
                        "}else{" +
                        "   JavaScriptInterface.loggedInVariableWrongType(window.location.href)" +
                        "}" +
                        "})()"
        );

        val parent = view.parent
        if(parent is SwipeRefreshLayout)
            parent.isRefreshing = false
    }
}
