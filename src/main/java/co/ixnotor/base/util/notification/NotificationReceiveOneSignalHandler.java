package co.ixnotor.base.util.notification;

import co.ixnotor.base.log.IxnotorLog;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * Called by OneSignal when a push arrives. OneSignal itself shows the notification (in-focus
 * display is Notification, see IxnotorApp); the app only logs the payload's additional data here.
 * Taps are handled by NotificationOpenedOneSignalHandler.
 */
public class NotificationReceiveOneSignalHandler implements OneSignal.NotificationReceivedHandler {

    private static final String TAG = "NotificationReceive";

    @Override
    public void notificationReceived(OSNotification notification) {
        // String concatenation writes "null" when additionalData is null, so that field alone
        // cannot make this line throw.
        IxnotorLog.e(TAG, "Notification received : " + notification.payload.additionalData);
    }
}
