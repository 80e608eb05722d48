/*
 * Application subclass that starts OneSignal on creation and turns taps on its notifications into
 * an intent for the launcher activity. initIpush stores the launcher class and creates the one
 * shared IpushApi, which the tap handler uses to report each tap. handleNotificationOpen reads the
 * extras that intent carries and opens an external URL, the rich media page in IpushWebview, or
 * both.
 */
package eu.zendelio.ipushlib;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class IpushApplication extends Application{

    private Context context;
    private static IpushApi ipushapi;
    /**
     * Replaced on every initIpush call and used as the target of the tap intent, so it must be set
     * before a notification with an action is tapped.
     */
    public static Class launcherActivityClass;
    private String application_id;

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public String getApplication_id() {
        return application_id;
    }

    public void onCreate(){
        super.onCreate();
        if (context == null) {
            context = getApplicationContext();
        }
        // initOneSignal passes application_id as it stands at this point, so a subclass must call
        // setApplication_id before super.onCreate() for OneSignal to receive an app id.
        initOneSignal();
    }

    public static IpushApi getIpushApiInstance(){
        return ipushapi;
    }

    private Intent getLauncherActivityIntent() {
        PackageManager pm = IpushApplication.this.getPackageManager();
        return pm.getLaunchIntentForPackage(IpushApplication.this.getPackageName());
    }


    private void handleNotificationClick(JSONObject additionalData){
        if( additionalData != null ){

            // optString with a null fallback yields null for a missing key, which the checks below
            // rely on.
            String id = additionalData.optString("id", null);
            final String action = additionalData.optString("action", null);
            String extUrl = additionalData.optString("ext_url", null);
            String richMediaTemplateUrl = additionalData.optString("richmediatemplate", null);
            String customDeeplink = additionalData.optString("custom_deeplink", null);

            if(id != null){
                // Reported whenever an id is present, even without an action; it needs initIpush
                // to have created the api, and with no listener the reply is dropped.
                getIpushApiInstance().notificationTapped(id, null);
            }
            Log.d("ipush_log", "handleNotificationClick action: "+action);
            // Only a notification carrying both action and id opens the launcher activity.
            if(action != null && id != null) {

                Log.d("ipush_log", "handleNotificationClick action: "+action);
                Intent it = new Intent(this, launcherActivityClass);
                // Needed because startActivity runs from the Application context, not from an
                // Activity.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("id", id);
                it.putExtra("action", action);
                if(richMediaTemplateUrl != null) {
                    Log.d("ipush_log", "richMediaTemplateUrl: "+richMediaTemplateUrl);
                    it.putExtra("richMediaTemplateUrl", richMediaTemplateUrl);

                }
                if(extUrl != null){
                    Log.d("ipush_log", "extUrl: "+extUrl);
                    it.putExtra("extUrl", extUrl);
                }

                if(customDeeplink != null){
                    Log.d("ipush_log", "customDeeplink: "+customDeeplink);
                    it.putExtra("custom_deeplink", customDeeplink);
                }
                Log.d("ipush_log", "Starting launcher activity");
                startActivity(it);
            }
        }
    }

    public static void handleNotificationOpen(Intent intent, Context context){
        // Intents built by handleNotificationClick carry both extras; any other intent is ignored.
        if(intent.hasExtra("action") && intent.hasExtra("id")) {

            if (intent.hasExtra("extUrl")) {
                String extUrl = intent.getStringExtra("extUrl");
                String url;
                if (!extUrl.contains("http")) {
                    url = "http://" + extUrl;
                } else {
                    url = extUrl;
                }
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }

            // Independent of the URL step, so a notification with both extras starts the browser
            // and the web view.
            if (intent.hasExtra("richMediaTemplateUrl")) {
                Intent richmediaIntent = new Intent(context, IpushWebview.class);
                richmediaIntent.putExtra("richMediaTemplateUrl", intent.getStringExtra("richMediaTemplateUrl"));
                // The notification id is passed on as campaignId.
                richmediaIntent.putExtra("campaignId", intent.getStringExtra("id"));
                context.startActivity(richmediaIntent);
            }
        }
    }

    private class OSNotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler{
        @Override
        public void notificationOpened(OSNotificationOpenedResult result) {
            OSNotification notification = result.getNotification();
            JSONObject additionalData = notification.getAdditionalData();
            if (additionalData != null) {
                handleNotificationClick(additionalData);
            }

        }
    }

    private class OSRemoteNotificationReceivedHandler implements OneSignal.OSRemoteNotificationReceivedHandler {
        @Override
        public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        }
    }

    private void initOneSignal(){
        OneSignal.initWithContext(context);
        OneSignal.setAppId(getApplication_id());

        OneSignal.setNotificationOpenedHandler(new OSNotificationOpenedHandler());
        // Asks OneSignal to unsubscribe the device when the user turns notifications off.
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);

    }

    public static void initIpush(String baseUrl, Class launcherActivity) {

        launcherActivityClass = launcherActivity;
        // Only the first call builds the api; later calls update the launcher class but keep the
        // first baseUrl.
        if(ipushapi == null){
            ipushapi = new IpushApi(baseUrl);
        }
    }
}
