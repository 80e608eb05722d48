// Stand-in for the push SDK (com.onesignal): a push with the additional data that its sender set.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    /**
     * This stub keeps only the additional data, while the SDK's notification also carries a title,
     * a body and more.
     */
    private final JSONObject additionalData;

    OSNotification(JSONObject additionalData) {
        this.additionalData = additionalData;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
