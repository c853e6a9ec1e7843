/*
 * Stand-in for the app's backend (the API host the app reads from ixnotor.api.url), used only by
 * tests. This class holds the records: seeded from the made-up data in backend-seed.json, kept in
 * memory, and read or changed by the endpoints of BackendServer. Every answer is built from these
 * records at request time.
 */
package co.ixnotor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory records of the backend stand-in: users, languages, request types, inquiries, the
 * tokens issued at login and the device info posted by the app.
 */
public class BackendData {

    /**
     * Classpath name of the seed file (stubs/server-data is a test resource root).
     */
    public static final String SEED_RESOURCE = "/backend-seed.json";

    /**
     * Date-time format of the records and of every date the app reads, e.g. "2020-03-05 14:07:09".
     */
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);
    private static final DateTimeFormatter SHOW_DATE_TIME = DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm", Locale.ENGLISH);

    /**
     * Dashboard types, in the order the app picks them from the profile's flags.
     */
    static final List<String> DASHBOARD_TYPES = Arrays.asList("dashboardbm", "dashboardtr", "dashboardspv", "dashboardstaff");

    /**
     * Bucket names counted on the dashboard; the same names select the lists (inquiry_name).
     */
    static final List<String> COUNT_BUCKETS = Arrays.asList(
            "inquiry_awaiting_approval", "inquiry_awaiting_process", "inquiry_awaiting_schedule",
            "inquiry_billing_approved", "inquiry_billing_pending", "inquiry_not_processed_yet",
            "inquiry_not_started_yet", "inquiry_overdue", "inquiry_past_its_schedule");

    static final String SCHEDULED_TODAY = "inquiry_scheduled_today";

    final String clientId;
    final JsonObject property;
    final JsonArray languages;
    final JsonArray towers;
    final Map<String, JsonObject> requestTypes = new LinkedHashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final List<JsonObject> inquiries = new ArrayList<>();

    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final List<JsonObject> deviceInfos = new ArrayList<>();
    private JsonObject lastDeviceInfo;

    /**
     * Records from the seed files on the classpath, with their relative dates resolved against today.
     */
    public static BackendData fromSeed() {
        return new BackendData(seed(), LocalDate.now());
    }

    /**
     * The parsed seed: backend-seed.json, with each other "*-seed.json" beside it merged in (its
     * arrays appended to the arrays of the same name, its objects' members added), in name order.
     */
    public static JsonObject seed() {
        URL main = BackendData.class.getResource(SEED_RESOURCE);
        if (main == null) {
            throw new IllegalStateException(SEED_RESOURCE + " is not on the classpath");
        }
        try {
            File dir = new File(main.toURI()).getParentFile();
            JsonObject seed = read(new File(dir, SEED_RESOURCE.substring(1)));
            String[] extras = dir.list((folder, name) -> name.endsWith("-seed.json") && !name.equals(SEED_RESOURCE.substring(1)));
            Arrays.sort(extras);
            for (String extra : extras) {
                for (Map.Entry<String, JsonElement> entry : read(new File(dir, extra)).entrySet()) {
                    JsonElement mine = seed.get(entry.getKey());
                    if (mine != null && mine.isJsonArray() && entry.getValue().isJsonArray()) {
                        mine.getAsJsonArray().addAll(entry.getValue().getAsJsonArray());
                    } else if (mine != null && mine.isJsonObject() && entry.getValue().isJsonObject()) {
                        for (Map.Entry<String, JsonElement> member : entry.getValue().getAsJsonObject().entrySet()) {
                            mine.getAsJsonObject().add(member.getKey(), member.getValue());
                        }
                    } else {
                        seed.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            return seed;
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot read the seed files", e);
        }
    }

    private static JsonObject read(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Records from a parsed seed. Each {"days": n, "time": "HH:mm:ss"} in it becomes the date-time
     * n days from the given day.
     */
    public BackendData(JsonObject seed, LocalDate today) {
        JsonObject resolved = resolveDates(seed, today).getAsJsonObject();
        clientId = resolved.get("client_id").getAsString();
        property = resolved.getAsJsonObject("property");
        languages = resolved.getAsJsonArray("languages");
        towers = resolved.getAsJsonArray("towers");
        for (JsonElement type : resolved.getAsJsonArray("request_types")) {
            requestTypes.put(type.getAsJsonObject().get("request_type_id").getAsString(), type.getAsJsonObject());
        }
        for (JsonElement user : resolved.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("user_id").getAsString(), user.getAsJsonObject());
        }
        for (JsonElement inquiry : resolved.getAsJsonArray("inquiries")) {
            inquiries.add(inquiry.getAsJsonObject());
        }
    }

    static JsonElement resolveDates(JsonElement element, LocalDate today) {
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(resolveDates(item, today));
            }
            return array;
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.size() == 2 && object.has("days") && object.has("time")) {
                LocalDateTime value = LocalDateTime.of(today.plusDays(object.get("days").getAsLong()),
                        LocalTime.parse(object.get("time").getAsString()));
                return new JsonPrimitive(value.format(DATE_TIME));
            }
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                copy.add(entry.getKey(), resolveDates(entry.getValue(), today));
            }
            return copy;
        }
        return element;
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Accounts and tokens                                                                        */
    /* ---------------------------------------------------------------------------------------- */

    public String getClientId() {
        return clientId;
    }

    /**
     * The user whose email or phone is the given username, or null.
     */
    public synchronized JsonObject findUser(String username) {
        if (username == null) {
            return null;
        }
        for (JsonObject user : users.values()) {
            if (username.equalsIgnoreCase(text(user, "email")) || username.equals(text(user, "phone"))) {
                return user;
            }
        }
        return null;
    }

    /**
     * Issues a new token when the username and password match a user; null otherwise.
     */
    public synchronized String login(String username, String password) {
        JsonObject user = findUser(username);
        if (user == null || password == null || !password.equals(text(user, "password"))) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, text(user, "user_id"));
        return token;
    }

    /**
     * The user a token was issued to, or null for an unknown token.
     */
    public synchronized JsonObject userForToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : users.get(userId);
    }

    public synchronized JsonObject getUser(String userId) {
        return users.get(userId);
    }

    /**
     * Tokens issued so far, token to user id.
     */
    public synchronized Map<String, String> getTokens() {
        return new LinkedHashMap<>(tokens);
    }

    /**
     * Revokes a token (log out): requests with it are refused from then on.
     */
    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Device info                                                                                */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * Stores the posted device info for the token's user. The same user posting again from the
     * same phone (model and IMEI) updates that device and keeps its id. Returns the device id.
     */
    public synchronized String saveDeviceInfo(JsonObject user, JsonObject body) {
        String userId = text(user, "user_id");
        JsonObject device = null;
        for (JsonObject known : deviceInfos) {
            if (userId.equals(text(known, "owner_user_id"))
                    && same(text(known, "phone_model"), text(body, "phone_model"))
                    && same(text(known, "imei"), text(body, "imei"))) {
                device = known;
                break;
            }
        }
        String deviceId = device == null ? "DEV-" + (deviceInfos.size() + 1) : text(device, "device_id");
        JsonObject record = body.deepCopy();
        record.addProperty("owner_user_id", userId);
        record.addProperty("device_id", deviceId);
        record.addProperty("received_at", LocalDateTime.now().format(DATE_TIME));
        if (device == null) {
            deviceInfos.add(record);
        } else {
            deviceInfos.set(deviceInfos.indexOf(device), record);
        }
        lastDeviceInfo = record;
        return deviceId;
    }

    /**
     * Devices recorded so far: the posted body plus owner_user_id, device_id and received_at.
     */
    public synchronized List<JsonObject> getDeviceInfos() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject device : deviceInfos) {
            copy.add(device.deepCopy());
        }
        return copy;
    }

    /**
     * The last device info posted, as stored, or null.
     */
    public synchronized JsonObject getLastDeviceInfo() {
        return lastDeviceInfo == null ? null : lastDeviceInfo.deepCopy();
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Languages and profile                                                                      */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * The language list, each marked isSelected when it is the user's language.
     */
    public synchronized JsonArray languagesFor(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement language : languages) {
            JsonObject item = language.getAsJsonObject().deepCopy();
            item.addProperty("isSelected", text(item, "lang_id").equals(text(user, "lang_id")));
            list.add(item);
        }
        return list;
    }

    private JsonObject languageOf(JsonObject user) {
        for (JsonElement language : languages) {
            if (text(language.getAsJsonObject(), "lang_id").equals(text(user, "lang_id"))) {
                return language.getAsJsonObject();
            }
        }
        return languages.get(0).getAsJsonObject();
    }

    /**
     * The "data" block of the profile answer for a user.
     */
    public synchronized JsonObject profileFor(JsonObject user) {
        JsonObject language = languageOf(user);

        JsonObject localization = new JsonObject();
        localization.addProperty("lang_id", text(language, "lang_id"));
        localization.addProperty("caption", text(language, "caption"));
        localization.addProperty("iso_code", text(language, "iso_code"));

        JsonObject department = new JsonObject();
        department.addProperty("display_name", text(user, "department"));
        JsonObject role = new JsonObject();
        role.add("department", department);
        JsonArray roles = new JsonArray();
        roles.add(role);

        JsonArray staff = new JsonArray();
        staff.add(staffRecord(user));

        JsonObject userBlock = new JsonObject();
        userBlock.addProperty("user_id", text(user, "user_id"));
        userBlock.addProperty("ixnotor_id", text(user, "ixnotor_id"));
        userBlock.addProperty("full_name", text(user, "full_name"));
        userBlock.addProperty("gender", text(user, "gender"));
        userBlock.add("dob", JsonNull.INSTANCE);
        userBlock.addProperty("email", text(user, "email"));
        userBlock.addProperty("phone", text(user, "phone"));
        userBlock.addProperty("is_activated", "1");
        userBlock.addProperty("lang_id", text(user, "lang_id"));
        userBlock.addProperty("is_super_admin", false);
        userBlock.add("staff", staff);
        userBlock.add("role", roles);
        userBlock.add("localization", localization);

        JsonArray localizationList = new JsonArray();
        for (JsonElement item : languages) {
            localizationList.add(item.deepCopy());
        }

        JsonObject data = new JsonObject();
        data.addProperty("imageProfileFullpath", "");
        data.add("user", userBlock);
        data.addProperty("tenant_chat", text(property, "tenant_chat"));
        data.addProperty("languageSession", text(language, "iso_code"));
        data.add("localizationList", localizationList);
        data.addProperty("latest_staff_android_ver", text(property, "latest_staff_android_ver"));
        data.addProperty("tenant_billing", text(property, "tenant_billing"));
        data.addProperty("visitor_management", text(property, "visitor_management"));
        data.addProperty("ratings", text(property, "ratings"));
        data.add("permissions", user.getAsJsonObject("permissions").deepCopy());
        data.addProperty("property_id", text(property, "property_id"));
        return data;
    }

    JsonObject staffRecord(JsonObject user) {
        JsonObject staff = new JsonObject();
        staff.addProperty("staff_id", text(user, "staff_id"));
        staff.addProperty("user_id", text(user, "user_id"));
        staff.addProperty("role_id", text(user, "role_id"));
        staff.add("ktp", JsonNull.INSTANCE);
        staff.addProperty("department", text(user, "department"));
        staff.addProperty("role", text(user, "role"));
        staff.add("emergency_contact", JsonNull.INSTANCE);
        staff.add("extension_number", JsonNull.INSTANCE);
        staff.add("deleted_at", JsonNull.INSTANCE);
        return staff;
    }

    /**
     * Dashboard type of a user: the first of bm, tr, spv, staff whose flag is set; tr when none
     * is, as the app's home screen falls back.
     */
    public synchronized String dashboardTypeOf(JsonObject user) {
        JsonObject permissions = user.getAsJsonObject("permissions");
        for (String type : DASHBOARD_TYPES) {
            String flag = "dashboard_" + type.substring("dashboard".length());
            if (permissions.has(flag) && permissions.get(flag).getAsBoolean()) {
                return type;
            }
        }
        return "dashboardtr";
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Towers and floors                                                                          */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * The towers of a property as {"id", "name"} ("" for the seeded property), or an empty list.
     */
    public synchronized JsonArray towersOf(String propertyId) {
        JsonArray list = new JsonArray();
        if (propertyId.isEmpty() || propertyId.equals(text(property, "property_id"))) {
            for (JsonElement tower : towers) {
                list.add(idAndName(tower.getAsJsonObject()));
            }
        }
        return list;
    }

    /**
     * The floors of a tower as {"id", "name"}, or null for an unknown tower.
     */
    public synchronized JsonArray floorsOf(String towerId) {
        for (JsonElement tower : towers) {
            if (text(tower.getAsJsonObject(), "id").equals(towerId)) {
                JsonArray list = new JsonArray();
                for (JsonElement floor : tower.getAsJsonObject().getAsJsonArray("floors")) {
                    list.add(idAndName(floor.getAsJsonObject()));
                }
                return list;
            }
        }
        return null;
    }

    private static JsonObject idAndName(JsonObject record) {
        JsonObject item = new JsonObject();
        item.addProperty("id", text(record, "id"));
        item.addProperty("name", text(record, "name"));
        return item;
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Inquiries                                                                                  */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * The live inquiry record (changes to it show in the next answers), or null.
     */
    public synchronized JsonObject getInquiry(String requestId) {
        for (JsonObject inquiry : inquiries) {
            if (text(inquiry, "request_id").equals(requestId)) {
                return inquiry;
            }
        }
        return null;
    }

    /**
     * Inquiries a dashboard type covers: all of them for bm and tr, those the user supervises for
     * spv and those the user is assigned to for staff.
     */
    synchronized List<JsonObject> visibleInquiries(JsonObject user, String dashboardType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject inquiry : inquiries) {
            if ("dashboardspv".equals(dashboardType)) {
                if (ids(inquiry, "spv").contains(text(user, "user_id"))) {
                    list.add(inquiry);
                }
            } else if ("dashboardstaff".equals(dashboardType)) {
                if (ids(inquiry, "staff").contains(text(user, "user_id"))) {
                    list.add(inquiry);
                }
            } else {
                list.add(inquiry);
            }
        }
        return list;
    }

    /**
     * Whether an inquiry is in a dashboard bucket, judged at the given moment:
     * <ul>
     * <li>awaiting_process / not_processed_yet: status new;</li>
     * <li>awaiting_schedule: received, no staff assigned yet;</li>
     * <li>not_started_yet: received, staff assigned, work not started;</li>
     * <li>past_its_schedule: received, scheduled on a day before today, work not started;</li>
     * <li>billing_pending / billing_approved: open (not completed or cancelled) with that billing;</li>
     * <li>awaiting_approval: in-progress and the work finished;</li>
     * <li>overdue: open, work not finished, preferred day before today;</li>
     * <li>scheduled_today: scheduled today and not cancelled.</li>
     * </ul>
     * Returns null for an unknown bucket name.
     */
    static Boolean inBucket(String bucket, JsonObject inquiry, LocalDateTime now) {
        String status = text(inquiry, "status");
        boolean open = !"completed".equals(status) && !"cancelled".equals(status);
        boolean staffAssigned = !ids(inquiry, "staff").isEmpty();
        boolean started = date(inquiry, "start_date") != null;
        boolean finished = date(inquiry, "finish_date") != null;
        LocalDateTime schedule = date(inquiry, "schedule");
        LocalDateTime prefTime = date(inquiry, "pref_time");
        LocalDate today = now.toLocalDate();
        switch (bucket) {
            case "inquiry_awaiting_process":
            case "inquiry_not_processed_yet":
                return "new".equals(status);
            case "inquiry_awaiting_schedule":
                return "received".equals(status) && !staffAssigned;
            case "inquiry_not_started_yet":
                return "received".equals(status) && staffAssigned && !started;
            case "inquiry_past_its_schedule":
                return "received".equals(status) && schedule != null && schedule.toLocalDate().isBefore(today) && !started;
            case "inquiry_billing_pending":
                return open && "pending".equals(text(inquiry, "billing"));
            case "inquiry_billing_approved":
                return open && "approved".equals(text(inquiry, "billing"));
            case "inquiry_awaiting_approval":
                return "in-progress".equals(status) && finished;
            case "inquiry_overdue":
                return open && !finished && prefTime != null && prefTime.toLocalDate().isBefore(today);
            case SCHEDULED_TODAY:
                return !"cancelled".equals(status) && schedule != null && schedule.toLocalDate().equals(today);
            default:
                return null;
        }
    }

    /**
     * The dashboard counts of a user for a dashboard type, each as a string as the app reads them.
     */
    public synchronized JsonObject countsFor(JsonObject user, String dashboardType, LocalDateTime now) {
        List<JsonObject> visible = visibleInquiries(user, dashboardType);
        JsonObject counts = new JsonObject();
        for (String bucket : COUNT_BUCKETS) {
            int count = 0;
            for (JsonObject inquiry : visible) {
                if (inBucket(bucket, inquiry, now)) {
                    count++;
                }
            }
            counts.addProperty(bucket, String.valueOf(count));
        }
        return counts;
    }

    /**
     * The user's inquiries (by the user's own dashboard type) in a bucket, optionally narrowed by
     * status ("" or "all" for any), request type and a search text, ordered by schedule (or
     * preferred time when not scheduled). Returns null for an unknown bucket; an empty bucket
     * name means all of the user's inquiries.
     */
    public synchronized List<JsonObject> listFor(JsonObject user, String bucket, String status, String requestTypeId,
                                                 String filter, LocalDateTime now) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject inquiry : visibleInquiries(user, dashboardTypeOf(user))) {
            if (!bucket.isEmpty()) {
                Boolean in = inBucket(bucket, inquiry, now);
                if (in == null) {
                    return null;
                }
                if (!in) {
                    continue;
                }
            }
            if (!status.isEmpty() && !"all".equals(status) && !status.equals(text(inquiry, "status"))) {
                continue;
            }
            if (!requestTypeId.isEmpty() && !requestTypeId.equals(text(inquiry, "request_type_id"))) {
                continue;
            }
            if (!filter.isEmpty() && !matches(inquiry, filter)) {
                continue;
            }
            list.add(inquiry);
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return orderTime(a).compareTo(orderTime(b));
            }
        });
        return list;
    }

    private static boolean matches(JsonObject inquiry, String filter) {
        String needle = filter.toLowerCase(Locale.ENGLISH);
        for (String key : new String[]{"wo_number", "description", "requester_name"}) {
            String value = text(inquiry, key);
            if (value != null && value.toLowerCase(Locale.ENGLISH).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    private static LocalDateTime orderTime(JsonObject inquiry) {
        LocalDateTime schedule = date(inquiry, "schedule");
        return schedule != null ? schedule : date(inquiry, "pref_time");
    }

    /**
     * One inquiry as a list row (the keys of the scheduled-today and inquiry list rows).
     */
    public synchronized JsonObject listRow(JsonObject inquiry, LocalDateTime now) {
        JsonObject type = requestTypes.get(text(inquiry, "request_type_id"));
        JsonObject detailType = detailTypeOf(inquiry);

        JsonObject row = new JsonObject();
        row.addProperty("request_id", text(inquiry, "request_id"));
        row.addProperty("wo_number", text(inquiry, "wo_number"));
        row.addProperty("description", text(inquiry, "description"));
        row.addProperty("tenant_id", text(inquiry, "tenant_id"));
        row.addProperty("requester_name", text(inquiry, "requester_name"));
        row.addProperty("requester_phone", text(inquiry, "requester_phone"));
        row.addProperty("status", text(inquiry, "status"));
        row.addProperty("created_at", text(inquiry, "created_at"));
        row.addProperty("updated_at", updatedAt(inquiry));
        row.addProperty("request_type_id", text(inquiry, "request_type_id"));
        row.addProperty("request_detail_type_id", text(inquiry, "request_detail_type_id"));
        row.addProperty("inquiry_type", text(type, "name"));
        row.addProperty("request_type_name", text(type, "name"));
        row.addProperty("request_type_name_caption", text(type, "name"));
        row.addProperty("type_name", text(detailType, "type_name"));
        row.add("request_type", nameBlock(type));
        row.add("request_detail_type", parentBlock(detailType));
        row.addProperty("via", text(inquiry, "via"));
        row.addProperty("pref_time", text(inquiry, "pref_time"));
        row.addProperty("urgent", text(inquiry, "urgent"));
        row.addProperty("payment", text(inquiry, "payment"));
        row.addProperty("work_summary", text(inquiry, "work_summary"));
        row.addProperty("show_tenant", text(inquiry, "show_tenant"));
        row.addProperty("reschedule", flag(bool(inquiry, "rescheduled")));
        row.addProperty("unit", unitOf(inquiry));
        row.add("tenant", tenantBlock(inquiry));
        row.addProperty("in_progress_datetime", text(inquiry, "start_date"));
        row.addProperty("completed_datetime", "completed".equals(text(inquiry, "status")) ? text(inquiry, "finish_date") : null);
        row.addProperty("diff_hour", diffHour(inquiry, now));
        row.addProperty("diff_for_humans_pref_time", forHumans(date(inquiry, "pref_time"), now));
        row.addProperty("diff_for_humans_created_at", forHumans(date(inquiry, "created_at"), now));
        addFlags(row, inquiry);
        row.addProperty("inquiry_is_rescheduled", flag(bool(inquiry, "rescheduled")));
        row.addProperty("inquiry_is_read", "1");
        row.addProperty("inquiry_is_notified", "1");
        row.addProperty("inquiry_is_late", flag(isLate(inquiry, now)));
        return row;
    }

    /**
     * The "data" block of the inquiry detail answer, as seen by the given user.
     */
    public synchronized JsonObject detailFor(JsonObject inquiry, JsonObject user, LocalDateTime now) {
        JsonObject type = requestTypes.get(text(inquiry, "request_type_id"));
        JsonObject detailType = detailTypeOf(inquiry);
        String userId = text(user, "user_id");
        LocalDateTime created = date(inquiry, "created_at");
        LocalDateTime prefTime = date(inquiry, "pref_time");

        JsonObject requestType = nameBlock(type);
        requestType.addProperty("request_type_id", text(type, "request_type_id"));
        JsonObject requestDetailType = parentBlock(detailType);
        requestDetailType.addProperty("request_detail_type_id", text(detailType, "request_detail_type_id"));
        requestDetailType.addProperty("type_name", text(detailType, "type_name"));

        JsonObject tenantInfo = new JsonObject();
        tenantInfo.addProperty("tenant_id", text(inquiry, "tenant_id"));
        tenantInfo.addProperty("id", text(inquiry, "tenant_id"));
        JsonObject requester = new JsonObject();
        requester.addProperty("created_at", text(inquiry, "created_at"));
        requester.addProperty("tenant", text(inquiry, "tenant"));
        requester.addProperty("tower", text(inquiry, "tower"));
        requester.add("tenantInfo", tenantInfo);
        requester.addProperty("unit_number", text(inquiry, "unit_number"));
        requester.add("tower_type", JsonNull.INSTANCE);
        requester.add("unit_type_id", JsonNull.INSTANCE);
        requester.addProperty("date", created.format(DATE));
        requester.addProperty("time", created.format(TIME));

        JsonObject billings = new JsonObject();
        billings.addProperty("billing_id", "pending".equals(text(inquiry, "billing")) || "approved".equals(text(inquiry, "billing"))
                ? "B" + text(inquiry, "request_id") : null);
        billings.addProperty("request_id", text(inquiry, "request_id"));
        billings.addProperty("status", text(inquiry, "billing"));
        billings.add("approved_by", JsonNull.INSTANCE);
        billings.add("created_at", JsonNull.INSTANCE);
        billings.add("reason", JsonNull.INSTANCE);
        billings.add("due_date", JsonNull.INSTANCE);
        billings.add("details", ScheduleBillingEndpoints.billingDetails(inquiry));

        JsonObject permissions = user.getAsJsonObject("permissions").has(text(type, "permission"))
                ? user.getAsJsonObject("permissions").getAsJsonObject(text(type, "permission")).deepCopy()
                : new JsonObject();

        JsonObject data = new JsonObject();
        data.addProperty("request_id", text(inquiry, "request_id"));
        data.add("request_type", requestType);
        data.add("request_detail_type", requestDetailType);
        data.addProperty("request_type_id", text(inquiry, "request_type_id"));
        data.addProperty("description", text(inquiry, "description"));
        data.add("area", copyArray(inquiry, "areas"));
        data.add("progress_history", ScheduleBillingEndpoints.newestFirst(copyArray(inquiry, "progress_history")));
        data.add("progress_note", copyArray(inquiry, "progress_note"));
        data.add("billings", billings);
        data.addProperty("wo_number", text(inquiry, "wo_number"));
        data.addProperty("status", text(inquiry, "status"));
        data.addProperty("work_summary", text(inquiry, "work_summary"));
        data.add("public_area", inquiry.has("public_area") ? inquiry.get("public_area").deepCopy() : JsonNull.INSTANCE);
        data.addProperty("remark", text(inquiry, "remark"));
        data.addProperty("payment", text(inquiry, "payment"));
        data.addProperty("show_tenant", text(inquiry, "show_tenant"));
        data.add("staff", assignments(inquiry, "staff", false));
        data.add("spv", assignments(inquiry, "spv", true));
        data.add("staff_list", peopleWith("dashboard_staff"));
        data.add("spv_list", peopleWith("dashboard_spv"));
        data.add("prices", copyArray(detailType, "prices"));
        data.add("move_out", new JsonArray());
        data.add("facility_booking", new JsonArray());
        data.add("renovation", new JsonArray());
        data.add("vacation_leave", new JsonArray());
        data.add("security_access", copyArray(inquiry, "access_cards"));
        data.add("attachments", copyArray(inquiry, "attachments"));
        data.addProperty("diff_hour", diffHour(inquiry, now));
        data.addProperty("schedule_time", inquiry.has("schedule") && !inquiry.get("schedule").isJsonNull()
                ? text(inquiry, "schedule") : "");
        data.addProperty("pref_time", text(inquiry, "pref_time"));
        data.addProperty("pref_time_formated", prefTime == null ? null : prefTime.format(SHOW_DATE_TIME));
        data.addProperty("urgent", text(inquiry, "urgent"));
        data.addProperty("issupervisor", ids(inquiry, "spv").contains(userId));
        data.addProperty("isstaffassigned", ids(inquiry, "staff").contains(userId));
        data.addProperty("isfinishwork", date(inquiry, "finish_date") != null);
        data.addProperty("is_late", isLate(inquiry, now));
        data.addProperty("is_rescheduled", bool(inquiry, "rescheduled"));
        data.addProperty("is_new_iwo", "19".equals(text(inquiry, "request_type_id")) && "new".equals(text(inquiry, "status")));
        addFlags(data, inquiry);
        data.addProperty("ratings", text(property, "ratings"));
        data.add("permissions", permissions);
        data.add("requester", requester);
        return data;
    }

    /**
     * The string flags shared by rows and detail. As the app reads them: staff, spv and bill are
     * "0" when missing (bill "0" = billing pending), workdone is "0" when the work is finished but
     * has no summary yet, workreject is "0" when the work was rejected.
     */
    private static void addFlags(JsonObject target, JsonObject inquiry) {
        boolean finished = date(inquiry, "finish_date") != null;
        String summary = text(inquiry, "work_summary");
        target.addProperty("has_start_work", flag(date(inquiry, "start_date") != null));
        target.addProperty("has_work_done", flag(finished));
        target.addProperty("inquiry_is_spv", flag(!ids(inquiry, "spv").isEmpty()));
        target.addProperty("inquiry_is_staff", flag(!ids(inquiry, "staff").isEmpty()));
        target.addProperty("inquiry_is_bill", flag(!"pending".equals(text(inquiry, "billing"))));
        target.addProperty("inquiry_is_workdone", flag(!(finished && (summary == null || summary.isEmpty()))));
        target.addProperty("inquiry_is_workreject", flag(!bool(inquiry, "work_rejected")));
    }

    /**
     * Assigned staff or supervisors of an inquiry in the detail's "staff"/"spv" shape. The first
     * assigned staff member is the leader (pic "1").
     */
    private JsonArray assignments(JsonObject inquiry, String key, boolean supervisor) {
        JsonArray list = new JsonArray();
        List<String> assigned = ids(inquiry, key);
        for (int i = 0; i < assigned.size(); i++) {
            JsonObject person = users.get(assigned.get(i));
            JsonObject entry = staffRecord(person);
            entry.addProperty("assign_staff_detail_id", text(inquiry, "request_id") + "-" + key + "-" + (i + 1));
            entry.addProperty("pic", !supervisor && i == 0 ? "1" : "0");
            entry.addProperty("status", "assigned");
            entry.addProperty("assign_datetime", text(inquiry, "created_at"));
            entry.addProperty("request_id", text(inquiry, "request_id"));
            entry.add("assign_by", JsonNull.INSTANCE);
            entry.addProperty("schedule_date", text(inquiry, "schedule"));
            entry.addProperty("estimated_time_day", inquiry.has("estimated_day") ? text(inquiry, "estimated_day") : "0");
            entry.addProperty("estimated_time_hour", inquiry.has("estimated_hour") ? text(inquiry, "estimated_hour") : "1");
            entry.addProperty("estimated_time_minute", inquiry.has("estimated_minute") ? text(inquiry, "estimated_minute") : "0");
            JsonObject work = InquiryWorkflowEndpoints.workOf(inquiry, assigned.get(i));
            entry.addProperty("start_date", supervisor ? null : text(work, "start_date"));
            // Unfinished work is "0000-00-00 00:00:00", as the detail screen tells it apart.
            entry.addProperty("finish_date", supervisor ? null
                    : text(work, "finish_date") != null ? text(work, "finish_date") : "0000-00-00 00:00:00");
            entry.add("late_reason", JsonNull.INSTANCE);
            JsonObject detail = personBlock(person);
            if (supervisor) {
                detail.addProperty("department", text(person, "department"));
            }
            entry.add("staff", detail);
            list.add(entry);
        }
        return list;
    }

    /**
     * Users whose permission flag is set, in the "staff_list"/"spv_list" shape.
     */
    private JsonArray peopleWith(String permission) {
        JsonArray list = new JsonArray();
        for (JsonObject person : users.values()) {
            JsonObject permissions = person.getAsJsonObject("permissions");
            if (permissions.has(permission) && permissions.get(permission).getAsBoolean()) {
                JsonObject entry = personBlock(person);
                entry.addProperty("staff_id", text(person, "staff_id"));
                list.add(entry);
            }
        }
        return list;
    }

    static JsonObject personBlock(JsonObject person) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", text(person, "user_id"));
        user.addProperty("full_name", text(person, "full_name"));
        JsonObject department = new JsonObject();
        department.addProperty("display_name", text(person, "department"));
        JsonObject role = new JsonObject();
        role.add("department", department);
        JsonObject block = new JsonObject();
        block.add("user", user);
        block.add("role", role);
        return block;
    }

    private JsonObject detailTypeOf(JsonObject inquiry) {
        JsonObject type = requestTypes.get(text(inquiry, "request_type_id"));
        for (JsonElement detail : type.getAsJsonArray("details")) {
            if (text(detail.getAsJsonObject(), "request_detail_type_id").equals(text(inquiry, "request_detail_type_id"))) {
                return detail.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject nameBlock(JsonObject type) {
        JsonObject block = new JsonObject();
        block.addProperty("name", text(type, "name"));
        return block;
    }

    private static JsonObject parentBlock(JsonObject detailType) {
        JsonObject block = new JsonObject();
        block.addProperty("parent", text(detailType, "parent"));
        return block;
    }

    /**
     * Tenant block of a row, or JSON null when the requester is not a tenant (internal orders).
     */
    private static JsonElement tenantBlock(JsonObject inquiry) {
        String tenantId = text(inquiry, "tenant_id");
        if (tenantId == null || tenantId.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        JsonObject tenant = new JsonObject();
        tenant.addProperty("tenant_id", tenantId);
        tenant.addProperty("tower_id", text(inquiry, "tower"));
        tenant.add("floor_id", JsonNull.INSTANCE);
        tenant.addProperty("unit", unitOf(inquiry));
        return tenant;
    }

    /**
     * "Tower A, Ground" for a public area, "Tower B - B-0701" for a tenant's unit.
     */
    private static String unitOf(JsonObject inquiry) {
        if (inquiry.has("public_area") && inquiry.get("public_area").isJsonObject()) {
            JsonObject area = inquiry.getAsJsonObject("public_area");
            return text(area, "tower_name") + ", " + text(area, "floor_name");
        }
        return text(inquiry, "tower") + " - " + text(inquiry, "unit_number");
    }

    /**
     * Latest date among creation and progress history.
     */
    private static String updatedAt(JsonObject inquiry) {
        String latest = text(inquiry, "created_at");
        for (JsonElement entry : copyArray(inquiry, "progress_history")) {
            String at = text(entry.getAsJsonObject(), "datetime");
            if (at != null && at.compareTo(latest) > 0) {
                latest = at;
            }
        }
        return latest;
    }

    private static boolean isLate(JsonObject inquiry, LocalDateTime now) {
        return inBucket("inquiry_overdue", inquiry, now);
    }

    /**
     * Whole hours since the inquiry was created, as a number string.
     */
    private static String diffHour(JsonObject inquiry, LocalDateTime now) {
        return String.valueOf(Duration.between(date(inquiry, "created_at"), now).toHours());
    }

    /**
     * "3 hours ago" / "2 days from now" style text.
     */
    static String forHumans(LocalDateTime at, LocalDateTime now) {
        if (at == null) {
            return null;
        }
        long seconds = Duration.between(at, now).getSeconds();
        String suffix = seconds >= 0 ? " ago" : " from now";
        seconds = Math.abs(seconds);
        long value;
        String unit;
        if (seconds < 60) {
            value = seconds;
            unit = "second";
        } else if (seconds < 3600) {
            value = seconds / 60;
            unit = "minute";
        } else if (seconds < 86400) {
            value = seconds / 3600;
            unit = "hour";
        } else {
            value = seconds / 86400;
            unit = "day";
        }
        return value + " " + unit + (value == 1 ? "" : "s") + suffix;
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Record helpers                                                                             */
    /* ---------------------------------------------------------------------------------------- */

    static String text(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return null;
        }
        return object.get(key).getAsString();
    }

    /**
     * Whether the text is a date-time as the records write it, e.g. "2020-03-05 14:07:09".
     */
    static boolean isDateTime(String value) {
        try {
            LocalDateTime.parse(value, DATE_TIME);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

        static boolean bool(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() && object.get(key).getAsBoolean();
    }

    static LocalDateTime date(JsonObject object, String key) {
        String value = text(object, key);
        return value == null ? null : LocalDateTime.parse(value, DATE_TIME);
    }

    static List<String> ids(JsonObject object, String key) {
        List<String> list = new ArrayList<>();
        if (object.has(key) && object.get(key).isJsonArray()) {
            for (JsonElement id : object.getAsJsonArray(key)) {
                list.add(id.getAsString());
            }
        }
        return list;
    }

    static JsonArray copyArray(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    static String flag(boolean value) {
        return value ? "1" : "0";
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
