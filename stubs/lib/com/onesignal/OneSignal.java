// Stand-in for the OneSignal Android SDK 3.x (com.onesignal.OneSignal): keeps the registered handlers; no push server.
package com.onesignal;

import android.content.Context;

/**
 * Entry point of the push service. startInit(...)...init() records the handlers and options; with
 * no server behind it, nothing arrives unless the host hands a notification to the handlers.
 */
public class OneSignal {

    static NotificationOpenedHandler notificationOpenedHandler;
    static NotificationReceivedHandler notificationReceivedHandler;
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
        return new Builder();
    }

    public static class Builder {

        private NotificationOpenedHandler openedHandler;
        private NotificationReceivedHandler receivedHandler;
        private OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        private boolean unsubscribe;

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
        }
    }
}
