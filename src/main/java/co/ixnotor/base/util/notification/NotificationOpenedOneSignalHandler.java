/*
 * Turns a tapped OneSignal push notification into an app launch. notificationOpened reads the
 * notification's extra JSON data, filling in defaults for any missing keys, and passes five
 * strings to startApp. startApp picks the target screen from request_type_id and visitor_id,
 * attaches the values as Intent extras and starts it.
 */
package co.ixnotor.base.util.notification;

import android.content.Context;
import android.content.Intent;

import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.activity.SplashScreenActivity;
import co.ixnotor.base.log.IxnotorLog;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationOpenedOneSignalHandler implements OneSignal.NotificationOpenedHandler {

    /**
     * Used only to build and start the launch Intent, so it must be able to call startActivity
     * when a notification is opened.
     */
    private Context mContext;

    public NotificationOpenedOneSignalHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        String inquiry;
        String urgent;
        String request_type_id;
        String from;
        String visitor_id;

        if (data != null) {
            // Android's optString returns the given fallback when a key is absent, so a missing
            // inquiry, request type, urgency or sender becomes null, but a missing visitor_id
            // becomes "".
            inquiry = data.optString("inquiry", null);
            request_type_id = data.optString("request_type_id", null);
            urgent = data.optString("urgent", null);
            from = data.optString("from", null);
            visitor_id = data.optString("visitor_id", "");

            System.out.println("Notification Click : " + data);

        } else {
            // No inquiry and no visitor: the splash screen then opens the app as usual.
            inquiry = "";
            urgent = "-";
            request_type_id = "-";
            from = "-";
            visitor_id = "";
        }
        startApp(inquiry, urgent, request_type_id, from, visitor_id);
    }

    private void startApp(String inquiry, String urgent, String request_type_id, String from, String visitor_id) {

        Intent mStartApp;
        try {
            // A null type only happens when the payload lacks request_type_id. In that case the
            // app opens only if a visitor id came with it; with neither key present, nothing is
            // started.
            if (request_type_id == null) {
                if (!visitor_id.equals("")) {
                    mStartApp = new Intent(mContext, SplashScreenActivity.class);
                    mStartApp.putExtra("inquiryId", "");
                    mStartApp.putExtra("inquiryType", "");
                    mStartApp.putExtra("visitorId", visitor_id);
                    mStartApp.putExtra("form", "");
                    mStartApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(mStartApp);
                }

            } else {
                // Type "23" skips the splash screen and opens MainActivity with a startMain
                // marker. Any other type, including the "-" default used when there is no payload,
                // goes to the splash screen with the inquiry details.
                if(request_type_id.equals("23")){
                    mStartApp = new Intent(mContext, MainActivity.class);
                    mStartApp.putExtra("startMain", "");
                }else{
                    mStartApp = new Intent(mContext, SplashScreenActivity.class);
                    mStartApp.putExtra("inquiryId", inquiry);
                    mStartApp.putExtra("inquiryType", request_type_id);
                    mStartApp.putExtra("visitorId", visitor_id);
                    mStartApp.putExtra("form", from);
                }

                // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a context
                // that is not an Activity. CLEAR_TOP reuses an existing instance of the target by
                // closing the activities above it.
                mStartApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(mStartApp);
            }
        } catch (Exception e) {
            // Any exception thrown while building or starting the Intent is logged and swallowed,
            // so the notification callback never throws.
            IxnotorLog.printStackTrace(e);
        }
    }

}
