// Stand-in for the push SDK (com.onesignal): this device's push subscription.
package com.onesignal;

public class OSSubscriptionState {
    private final boolean pushDisabled;
    private final boolean subscribed;
    private final String userId;
    private final String pushToken;

    OSSubscriptionState(boolean pushDisabled, boolean subscribed, String userId, String pushToken) {
        this.pushDisabled = pushDisabled;
        this.subscribed = subscribed;
        this.userId = userId;
        this.pushToken = pushToken;
    }

    public boolean isPushDisabled() {
        return pushDisabled;
    }

    /**
     * A stored flag here; OneSignal's is false while push is disabled.
     */
    public boolean isSubscribed() {
        return subscribed;
    }

    public String getUserId() {
        return userId;
    }

    public String getPushToken() {
        return pushToken;
    }
}
