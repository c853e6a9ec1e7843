// Stand-in for the OneSignal Android SDK 3.x (com.onesignal.OSNotificationAction).
package com.onesignal;

/**
 * What the user did with a notification: tapped it, or tapped one of its buttons.
 */
public class OSNotificationAction {

    public enum ActionType {
        Opened,
        ActionTaken
    }

    /**
     * The SDK also gives actionID for a tapped button; this stub has no buttons, so type is always
     * Opened.
     */
    public ActionType type;
}
