// Stand-in for the OneSignal Android SDK 3.x (com.onesignal.OSNotificationPayload).
package com.onesignal;

import org.json.JSONObject;

/**
 * Content of a notification; additionalData holds the sender's custom key/value data.
 */
public class OSNotificationPayload {
    /**
     * Only additionalData here; the SDK's payload also has the title, body and notificationID.
     */
    public JSONObject additionalData;
}
