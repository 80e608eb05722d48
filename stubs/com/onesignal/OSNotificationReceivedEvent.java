// Stand-in for the push SDK (com.onesignal): a push that arrived; the app reads nothing of it.
package com.onesignal;

/**
 * This stub has an empty body, while the SDK's event carries the notification and a complete call.
 */
public class OSNotificationReceivedEvent {
}
