// Stand-in for the push SDK (com.onesignal): a push that the user tapped.
package com.onesignal;

/**
 * This stub keeps only the notification, while the SDK's result also carries the tapped action.
 */
public class OSNotificationOpenedResult {
    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
