// Stand-in for the OneSignal Android SDK 3.x (com.onesignal.OSNotification).
package com.onesignal;

/**
 * A received notification.
 */
public class OSNotification {
    /**
     * Only payload is set in this stub; the SDK's class carries more fields.
     */
    public OSNotificationPayload payload;
}
