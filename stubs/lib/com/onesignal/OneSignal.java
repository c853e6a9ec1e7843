// Stand-in for the OneSignal Android SDK 3.x (com.onesignal.OneSignal): keeps the registered handlers and tells them of the pushes PushReceiver gets; no push server.
package com.onesignal;

import android.content.Context;
import android.content.IntentFilter;

/**
 * Entry point of the push service. startInit(...)...init() records the handlers and options and
 * registers PushReceiver; with no server behind it, a push arrives when the host sends its
 * broadcast.
 */
public class OneSignal {

    static NotificationOpenedHandler notificationOpenedHandler;
    static NotificationReceivedHandler notificationReceivedHandler;
    /**
     * Kept but never read in this stub, which always posts a system notification; the SDK uses
     * this option to show an alert, a notification or nothing while the app is in focus.
     */
    static OSInFocusDisplayOption inFocusDisplayOption = OSInFocusDisplayOption.InAppAlert;
    static boolean unsubscribeWhenNotificationsAreDisabled;

    public enum OSInFocusDisplayOption {
        None,
        InAppAlert,
        Notification
    }

    /**
     * Told when the user taps a notification.
     */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /**
     * Told when a notification arrives.
     */
    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;

        private NotificationOpenedHandler openedHandler;
        private NotificationReceivedHandler receivedHandler;
        private OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        private boolean unsubscribe;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.receivedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            this.unsubscribe = unsubscribe;
            return this;
        }

        public void init() {
            notificationOpenedHandler = openedHandler;
            notificationReceivedHandler = receivedHandler;
            inFocusDisplayOption = displayOption;
            unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            IntentFilter filter = new IntentFilter(PushReceiver.ACTION_RECEIVE);
            filter.addAction(PushReceiver.ACTION_OPENED);
            context.registerReceiver(new PushReceiver(), filter, Context.RECEIVER_EXPORTED);
        }
    }
}
