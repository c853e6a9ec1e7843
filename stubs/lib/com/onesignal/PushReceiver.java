// Stand-in for the OneSignal Android SDK 3.x push receiver: a push arriving and its notification being tapped.
package com.onesignal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered by OneSignal.Builder.init. A push arrives as the broadcast ACTION_RECEIVE with the
 * extras "title", "alert" and "custom" (JSON {"i": notification id, "a": additional data}): the
 * received handler is told and a notification is shown. Tapping it sends ACTION_OPENED with the
 * same extras, and the opened handler is told.
 */
class PushReceiver extends BroadcastReceiver {

    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String ACTION_OPENED = "com.onesignal.NotificationOpened";
    private static final String CHANNEL = "fcm_fallback_notification_channel";

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject custom;
        try {
            custom = new JSONObject(String.valueOf(intent.getStringExtra("custom")));
        } catch (JSONException e) {
            // Not a OneSignal push.
            return;
        }
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.additionalData = custom.optJSONObject("a");

        if (ACTION_OPENED.equals(intent.getAction())) {
            OSNotificationOpenResult result = new OSNotificationOpenResult();
            result.notification = notification;
            result.action = new OSNotificationAction();
            result.action.type = OSNotificationAction.ActionType.Opened;
            if (OneSignal.notificationOpenedHandler != null) {
                OneSignal.notificationOpenedHandler.notificationOpened(result);
            }
            return;
        }
        if (OneSignal.notificationReceivedHandler != null) {
            OneSignal.notificationReceivedHandler.notificationReceived(notification);
        }
        int id = custom.optString("i").hashCode();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // This stub always uses a system chat icon, not the app's icon or one set in the push as
        // the SDK does.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT));
        Intent opened = new Intent(intent).setAction(ACTION_OPENED).setPackage(context.getPackageName());
        manager.notify(id, new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("alert"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, opened,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
