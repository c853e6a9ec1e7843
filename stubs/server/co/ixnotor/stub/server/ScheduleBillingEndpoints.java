/*
 * Stand-in for the backend's supervisor, staff and schedule assignment, reschedule, billing and
 * access-card endpoints (the API host the app reads from ixnotor.api.url), used only by tests.
 * Each endpoint changes the inquiry records of BackendData, so the next inquiry detail shows the
 * change.
 */
package co.ixnotor.stub.server;

import static co.ixnotor.stub.server.BackendServer.envelope;
import static co.ixnotor.stub.server.BackendServer.jsonBody;

import co.ixnotor.stub.server.BackendServer.Answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The endpoints of the screens hanging off the inquiry detail: assignspv, assign, reschedulewf3,
 * billing and access-card/update. Bad input is answered with 422 and success false in the common
 * envelope; an unknown inquiry, or a path type that is not the inquiry's, with 404.
 */
final class ScheduleBillingEndpoints {

    private static final DateTimeFormatter SCHEDULE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ENGLISH);

    private final BackendServer server;
    private final BackendData data;
    private int nextId = 5000;

    private ScheduleBillingEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.getData();
    }

    static void register(BackendServer server) {
        ScheduleBillingEndpoints endpoints = new ScheduleBillingEndpoints(server);
        server.on("POST", "api/v3/cms/inquiry/([^/]+)/assignspv", (user, request, path) ->
                endpoints.assign(user, path.group(1), jsonBody(request), true));
        server.on("POST", "api/v3/cms/inquiry/([^/]+)/assign", (user, request, path) ->
                endpoints.assign(user, path.group(1), jsonBody(request), false));
        server.on("POST", "api/v3/cms/inquiry/([^/]+)/reschedulewf3", (user, request, path) ->
                endpoints.reschedule(user, path.group(1), request.param("request_id"), request.param("reason")));
        server.on("POST", "api/v3/cms/inquiry/([^/]+)/billing", (user, request, path) ->
                endpoints.billing(user, path.group(1), jsonBody(request)));
        server.on("POST", "api/v2/access-card/update/([^/]+)", (user, request, path) ->
                endpoints.accessCards(path.group(1), jsonBody(request)));
    }

    /**
     * POST assignspv / assign, body {"request_id", "schedule_date", "estimated_day",
     * "estimated_hour", "estimated_minute", "staff": [{"staff": staff_id, "leader"}]}. Supervisors
     * replace the inquiry's supervisors. Staff need exactly one leader, who is stored first (the
     * detail marks the first staff member as leader), and a schedule "yyyy-MM-dd HH:mm".
     */
    private Answer assign(JsonObject user, String type, JsonObject body, boolean supervisors) {
        synchronized (data) {
            return assignLocked(user, type, body, supervisors);
        }
    }

    private Answer assignLocked(JsonObject user, String type, JsonObject body, boolean supervisors) {
        JsonObject inquiry = body == null ? null : inquiry(type, BackendData.text(body, "request_id"));
        if (inquiry == null) {
            return notFound();
        }
        JsonArray staff = body.has("staff") && body.get("staff").isJsonArray() ? body.getAsJsonArray("staff") : new JsonArray();
        List<String> ids = new ArrayList<>();
        int leaders = 0;
        for (JsonElement element : staff) {
            JsonObject person = element.isJsonObject() ? byStaffId(BackendData.text(element.getAsJsonObject(), "staff")) : null;
            if (person == null) {
                return invalid("Unknown staff in the staff list.");
            }
            if ("1".equals(BackendData.text(element.getAsJsonObject(), "leader"))) {
                leaders++;
                ids.add(0, BackendData.text(person, "user_id"));
            } else {
                ids.add(BackendData.text(person, "user_id"));
            }
        }
        if (ids.isEmpty()) {
            return invalid("Choose at least one person.");
        }
        JsonArray assigned = new JsonArray();
        ids.forEach(assigned::add);
        if (supervisors) {
            inquiry.add("spv", assigned);
            server.recordChange(inquiry, user, "Supervisor assigned");
            return new Answer(200, envelope(200, true, "Supervisor saved."));
        }
        if (leaders != 1) {
            return invalid("Choose one leader.");
        }
        LocalDateTime schedule;
        try {
            schedule = LocalDateTime.parse(String.valueOf(BackendData.text(body, "schedule_date")), SCHEDULE);
        } catch (DateTimeParseException e) {
            return invalid("The schedule date must be yyyy-MM-dd HH:mm.");
        }
        inquiry.add("staff", assigned);
        inquiry.addProperty("schedule", schedule.format(BackendData.DATE_TIME));
        for (String part : new String[]{"day", "hour", "minute"}) {
            inquiry.addProperty("estimated_" + part, BackendData.text(body, "estimated_" + part));
        }
        server.recordChange(inquiry, user, "Staff assigned");
        return new Answer(200, envelope(200, true, "Staff saved."));
    }

    /**
     * POST reschedulewf3?request_id=&reason=: the reason is required. The schedule, the staff and
     * their start and finish go, so staff are assigned anew with the new schedule.
     */
    private Answer reschedule(JsonObject user, String type, String requestId, String reason) {
        synchronized (data) {
            JsonObject inquiry = inquiry(type, requestId);
            if (inquiry == null) {
                return notFound();
            }
            if (reason.trim().isEmpty()) {
                return invalid("The reason field is required.");
            }
            inquiry.add("schedule", null);
            inquiry.add("staff", new JsonArray());
            inquiry.add("start_date", null);
            inquiry.add("finish_date", null);
            inquiry.remove("work");
            inquiry.addProperty("rescheduled", true);
            server.recordChange(inquiry, user, "Rescheduled: " + reason);
            return new Answer(200, envelope(200, true, "Inquiry rescheduled."));
        }
    }

    /**
     * POST billing, body {"request_id", "reason", "action", "status", "item": [...]}. "new" and
     * "edit" replace the lines with the items (each {"billing_detail_id", "name", "type", "price",
     * "unit", "qty", "request_price_id", "flag"}) and leave the billing pending, or none when no
     * line is left; "approve" and "reject" (with a reason) decide a pending billing.
     */
    private Answer billing(JsonObject user, String type, JsonObject body) {
        synchronized (data) {
            JsonObject inquiry = body == null ? null : inquiry(type, BackendData.text(body, "request_id"));
            if (inquiry == null) {
                return notFound();
            }
            String action = String.valueOf(BackendData.text(body, "action"));
            String reason = BackendData.text(body, "reason");
            if (action.equals("approve") || action.equals("reject")) {
                if (!"pending".equals(BackendData.text(inquiry, "billing"))) {
                    return invalid("No billing is waiting for approval.");
                }
                if (action.equals("reject") && (reason == null || reason.trim().isEmpty())) {
                    return invalid("The reason field is required.");
                }
                inquiry.addProperty("billing", action.equals("approve") ? "approved" : "rejected");
                inquiry.addProperty("billing_reason", reason);
                server.recordChange(inquiry, user, action.equals("approve") ? "Billing approved" : "Billing rejected: " + reason);
                return new Answer(200, envelope(200, true, "Billing " + action + "d."));
            }
            if (!action.equals("new") && !action.equals("edit")) {
                return invalid("Unknown action " + action + ".");
            }
            JsonArray lines = new JsonArray();
            JsonArray items = body.has("item") && body.get("item").isJsonArray() ? body.getAsJsonArray("item") : new JsonArray();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                String name = BackendData.text(item, "name");
                if (name == null || name.trim().isEmpty() || amount(item, "price") < 0 || amount(item, "qty") < 1) {
                    return invalid("Each item needs a name, a price and a quantity.");
                }
                JsonObject line = new JsonObject();
                String id = BackendData.text(item, "billing_detail_id");
                line.addProperty("billing_detail_id", line(inquiry, id) != null ? id : String.valueOf(nextId++));
                line.addProperty("flag", "0".equals(BackendData.text(item, "flag")) ? 0 : 1);
                for (String key : new String[]{"request_price_id", "type", "name", "price", "unit", "qty"}) {
                    line.addProperty(key, BackendData.text(item, key));
                }
                lines.add(line);
            }
            inquiry.add("billing_lines", lines);
            inquiry.addProperty("billing", lines.size() == 0 ? "none" : "pending");
            server.recordChange(inquiry, user, "Billing saved");
            return new Answer(200, envelope(200, true, "Billing saved."));
        }
    }

    /**
     * POST access-card/update/{request_id}, body {"access_cards": [{"security_access_request_id",
     * "card_number"}]}: the list replaces the inquiry's cards. A kept card keeps its id and counts
     * a new version when its number changed; a card without a known id is new.
     */
    private Answer accessCards(String requestId, JsonObject body) {
        synchronized (data) {
            JsonObject inquiry = data.getInquiry(requestId);
            if (inquiry == null) {
                return notFound();
            }
            if (body == null || !body.has("access_cards") || !body.get("access_cards").isJsonArray()) {
                return invalid("The access_cards list is required.");
            }
            String now = LocalDateTime.now().format(BackendData.DATE_TIME);
            JsonArray cards = new JsonArray();
            for (JsonElement element : body.getAsJsonArray("access_cards")) {
                String number = BackendData.text(element.getAsJsonObject(), "card_number");
                if (number == null || number.trim().isEmpty()) {
                    return invalid("Each card needs a card number.");
                }
                JsonObject card = null;
                for (JsonElement known : BackendData.copyArray(inquiry, "access_cards")) {
                    if (BackendData.text(known.getAsJsonObject(), "security_access_request_id")
                            .equals(BackendData.text(element.getAsJsonObject(), "security_access_request_id"))) {
                        card = known.getAsJsonObject();
                    }
                }
                if (card == null) {
                    card = new JsonObject();
                    card.addProperty("security_access_request_id", String.valueOf(nextId++));
                    card.addProperty("type", "apply");
                    card.addProperty("request_id", requestId);
                    card.addProperty("created_at", now);
                    card.addProperty("version", "1");
                } else if (!number.equals(BackendData.text(card, "card_number"))) {
                    card.addProperty("version", String.valueOf(Integer.parseInt(BackendData.text(card, "version")) + 1));
                }
                card.addProperty("card_number", number);
                card.addProperty("updated_at", now);
                cards.add(card);
            }
            inquiry.add("access_cards", cards);
            return new Answer(200, envelope(200, true, "Access cards saved."));
        }
    }

    /**
     * The billing lines of an inquiry in the detail's "billings.details" shape: each with its
     * total, price times quantity, written as the app shows money ("Rp 150.000").
     */
    static JsonArray billingDetails(JsonObject inquiry) {
        JsonArray details = BackendData.copyArray(inquiry, "billing_lines");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setGroupingSeparator('.');
        for (JsonElement line : details) {
            JsonObject detail = line.getAsJsonObject();
            long total = amount(detail, "price") * amount(detail, "qty");
            detail.addProperty("total", "Rp " + new DecimalFormat("#,##0", symbols).format(total));
        }
        return details;
    }

    /**
     * Progress history, newest first: the app marks the first row as the current step.
     */
    static JsonArray newestFirst(JsonArray history) {
        JsonArray list = new JsonArray();
        for (int i = history.size() - 1; i >= 0; i--) {
            list.add(history.get(i));
        }
        return list;
    }

    private JsonObject inquiry(String type, String requestId) {
        JsonObject inquiry = data.getInquiry(requestId);
        return inquiry != null && type.equals(BackendData.text(inquiry, "request_type_id")) ? inquiry : null;
    }

    private JsonObject byStaffId(String staffId) {
        for (JsonObject person : data.users.values()) {
            if (staffId != null && staffId.equals(BackendData.text(person, "staff_id"))) {
                return person;
            }
        }
        return null;
    }

    private static JsonObject line(JsonObject inquiry, String billingDetailId) {
        for (JsonElement line : BackendData.copyArray(inquiry, "billing_lines")) {
            if (BackendData.text(line.getAsJsonObject(), "billing_detail_id").equals(billingDetailId)) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A whole non-negative number, or -1.
     */
    private static long amount(JsonObject object, String key) {
        try {
            return Math.max(-1, Long.parseLong(String.valueOf(BackendData.text(object, key))));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Answer notFound() {
        return new Answer(404, envelope(404, false, "Inquiry not found."));
    }

    private static Answer invalid(String message) {
        return new Answer(422, envelope(422, false, message));
    }
}
