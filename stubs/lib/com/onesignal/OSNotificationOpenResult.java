// Stand-in for the OneSignal Android SDK 3.x (com.onesignal.OSNotificationOpenResult).
package com.onesignal;

/**
 * Handed to NotificationOpenedHandler when a notification is tapped.
 */
public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
