// Stand-in for the push SDK (com.onesignal), which no package registry here serves. It keeps the
// members that the app calls and acts as the device would: it subscribes once it has a context and
// an app id, and hands a tapped push to the opened handler.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OneSignal {

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    private static final String PREFS = "push_device";
    private static final long REGISTRATION_MILLIS = 500;
    private static final OSSubscriptionState UNSUBSCRIBED = new OSSubscriptionState(false, false, null, null);
    private static Context context;
    private static String appId;
    private static boolean unsubscribeWhenDisabled;
    private static OSNotificationOpenedHandler openedHandler;
    private static OSSubscriptionState state = UNSUBSCRIBED;
    private static final List<OSSubscriptionObserver> observers = new CopyOnWriteArrayList<>();

    private OneSignal() {}

    /** Starts the SDK in this process: nothing is subscribed until the app id is known too. */
    public static void initWithContext(Context ctx) {
        context = ctx.getApplicationContext();
        appId = null;
        state = UNSUBSCRIBED;
        observers.clear();
        subscribe();
    }

    public static void setAppId(String id) {
        appId = id;
        subscribe();
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
        unsubscribeWhenDisabled = unsubscribe;
    }

    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
        observers.add(observer);
    }

    public static void removeSubscriptionObserver(OSSubscriptionObserver observer) {
        observers.remove(observer);
    }

    /** This device's subscription: its user id is null until the device has subscribed. */
    public static OSSubscriptionState getDeviceState() {
        return state;
    }

    /** What the device does when the user taps a push that carries this additional data. */
    public static void openNotification(JSONObject additionalData) {
        // The SDK has no such public call; here a test calls it in place of the device's tap
        // handling.
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenedResult(new OSNotification(additionalData)));
        }
    }

    private static void subscribe() {
        if (context == null || appId == null || state.getUserId() != null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId != null) {
            state = subscribedState(userId, prefs.getString("push_token", null));
            return;
        }
        // The first registration answers a moment later, on the main thread, as the device's would.
        final String newUserId = UUID.randomUUID().toString();
        final String pushToken = UUID.randomUUID().toString();
        prefs.edit().putString("user_id", newUserId).putString("push_token", pushToken).apply();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            OSSubscriptionState from = state;
            state = subscribedState(newUserId, pushToken);
            OSSubscriptionStateChanges changes = new OSSubscriptionStateChanges(from, state);
            for (OSSubscriptionObserver observer : observers) {
                observer.onOSSubscriptionChanged(changes);
            }
        }, REGISTRATION_MILLIS);
    }

    private static OSSubscriptionState subscribedState(String userId, String pushToken) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean pushDisabled = !manager.areNotificationsEnabled();
        return new OSSubscriptionState(pushDisabled, !(pushDisabled && unsubscribeWhenDisabled), userId, pushToken);
    }
}
