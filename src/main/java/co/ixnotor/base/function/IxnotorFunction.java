package co.ixnotor.base.function;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.LoadingScreenDownloadActivity;
import co.ixnotor.ixnotor.activity.LoginActivity;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.LocaleHelper;
import co.ixnotor.cloud.request.deviceinfo.DeviceInfoRequest;
import co.ixnotor.cloud.response.deviceid.DeviceInfoResponse;
import co.ixnotor.cloud.response.language.LanguageResponse;
import co.ixnotor.cloud.response.profile.ProfileResponse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared helpers for screens and presenters: dialogs, HTTP error messages, connectivity, the
 * requests made right after login (language list, profile) and at home (device info), device
 * facts, and the date and currency formats shown in lists.
 */
public class IxnotorFunction {

    /**
     * Format the server and the API calls use for date-times, e.g. "2020-03-05 14:07:09".
     */
    private static final String FORMAT_SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Date-only server form, e.g. "2020-03-05". The date pickers write this same form into their
     * text views.
     */
    private static final String FORMAT_SERVER_DATE = "yyyy-MM-dd";
    /**
     * Format of a note's submit time kept in Realm. Its text order is its time order, which the
     * newest-first sort on the stored string relies on.
     */
    private static final String FORMAT_REALM_DATE_TIME = "yyyy-MM-dd HH:mm";
    /**
     * Show forms use the default locale, so "MMM" follows the language LocaleHelper sets, e.g. "05
     * Mar 2020" in English.
     */
    private static final String FORMAT_SHOW_DATE = "dd MMM yyyy";
    private static final String FORMAT_SHOW_DATE_TIME = "dd MMM yyyy, HH:mm";
    private static final String FORMAT_TIME = "HH:mm";
    /**
     * Largest system font scale applied to the layouts, which are sized for the normal scale.
     */
    private static final float MAX_FONT_SCALE = 1.0f;

    private Context context;
    private IxnotorPreference ixnotorPreference;

    /**
     * Dialogs built on this context need an Activity. getProfile also finishes the context when it
     * is one, and otherwise starts screens on a new task.
     */
    public IxnotorFunction(Context context) {
        this.context = context;
        this.ixnotorPreference = new IxnotorPreference(context);
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Dialogs                                                                                    */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * Shows a dialog with one OK button that only closes it. The given context must be able to
     * show a window, i.e. an Activity.
     */
    public void showMessage(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_button_ok, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Same dialog, shown on the context this instance was built with.
     */
    public void showMessage(String title, String message) {
        showMessage(context, title, message);
    }

    /**
     * Dialog after which the screen is done: OK closes the dialog and finishes the activity.
     */
    public void showMessage(Context context, Activity activity, String title, String message) {
        showMessageAndFinish(context, activity, title, message);
    }

    /**
     * Dialog for a response the screen cannot go on without: OK finishes the activity.
     */
    public void showMessageResponse(Context context, Activity activity, String title, String message) {
        showMessageAndFinish(context, activity, title, message);
    }

    private void showMessageAndFinish(Context context, Activity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_button_ok, (dialog, which) -> {
                    // Dismissed before finish so the dialog window is not still attached when the
                    // activity is destroyed.
                    dialog.dismiss();
                    activity.finish();
                });
        builder.create().show();
    }

    /**
     * Dialog for an expired session. It cannot be cancelled; OK clears the stored session and
     * opens the login screen on a new task, so no screen of the old session stays behind.
     */
    public void showMessageReLogin(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_button_ok, (dialog, which) -> {
                    dialog.dismiss();
                    // Cleared before the login screen starts, so the expired token is already gone
                    // when it opens.
                    ixnotorPreference.clearSharePreference();
                    Intent intent = new Intent(context, LoginActivity.class);
                    // CLEAR_TASK only takes effect together with NEW_TASK. NEW_TASK also allows
                    // starting from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                });
        builder.create().show();
    }

    /**
     * Shows the message for a non-2xx HTTP status under the caller's title. 401 means the token
     * is no longer accepted, so the re-login dialog is shown instead.
     */
    public void errorFailed(String title, int httpCode) {
        // Codes not listed here, including any other 4xx or 5xx, get the generic text with the
        // number filled in.
        switch (httpCode) {
            case 400:
                showMessage(title, context.getString(R.string.message_error_http_bad_request));
                break;
            case 401:
                showMessageReLogin(title, context.getString(R.string.message_dialog_your_session_has_expired));
                break;
            case 403:
                showMessage(title, context.getString(R.string.message_error_http_forbidden));
                break;
            case 404:
                showMessage(title, context.getString(R.string.message_error_http_not_found));
                break;
            case 408:
                // 408 is a request time-out and reuses the server time-out text.
                showMessage(title, context.getString(R.string.null_server_time_out));
                break;
            case 422:
                showMessage(title, context.getString(R.string.message_error_http_unprocessable));
                break;
            case 429:
                showMessage(title, context.getString(R.string.message_error_http_too_many_requests));
                break;
            case 500:
                showMessage(title, context.getString(R.string.message_error_http_server));
                break;
            case 502:
            case 503:
            case 504:
                showMessage(title, context.getString(R.string.message_error_http_unavailable));
                break;
            default:
                showMessage(title, context.getString(R.string.message_error_http_other, httpCode));
                break;
        }
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Connectivity and requests                                                                 */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * True when the active network is connected. This says nothing about whether the server can
     * be reached.
     */
    public boolean checkInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null; that is treated as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No default network gives a null NetworkInfo, which also counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Fetches the languages the user can choose from and stores the whole response with
     * saveLanguage. It runs in the background right after login, so failures are only logged.
     */
    public void getLanguage(String accessToken) {
        IxnotorApp.getApiIxnotor().languageApi("Bearer " + accessToken, "application/json").enqueue(new Callback<LanguageResponse>() {
            @Override
            public void onResponse(Call<LanguageResponse> call, Response<LanguageResponse> response) {
                try {
                    // A 2xx without a body makes requireNonNull throw. The catch below logs it and
                    // nothing is stored.
                    if (response.isSuccessful() && Objects.requireNonNull(response.body()).isSuccess()) {
                        ixnotorPreference.saveLanguage(response.body());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<LanguageResponse> call, Throwable t) {
                // Network failures leave the stored language list unchanged and show nothing.
                IxnotorLog.printStackTrace(t);
            }
        });
    }

    /**
     * Loads the signed-in user's profile and stores it with the user's language, applied the same
     * way as on the home screen. With flag "1" (right after login) the app is then opened on the
     * loading screen, as the splash screen does for a stored token, and the calling activity is
     * finished; any other flag only refreshes the stored profile.
     */
    public void getProfile(String flag, String accessToken) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // Not cancellable: the user waits for the answer, and each callback dismisses it first.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();

        IxnotorApp.getApiIxnotor().profileApi("Bearer " + accessToken, "application/json").enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // Dismissed before the body is read, so an exception in the try cannot leave it on
                // screen.
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // A null body throws here. The catch only logs it, so no dialog is shown
                        // in that case.
                        if (Objects.requireNonNull(response.body()).isSuccess()) {
                            if (response.body().getDataProfileResponse() != null) {
                                // The nested getters are not null-checked. A profile without user
                                // or localization data throws before anything is saved and ends in
                                // the catch.
                                ixnotorPreference.saveSetIsoLanguage(response.body().getDataProfileResponse().getUserResponse().getLocalizationUserResponse().getIsoCode());
                                ixnotorPreference.saveSetLanguage(response.body().getDataProfileResponse().getUserResponse().getLocalizationUserResponse().getLangId());
                                // Applied before the next screen starts, so that screen is
                                // inflated in the user's language. It reads the ISO code just
                                // saved.
                                LocaleHelper.setLocale(context, ixnotorPreference.getSetIsoLanguage());
                                ixnotorPreference.saveProfile(response.body().getDataProfileResponse());

                                // A null flag throws here and is only logged, after the profile
                                // has already been saved.
                                if (flag.equals("1")) {
                                    Intent intent = new Intent(context, LoadingScreenDownloadActivity.class);
                                    // Finishing the Activity keeps back from returning to it. A
                                    // non-activity context needs NEW_TASK to start an activity.
                                    if (context instanceof Activity) {
                                        context.startActivity(intent);
                                        ((Activity) context).finish();
                                    } else {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                }
                            } else {
                                showMessage(context, context.getString(R.string.title_error_profile), response.body().getMessage());
                            }
                        } else {
                            showMessage(context, context.getString(R.string.title_error_profile), response.body().getMessage());
                        }
                    } else {
                        // A 401 here switches to the re-login dialog instead of the profile error.
                        errorFailed(context.getString(R.string.title_error_profile), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                // Unlike the background calls, a failed profile load is shown to the user.
                showMessage(context, context.getString(R.string.title_error_profile), context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Registers this device for the user. The progress bar is shown while the request runs; the
     * device id the server answers with is stored with saveDeviceInfo. Failures are only logged,
     * since the screen does not depend on this call.
     */
    public void getDeviceInfo(ProgressBar progressBar, String token, String userId, String buildName, String buildVersion,
                              String osVersion, String imei, String phoneManufacturer, String phoneName, String phoneModel,
                              String timeZone, String locale, String deviceId) {
        // Shown before enqueueing. Both callbacks hide it, including when the body handling
        // throws.
        progressBar.setVisibility(View.VISIBLE);

        DeviceInfoRequest request = new DeviceInfoRequest(userId, buildName, buildVersion, osVersion, imei,
                phoneManufacturer, phoneName, phoneModel, timeZone, locale, deviceId);

        IxnotorApp.getApiIxnotor().deviceInfoApi("Bearer " + token, request).enqueue(new Callback<DeviceInfoResponse>() {
            @Override
            public void onResponse(Call<DeviceInfoResponse> call, Response<DeviceInfoResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // Short-circuit order matters: the body is read only after requireNonNull. A
                    // null body throws into the catch, and null data just skips saving.
                    if (response.isSuccessful()
                            && Objects.requireNonNull(response.body()).isSuccess()
                            && response.body().getDataDeviceInfoResponse() != null) {
                        ixnotorPreference.saveDeviceInfo(response.body().getDataDeviceInfoResponse().getDeviceId());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<DeviceInfoResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
            }
        });
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Device facts                                                                               */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * Android release name, e.g. "10".
     */
    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The phone's IMEI when the app may read it (READ_PHONE_STATE granted and the system still
     * gives it to apps), otherwise an empty string.
     */
    public String getImei() {
        // Checked first because getDeviceId needs READ_PHONE_STATE. On newer Android versions it
        // can still throw SecurityException, which is caught below.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager == null ? null : telephonyManager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            IxnotorLog.printStackTrace(e);
            return "";
        }
    }

    public String getAndroidManufacture() {
        return Build.MANUFACTURER;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * Id of the device's time zone, e.g. "Asia/Jakarta".
     */
    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * The device's default locale, e.g. "in_ID".
     */
    public String getLocale() {
        return Locale.getDefault().toString();
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Window and font                                                                            */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * Hides the status bar. Call before setContentView so the layout is measured without it.
     */
    public static void setFullScreen(Activity activity) {
        // setFlags takes the value and a mask, so only the full-screen bit is changed.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Full-screen variant for the main screen: the status bar stays visible but translucent, and
     * the content (toolbar, drawer) is laid out behind it.
     */
    public static void setFullScreenMain(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Caps the system font scale at MAX_FONT_SCALE for this context's resources, so a large
     * system font does not break the fixed-size layouts.
     */
    public static void adjustFontScale(Context context, Configuration configuration) {
        // Only lowers the scale; a system font smaller than normal is kept.
        if (configuration.fontScale > MAX_FONT_SCALE) {
            // Changes the caller's configuration object in place too.
            configuration.fontScale = MAX_FONT_SCALE;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // sp sizes use scaledDensity, so it is recomputed from the capped scale. For example,
            // density 2.0 at a system scale of 1.3 gives 2.0 instead of 2.6.
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            context.getResources().updateConfiguration(configuration, metrics);
        }
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Date and currency formats                                                                  */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * Reformats a date text from one pattern to another. Text that does not match the source
     * pattern is returned unchanged.
     */
    private static String changeFormat(String fromPattern, String toPattern, String value) {
        try {
            // parse reads from the start, ignores trailing text and is lenient. "2020-03-05
            // 14:07:09" parses as yyyy-MM-dd, and month 13 rolls into the next year.
            Date date = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(value);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            IxnotorLog.printStackTrace(e);
            return value;
        }
    }

    /**
     * Inquiry preferred time "2020-03-05 14:07:09" to "05 Mar 2020, 14:07".
     */
    public static String changeFormatDateInquiryList(String date) {
        return changeFormat(FORMAT_SERVER_DATE_TIME, FORMAT_SHOW_DATE_TIME, date);
    }

    /**
     * Requester date "2020-03-05" to "05 Mar 2020"; the caller adds the time.
     */
    public static String changeDefaultFormatDateInquiryDetail(String date) {
        return changeFormat(FORMAT_SERVER_DATE, FORMAT_SHOW_DATE, date);
    }

    /**
     * Note time as sent to the API, "2020-03-05 14:07:09", to the Realm form "2020-03-05 14:07".
     */
    public static String changeFormatDateToRealm(String date) {
        // Seconds are dropped: 14:07:59 becomes 14:07, and comes back through
        // changeFormatDateToHitNote as 14:07:00.
        return changeFormat(FORMAT_SERVER_DATE_TIME, FORMAT_REALM_DATE_TIME, date);
    }

    /**
     * Note time stored in Realm back to the API form "yyyy-MM-dd HH:mm:ss", for resending notes
     * written offline.
     */
    public static String changeFormatDateToHitNote(String date) {
        return changeFormat(FORMAT_REALM_DATE_TIME, FORMAT_SERVER_DATE_TIME, date);
    }

    /**
     * Date part "yyyy-MM-dd" of a schedule date "yyyy-MM-dd HH:mm:ss".
     */
    public static String changeFormatDateSchedule(String date) {
        return changeFormat(FORMAT_SERVER_DATE_TIME, FORMAT_SERVER_DATE, date);
    }

    /**
     * Time part "HH:mm" of a schedule date "yyyy-MM-dd HH:mm:ss".
     */
    public static String changeFormatTimeSchedule(String date) {
        return changeFormat(FORMAT_SERVER_DATE_TIME, FORMAT_TIME, date);
    }

    /**
     * Visitor check-in/out time in the given pattern to "05 Mar 2020, 14:07".
     */
    public static String changeVisitorFormatDate(String pattern, String date) {
        return changeFormat(pattern, FORMAT_SHOW_DATE_TIME, date);
    }

    /**
     * Visitor estimated arrival date in the given pattern to "05 Mar 2020".
     */
    public static String changeVisitorFormatDateEstimation(String pattern, String date) {
        return changeFormat(pattern, FORMAT_SHOW_DATE, date);
    }

    /**
     * Whole amount with "." between thousands, e.g. "75000" to "75.000"; the caller adds "Rp ".
     * Text that is not a number is returned unchanged.
     */
    public static String setCurrencyFormat(String amount) {
        try {
            // Separators are set explicitly, so the output is the same whatever the device locale.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setGroupingSeparator('.');
            symbols.setDecimalSeparator(',');
            // No decimals: fractions are rounded half-even, so "1500.5" gives "1.500" and "1501.5"
            // gives "1.502". Negatives keep their sign: "-75000" gives "-75.000".
            DecimalFormat decimalFormat = new DecimalFormat("#,##0", symbols);
            // A null amount throws NullPointerException, which the catch below does not handle.
            return decimalFormat.format(Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            IxnotorLog.printStackTrace(e);
            return amount;
        }
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Date pickers                                                                               */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * Date picker without a minimum or maximum date. It opens on the date already in the text
     * view (or today) and writes the picked date back as "yyyy-MM-dd", the form the list filters
     * send to the API.
     */
    public void showDatePickerNoLimit(TextView textView) {
        Calendar calendar = Calendar.getInstance();
        // One format reads and writes the text, so a reopened picker starts on the date it wrote.
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_SERVER_DATE, Locale.getDefault());
        try {
            // Parsing is lenient: a date like "2020-02-30" is accepted and opens on the day it
            // rolls over to.
            calendar.setTime(dateFormat.parse(textView.getText().toString()));
        } catch (ParseException e) {
            // empty or other text: start on today
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // The picker's month is 0-based like Calendar's, so it passes through unchanged. The
            // time of day is not written.
            picked.set(year, month, dayOfMonth);
            textView.setText(dateFormat.format(picked.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
