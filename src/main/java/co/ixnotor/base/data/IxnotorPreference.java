/*
 * Caches the app's session and screen data in one private SharedPreferences store. Response
 * objects are turned into JSON text with Gson when saved and parsed back into new objects when
 * read. Plain strings such as the token, push value, device info and language choices are stored
 * as they are. Entries kept per id or per status share a fixed prefix with the argument appended,
 * so the clear methods can drop a whole family of keys by scanning prefixes. Each write goes
 * through its own editor and ends with apply().
 */
package co.ixnotor.base.data;

import android.content.Context;
import android.content.SharedPreferences;

import co.ixnotor.cloud.response.countdashboard.CountDashboardResponse;
import co.ixnotor.cloud.response.emergencycontact.DataEmergencyContactResponse;
import co.ixnotor.cloud.response.inquirycategory.InquiryCategoryResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.cloud.response.inquiryscheduledtoday.InquiryScheduledTodayResponse;
import co.ixnotor.cloud.response.language.LanguageResponse;
import co.ixnotor.cloud.response.listinquiry.ListInquiryResponse;
import co.ixnotor.cloud.response.profile.DataProfileResponse;
import co.ixnotor.cloud.response.visitor.VisitorListResponse;

import com.google.gson.Gson;

/**
 * Holds no state beyond the SharedPreferences reference. Android returns the same store object for
 * the same name within a process, so separate instances see each other's writes.
 */
public class IxnotorPreference {

    /**
     * Name of the backing store. Changing it points every method at a new, empty store, and the
     * data saved under the old name is no longer read.
     */
    private static final String PREFERENCE_NAME = "staff.ixnotor.sequistower";
    /**
     * Each value below is the key actually persisted. Renaming a constant is harmless, but
     * changing its string leaves the old saved entries unreachable.
     */
    private static final String LANGUAGE = "language";
    private static final String SET_LANGUAGE = "setLanguage";
    private static final String SET_ISO_LANGUAGE = "setIsoLanguage";
    private static final String ABOUT_PROPERTY = "aboutProperty";
    private static final String PUSH_NOTIF = "push_notif";
    private static final String TOKEN = "token";
    private static final String PROFILE = "profile";
    private static final String COUNT_INQUIRY = "countInquiry";
    private static final String INQUIRY_CATEGORY = "inquiryCategory";
    private static final String INQUIRY_DETAIL = "inquiryDetail";
    private static final String ALL_INQUIRY_LIST = "allInquiryList";
    /**
     * The persisted strings do not mirror the constant names, e.g. the history list uses
     * "historyVisitorList". Prefix matching in removeStartingWith works on these strings.
     */
    private static final String ALL_VISITOR_UP_COMING_LIST = "allUpComingList";
    private static final String ALL_VISITOR_BLACK_LIST = "allBlackList";
    private static final String ALL_VISITOR_HISTORY_LIST = "historyVisitorList";
    private static final String NOT_PROCESS_INQUIRY_LIST = "notProcessInquiryList";
    private static final String AWAITING_SCHEDULE_INQUIRY_LIST = "awaitingScheduleInquiryList";
    private static final String NOT_START_AND_FINISH_INQUIRY_LIST = "notStartAndFinishInquiryList";
    private static final String AWAITING_APPROVE_BILLING_INQUIRY_LIST = "awaitingApproveBillingInquiryList";
    private static final String APPROVE_BILLING_INQUIRY_LIST = "approveBillingInquiryList";
    private static final String PAST_ITS_SCHEDULE_INQUIRY_LIST = "pastItsScheduleInquiryList";
    private static final String AWAITING_APPROVAL_INQUIRY_LIST = "awaitingApprovalInquiryList";
    private static final String OVERDUE_INQUIRY_LIST = "overdueInquiryList";
    private static final String INQUIRY_SCHEDULE_TODAY = "inquiryScheduleToday";

    /**
     * These three keys are left alone by clearSharePreference and are removed only by
     * clearDataInformation.
     */
    private static final String HOUSE_RULES = "houseRules";
    private static final String EMERGENCY_PROCEDURE = "emergencyProcedure";
    private static final String EMERGENCY_CONTACT = "emergencyContact";
    private static final String DEVICE_INFO = "deviceInfo";

    /**
     * Set once in the constructor; every getter and editor in the class goes through it.
     */
    private SharedPreferences sharedpreferences;

    /**
     * Initialize instance
     */
    public IxnotorPreference(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app's user id.
        this.sharedpreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Wipes every key this class writes except the three removed by clearDataInformation. All
     * removals share one editor, so they land together when apply() runs.
     */
    public void clearSharePreference() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.remove(LANGUAGE);
        editor.remove(SET_LANGUAGE);
        editor.remove(SET_ISO_LANGUAGE);
        editor.remove(ABOUT_PROPERTY);
        editor.remove(PUSH_NOTIF);
        editor.remove(TOKEN);
        editor.remove(PROFILE);
        editor.remove(COUNT_INQUIRY);
         // Details saved by saveInquiryDetail live under "inquiryDetail" plus a jobId.
         removeStartingWith(editor, INQUIRY_DETAIL);
        // The schedule-today and category entries are single keys with no suffix, so a plain
        // remove is enough for them.
        editor.remove(INQUIRY_SCHEDULE_TODAY);
        editor.remove(INQUIRY_CATEGORY);

        // The save methods below store each list under its prefix plus a page, e.g.
        // "allInquiryList" + "2" is "allInquiryList2", so every key with the prefix goes.
        removeStartingWith(editor, ALL_INQUIRY_LIST);
        removeStartingWith(editor, ALL_VISITOR_UP_COMING_LIST);
        removeStartingWith(editor, ALL_VISITOR_BLACK_LIST);
        removeStartingWith(editor, ALL_VISITOR_HISTORY_LIST);
        removeStartingWith(editor, NOT_PROCESS_INQUIRY_LIST);
        removeStartingWith(editor, AWAITING_SCHEDULE_INQUIRY_LIST);
        removeStartingWith(editor, NOT_START_AND_FINISH_INQUIRY_LIST);
        removeStartingWith(editor, AWAITING_APPROVE_BILLING_INQUIRY_LIST);
        removeStartingWith(editor, APPROVE_BILLING_INQUIRY_LIST);
        removeStartingWith(editor, PAST_ITS_SCHEDULE_INQUIRY_LIST);
        removeStartingWith(editor, AWAITING_APPROVAL_INQUIRY_LIST);
        removeStartingWith(editor, OVERDUE_INQUIRY_LIST);

        editor.remove(DEVICE_INFO);
        // apply() updates the in-memory store at once and writes to disk in the background. A
        // getter called right after sees the keys gone, and no failure is reported back.
        editor.apply();
    }

    /**
     * Clears house rules, emergency procedure and emergency contact in one batch, independently of
     * clearSharePreference.
     */
    public void clearDataInformation() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.remove(HOUSE_RULES);
        editor.remove(EMERGENCY_PROCEDURE);
        editor.remove(EMERGENCY_CONTACT);
        editor.apply();
    }

    /**
     * Drops only the cached schedule-today entry. Afterwards getInquiryScheduleToday returns null
     * until it is saved again.
     */
    public void clearDataScheduleToday() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.remove(INQUIRY_SCHEDULE_TODAY);
        editor.apply();
    }
    /**
     * Removes every saved page of the three visitor lists.
     */
    public void clearVisitorData() {
        // All three visitor prefixes are swept into one editor, so the lists disappear together
        // rather than one by one.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        removeStartingWith(editor, ALL_VISITOR_UP_COMING_LIST);
        removeStartingWith(editor, ALL_VISITOR_BLACK_LIST);
        removeStartingWith(editor, ALL_VISITOR_HISTORY_LIST);
        editor.apply();
    }

    /**
     * Only the history prefix is swept; the upcoming and blacklist pages stay cached.
     */
    public void clearVisitorHistoryData() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        removeStartingWith(editor, ALL_VISITOR_HISTORY_LIST);
        editor.apply();
    }

    /**
     * Removes every key that starts with the prefix: lists are saved under the prefix plus a page
     * and details under the prefix plus an id.
     */
    private void removeStartingWith(SharedPreferences.Editor editor, String prefix) {
        // getAll() gives the entries currently in the store. The removals are queued on the
        // editor, not on that map, so iterating while removing is fine, and nothing changes until
        // the caller applies the editor.
        for (String key : sharedpreferences.getAll().keySet()) {
            // Any key beginning with the prefix matches. For "allInquiryList" that includes
            // "allInquiryList", "allInquiryList2" and "allInquiryListOPEN". A new key whose name
            // starts with an existing prefix would be swept as well.
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
    }

    /**
     * Removes the two plain-string language choices but keeps the LanguageResponse saved under
     * LANGUAGE.
     */
    public void clearDataSetLanguage() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.remove(SET_LANGUAGE);
        editor.remove(SET_ISO_LANGUAGE);
        editor.apply();
    }

    public String getPushNotif() {
        // Returns null when nothing was saved or after a clear, so callers must handle null.
        return sharedpreferences.getString(PUSH_NOTIF, null);
    }

    public void savePushNotif(String pushNotif) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // On Android, putString with a null value acts like removing the key.
        editor.putString(PUSH_NOTIF, pushNotif);
        editor.apply();
    }

    public String getDeviceInfo() {
        return sharedpreferences.getString(DEVICE_INFO, null);
    }

    public void saveDeviceInfo(String deviceInfo) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(DEVICE_INFO, deviceInfo);
        editor.apply();
    }

    /**
     * The token is kept as plain text in the private store and is removed by clearSharePreference.
     */
    public void saveToken(String token) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(TOKEN, token);
        editor.apply();
    }

    public String getToken() {
        return sharedpreferences.getString(TOKEN, null);
    }

    public void saveProfile(DataProfileResponse dataProfileResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Gson writes a null profile as the text "null", which getDataProfile reads back as null.
        String jsonProfile = new Gson().toJson(dataProfileResponse);
        editor.putString(PROFILE, jsonProfile);
        editor.apply();
    }

    public InquiryCategoryResponse getInquiryCategory() {
        String json = sharedpreferences.getString(INQUIRY_CATEGORY, "");
        // With no saved entry the default "" is parsed, and Gson returns null for empty input, so
        // callers must null-check. Stored text that does not fit the class makes Gson throw
        // instead.
        return new Gson().fromJson(json, InquiryCategoryResponse.class);
    }

    public void saveInquiryCategory(InquiryCategoryResponse inquiryCategoryResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(inquiryCategoryResponse);
        editor.putString(INQUIRY_CATEGORY, json);
        editor.apply();
    }

    public DataProfileResponse getDataProfile() {
        String jsonProfile = sharedpreferences.getString(PROFILE, "");
        // Each call parses a new object, so changes made to it are not stored until it is passed
        // back to saveProfile.
        return new Gson().fromJson(jsonProfile, DataProfileResponse.class);
    }

    public void saveCountDashboard(CountDashboardResponse countDashboardResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(countDashboardResponse);
        editor.putString(COUNT_INQUIRY, json);
        editor.apply();
    }

    public CountDashboardResponse getDataCountDashboard() {
        String json = sharedpreferences.getString(COUNT_INQUIRY, "");
        return new Gson().fromJson(json, CountDashboardResponse.class);
    }

    public void saveInquiryScheduledToday(InquiryScheduledTodayResponse inquiryScheduledTodayResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String dataInquiryScheduleToday = new Gson().toJson(inquiryScheduledTodayResponse);
        // Only one schedule-today response is cached; each save replaces the previous one.
        editor.putString(INQUIRY_SCHEDULE_TODAY, dataInquiryScheduleToday);
        editor.apply();
    }

    public InquiryScheduledTodayResponse getInquiryScheduleToday() {
        String dataInquiryScheduleToday = sharedpreferences.getString(INQUIRY_SCHEDULE_TODAY, "");
        return new Gson().fromJson(dataInquiryScheduleToday, InquiryScheduledTodayResponse.class);
    }

    public void saveInquiryDetail(String jobId, InquiryDetailResponse inquiryDetailResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(inquiryDetailResponse);
        // The key is the prefix joined with the id, e.g. jobId "42" gives "inquiryDetail42". A
        // null jobId becomes "inquiryDetailnull" through string concatenation.
        editor.putString(INQUIRY_DETAIL+jobId, json);
        editor.apply();
    }

    public InquiryDetailResponse getInquiryDetail(String jobId) {
        // Must be given the same jobId string used when saving; any other value reads a missing
        // key and returns null.
        String json = sharedpreferences.getString(INQUIRY_DETAIL+jobId, "");
        return new Gson().fromJson(json, InquiryDetailResponse.class);
    }

    public void saveAllInquiryList(String status, ListInquiryResponse listInquiryResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(listInquiryResponse);
        // Each distinct status string gets its own entry, e.g. "1" and "2" give "allInquiryList1"
        // and "allInquiryList2". Saving the same status again overwrites only that entry.
        editor.putString(ALL_INQUIRY_LIST+status, json);
        editor.apply();
    }

    public ListInquiryResponse getAllInquiryList(String status) {
        // Returns null when this status was never saved or was removed by a prefix sweep in
        // clearSharePreference.
        String json = sharedpreferences.getString(ALL_INQUIRY_LIST+status, "");
        return new Gson().fromJson(json, ListInquiryResponse.class);
    }
    
    /**
     * Visitor lists follow the same prefix-plus-status keying as the inquiry lists.
     */
    public void saveVisitorUpComingList(String status, VisitorListResponse visitorListResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(visitorListResponse);
        // Removed by clearVisitorData and clearSharePreference, but not by
        // clearVisitorHistoryData.
        editor.putString(ALL_VISITOR_UP_COMING_LIST+status, json);
        editor.apply();
    }

    public VisitorListResponse getVisitorUpComingList(String status) {
        String json = sharedpreferences.getString(ALL_VISITOR_UP_COMING_LIST+status, "");
        return new Gson().fromJson(json, VisitorListResponse.class);
    }
    
    public void saveVisitorBlackList(String status, VisitorListResponse visitorListResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(visitorListResponse);
        // Kept under its own prefix, so clearing visitor history leaves blacklist pages in place.
        editor.putString(ALL_VISITOR_BLACK_LIST+status, json);
        editor.apply();
    }

    public VisitorListResponse getVisitorBlackList(String status) {
        String json = sharedpreferences.getString(ALL_VISITOR_BLACK_LIST+status, "");
        return new Gson().fromJson(json, VisitorListResponse.class);
    }

    public void saveVisitorHistoryList(String status, VisitorListResponse visitorListResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(visitorListResponse);
        // These are the only entries clearVisitorHistoryData removes.
        editor.putString(ALL_VISITOR_HISTORY_LIST+status, json);
        editor.apply();
    }

    public VisitorListResponse getVisitorHistoryList(String status) {
        String json = sharedpreferences.getString(ALL_VISITOR_HISTORY_LIST+status, "");
        return new Gson().fromJson(json, VisitorListResponse.class);
    }

    /**
     * This and the list pairs below repeat one pattern with their own prefix. A save and a get
     * only meet when both use the same method pair and the same status string.
     */
    public void saveNotProcessInquiryList(String status, ListInquiryResponse listInquiryResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(listInquiryResponse);
        editor.putString(NOT_PROCESS_INQUIRY_LIST+status, json);
        editor.apply();
    }

    public ListInquiryResponse getNotProcessInquiryList(String status) {
        String json = sharedpreferences.getString(NOT_PROCESS_INQUIRY_LIST+status, "");
        return new Gson().fromJson(json, ListInquiryResponse.class);
    }

    public void saveAwaitingScheduleInquiryList(String status, ListInquiryResponse listInquiryResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(listInquiryResponse);
        editor.putString(AWAITING_SCHEDULE_INQUIRY_LIST+status, json);
        editor.apply();
    }

    public ListInquiryResponse getAwaitingScheduleInquiryList(String status) {
        String json = sharedpreferences.getString(AWAITING_SCHEDULE_INQUIRY_LIST+status, "");
        return new Gson().fromJson(json, ListInquiryResponse.class);
    }

    public void saveNotStartAndFinishInquiryList(String status, ListInquiryResponse listInquiryResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(listInquiryResponse);
        editor.putString(NOT_START_AND_FINISH_INQUIRY_LIST+status, json);
        editor.apply();
    }

    public ListInquiryResponse getNotStartAndFinishInquiryList(String status) {
        String json = sharedpreferences.getString(NOT_START_AND_FINISH_INQUIRY_LIST+status, "");
        return new Gson().fromJson(json, ListInquiryResponse.class);
    }

    public void saveAwaitingApproveBillingInquiryList(String status, ListInquiryResponse listInquiryResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(listInquiryResponse);
        // The stored prefix "awaitingApproveBillingInquiryList" does not start with
        // "approveBillingInquiryList", so sweeping one billing list never removes the other.
        editor.putString(AWAITING_APPROVE_BILLING_INQUIRY_LIST+status, json);
        editor.apply();
    }

    public ListInquiryResponse getAwaitingApproveBillingInquiryList(String status) {
        String json = sharedpreferences.getString(AWAITING_APPROVE_BILLING_INQUIRY_LIST+status, "");
        return new Gson().fromJson(json, ListInquiryResponse.class);
    }

    public void saveApproveBillingInquiryList(String status, ListInquiryResponse listInquiryResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(listInquiryResponse);
        editor.putString(APPROVE_BILLING_INQUIRY_LIST+status, json);
        editor.apply();
    }

    public ListInquiryResponse getApproveBillingInquiryList(String status) {
        String json = sharedpreferences.getString(APPROVE_BILLING_INQUIRY_LIST+status, "");
        return new Gson().fromJson(json, ListInquiryResponse.class);
    }

    public void savePastItsScheduleInquiryList(String status, ListInquiryResponse listInquiryResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(listInquiryResponse);
        editor.putString(PAST_ITS_SCHEDULE_INQUIRY_LIST+status, json);
        editor.apply();
    }

    public ListInquiryResponse getPastItsScheduleInquiryList(String status) {
        String json = sharedpreferences.getString(PAST_ITS_SCHEDULE_INQUIRY_LIST+status, "");
        return new Gson().fromJson(json, ListInquiryResponse.class);
    }
    
    

    public void saveAwaitingApprovalInquiryList(String status, ListInquiryResponse listInquiryResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(listInquiryResponse);
        // "awaitingApprovalInquiryList" and "awaitingApproveBillingInquiryList" diverge after
        // "awaitingApprov", so their prefix sweeps stay separate.
        editor.putString(AWAITING_APPROVAL_INQUIRY_LIST+status, json);
        editor.apply();
    }

    public ListInquiryResponse getAwaitingApprovalInquiryList(String status) {
        String json = sharedpreferences.getString(AWAITING_APPROVAL_INQUIRY_LIST+status, "");
        return new Gson().fromJson(json, ListInquiryResponse.class);
    }
    
    public void saveOverdueInquiryList(String status, ListInquiryResponse listInquiryResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String json = new Gson().toJson(listInquiryResponse);
        // Cleared only as part of clearSharePreference; no narrower clear method covers this
        // prefix.
        editor.putString(OVERDUE_INQUIRY_LIST+status, json);
        editor.apply();
    }

    public ListInquiryResponse getOverdueInquiryList(String status) {
        String json = sharedpreferences.getString(OVERDUE_INQUIRY_LIST+status, "");
        return new Gson().fromJson(json, ListInquiryResponse.class);
    }
    

    public void saveEmergencyContact(DataEmergencyContactResponse dataEmergencyContactResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // clearSharePreference leaves this entry in place; only clearDataInformation removes it.
        String json = new Gson().toJson(dataEmergencyContactResponse);
        editor.putString(EMERGENCY_CONTACT, json);
        editor.apply();
    }

    public DataEmergencyContactResponse getEmergencyContact() {
        String json = sharedpreferences.getString(EMERGENCY_CONTACT, "");
        return new Gson().fromJson(json, DataEmergencyContactResponse.class);
    }

    public void saveLanguage(LanguageResponse languageResponse) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String jsonLanguage = new Gson().toJson(languageResponse);
        // Holds the full serialized LanguageResponse, separate from the plain-string choices under
        // SET_LANGUAGE and SET_ISO_LANGUAGE.
        editor.putString(LANGUAGE, jsonLanguage);
        editor.apply();
    }

    public LanguageResponse getLanguage() {
        String jsonLanguage = sharedpreferences.getString(LANGUAGE, "");
        // Returns null when nothing has been saved, because the empty default parses to null.
        return new Gson().fromJson(jsonLanguage, LanguageResponse.class);
    }

    public String getSetLanguage() {
        // Returns null when unset, either before the first save or after clearDataSetLanguage or
        // clearSharePreference.
        return sharedpreferences.getString(SET_LANGUAGE, null);
    }

    public void saveSetLanguage(String language) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(SET_LANGUAGE, language);
        editor.apply();
    }

    public String getSetIsoLanguage() {
        return sharedpreferences.getString(SET_ISO_LANGUAGE, null);
    }

    public void saveSetIsoLanguage(String language) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The value is stored under SET_ISO_LANGUAGE whatever the parameter is called, and
        // getSetIsoLanguage reads it back.
        editor.putString(SET_ISO_LANGUAGE, language);
        editor.apply();
    }

}
