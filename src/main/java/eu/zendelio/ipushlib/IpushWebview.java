package eu.zendelio.ipushlib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Shows a campaign's rich-media template; a link tapped in it is one of the template's buttons.
public class IpushWebview extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // campaignId comes as a String from a tapped push and as an int from the notifications list
        Object id = getIntent().getExtras() != null ? getIntent().getExtras().get("campaignId") : null;
        // null when the intent has no campaignId extra.
        final String campaignId = id != null ? id.toString() : null;

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every tapped link is reported, before it is opened and even when no app can open
                // it.
                IpushApplication.getIpushApiInstance().richMediaBtnTapped(campaignId, null);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (ActivityNotFoundException e) {
                    // With no app for the link, it is only logged and the template stays shown.
                    Log.d("ipush_log", "No app can open the link: " + request.getUrl());
                }
                // true keeps the template in this web view; the link opens only in another app.
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("richMediaTemplateUrl"));
    }
}
