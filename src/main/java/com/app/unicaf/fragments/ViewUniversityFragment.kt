/*
 * Shows the site of the university host passed in the arguments. When the view is created, the
 * fragment looks up that host's entry in Globals and reuses the web view stored there, or builds
 * and loads a new one. It then detaches the web view from any earlier parent and adds it to this
 * layout's refresh container. The toolbar items reload the page or start the notifications screen,
 * and the button hands control back to MainActivity's main menu.
 */
package com.app.unicaf.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.unicaf.R
import com.app.unicaf.mainMenu.MainActivity
import com.app.unicaf.misc.CustomWebViewClient
import com.app.unicaf.misc.Globals
import com.app.unicaf.misc.JavaScriptInterface
import com.app.unicaf.notifications.NotificationsActivity

/**
 * Shows one university's site in the web view that its UniData keeps, so the page and its history
 * outlive the fragment.
 */
class ViewUniversityFragment() : Fragment(R.layout.fragment_view_university) {

    companion object {
        private const val HOST = "host"

        /**
         * The host travels in the arguments bundle rather than a constructor parameter, so a
         * fragment the framework recreates with the no-argument constructor still finds it.
         */
        fun openTab(host: String): ViewUniversityFragment {
            val fragment = ViewUniversityFragment()
            fragment.arguments = Bundle().apply { putString(HOST, host) }
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment made without openTab has no host here, and the !! throws.
        val host = requireArguments().getString(HOST)!!
        val uni = Globals.getUni(host)

        // Made on the first open; later opens move the same web view into this page.
        val webView = uni?.relatedWebView ?: createWebView(host)
        // When Globals has no entry for the host, uni is null, so each open builds and loads a
        // fresh web view that nothing keeps.
        uni?.relatedWebView = webView
        (webView.parent as ViewGroup?)?.removeView(webView)

        // The web view is the layout's direct child: CustomWebViewClient stops the spinner through
        // its parent.
        val swipeRefreshLayout: SwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout.addView(webView)
        // Pull-to-refresh and the toolbar's refresh item both reload the current page rather than
        // the host's root.
        swipeRefreshLayout.setOnRefreshListener { webView.reload() }

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = uni?.label
        // Returning true marks the click as consumed.
        toolbar.menu.findItem(R.id.refresh).setOnMenuItemClickListener {
            webView.reload()
            return@setOnMenuItemClickListener true
        }
        toolbar.menu.findItem(R.id.notifications).setOnMenuItemClickListener {
            startActivity(Intent(view.context, NotificationsActivity::class.java))
            return@setOnMenuItemClickListener true
        }

        view.findViewById<Button>(R.id.returnToMainMenu).setOnClickListener {
            (requireActivity() as MainActivity).returnToMainMenu()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(host: String): WebView {
        // The web view is built on the current activity, and it keeps that context for as long as
        // the UniData keeps the view.
        val webView = WebView(requireActivity())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = CustomWebViewClient(host)
        // Page scripts reach the single shared JavaScriptInterface instance under the global name
        // "JavaScriptInterface".
        webView.addJavascriptInterface(JavaScriptInterface.getInstance(), "JavaScriptInterface")
        webView.loadUrl("https://$host")
        return webView
    }
}
