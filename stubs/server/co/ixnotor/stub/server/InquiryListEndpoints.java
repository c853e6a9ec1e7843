/*
 * Stand-in for the app's backend (the API host the app reads from ixnotor.api.url), used only by
 * tests: the inquiry lists. The all-inquiries list (search, sort, filters, paging), the categories
 * of its filter, and the sort the dashboard bucket lists share, computed from the records of
 * BackendData at request time.
 */
package co.ixnotor.stub.server;

import static co.ixnotor.stub.server.BackendData.text;
import static co.ixnotor.stub.server.BackendServer.envelope;
import static co.ixnotor.stub.server.BackendServer.withData;

import co.ixnotor.stub.server.BackendServer.Answer;
import co.ixnotor.stub.server.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The inquiry-list endpoints, registered on a BackendServer.
 */
final class InquiryListEndpoints {

    /**
     * Fields the lists sort on ("field|dsc" or "field|asc"), all of them keys of a list row.
     */
    private static final List<String> SORT_FIELDS = Arrays.asList("type_name", "pref_time", "updated_at", "requester_name");

    private static final List<String> CREATORS = Arrays.asList("", "all", "self", "bm", "tenant");

    /**
     * Each attribute of the filter: the row flag and the value that marks it (the same flags the
     * list draws its attribute icons from).
     */
    private static final Map<String, String[]> ATTRIBUTES = new LinkedHashMap<>();

    static {
        ATTRIBUTES.put("spv", new String[]{"inquiry_is_spv", "0"});
        ATTRIBUTES.put("staff", new String[]{"inquiry_is_staff", "0"});
        ATTRIBUTES.put("bill", new String[]{"inquiry_is_bill", "0"});
        ATTRIBUTES.put("workdone", new String[]{"inquiry_is_workdone", "0"});
        ATTRIBUTES.put("showtenant", new String[]{"show_tenant", "1"});
        ATTRIBUTES.put("workreject", new String[]{"inquiry_is_workreject", "0"});
    }

    private InquiryListEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("GET", "api/v3/cms/inquiry-list/all", (user, request, path) -> allInquiries(server, user, request));
        server.on("GET", "api/v1/cms/helper/dashboard/summary-inquiry", (user, request, path) -> categories(server.getData()));
    }

    /**
     * GET api/v3/cms/inquiry-list/all: a page of the inquiries the user's dashboard covers, newest
     * first unless sort asks otherwise, narrowed by request_type_id, filter (search text),
     * multiple_status and multiple_attributes (comma-separated, any of them), created_by (all,
     * self = the user is the requester, bm = no tenant, tenant) and start_date/end_date
     * (yyyy-MM-dd, the creation day, both ends included). A value it does not know is 422.
     */
    private static Answer allInquiries(BackendServer server, JsonObject user, Request request) {
        LocalDate from;
        LocalDate to;
        try {
            from = request.param("start_date").isEmpty() ? LocalDate.MIN : LocalDate.parse(request.param("start_date"));
            to = request.param("end_date").isEmpty() ? LocalDate.MAX : LocalDate.parse(request.param("end_date"));
        } catch (DateTimeParseException e) {
            return unprocessable("start_date and end_date must be yyyy-MM-dd.");
        }
        String createdBy = request.param("created_by");
        List<String> statuses = values(request.param("multiple_status"));
        List<String> attributes = values(request.param("multiple_attributes"));
        if (!CREATORS.contains(createdBy) || !ATTRIBUTES.keySet().containsAll(attributes)) {
            return unprocessable("Unknown created_by or multiple_attributes.");
        }

        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject inquiry : server.getData().listFor(user, "", "", request.param("request_type_id"), request.param("filter"), now)) {
            JsonObject row = server.getData().listRow(inquiry, now);
            LocalDate created = LocalDate.parse(text(row, "created_at").substring(0, 10));
            boolean tenant = !row.get("tenant").isJsonNull();
            if ((statuses.isEmpty() || statuses.contains(text(row, "status")))
                    && (attributes.isEmpty() || attributes.stream().anyMatch(a -> ATTRIBUTES.get(a)[1].equals(text(row, ATTRIBUTES.get(a)[0]))))
                    && (!"self".equals(createdBy) || text(user, "phone").equals(text(row, "requester_phone")))
                    && (!"bm".equals(createdBy) || !tenant) && (!"tenant".equals(createdBy) || tenant)
                    && !created.isBefore(from) && !created.isAfter(to)) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> text(row, "created_at")).reversed());
        if (!sort(rows, request.param("sort"))) {
            return unprocessable("Unknown sort " + request.param("sort") + ".");
        }
        return server.page(request, rows);
    }

    /**
     * GET api/v1/cms/helper/dashboard/summary-inquiry: the request types as the categories of the
     * list filter, {"id", "label", "label_title", "type_id"}.
     */
    private static Answer categories(BackendData data) {
        JsonArray list = new JsonArray();
        for (JsonObject type : data.requestTypes.values()) {
            JsonObject category = new JsonObject();
            category.addProperty("id", text(type, "request_type_id"));
            category.addProperty("label", text(type, "name"));
            category.addProperty("label_title", text(type, "name"));
            category.addProperty("type_id", text(type, "request_type_id"));
            list.add(category);
        }
        return new Answer(200, withData(envelope(200, true, "Inquiry categories."), list));
    }

    /**
     * Sorts list rows in place by "field|dsc" (or "field|asc"); rows with equal values keep their
     * order, and "" keeps the order as it is. False for a field the lists do not sort on.
     */
    static boolean sort(List<JsonObject> rows, String sort) {
        if (sort.isEmpty()) {
            return true;
        }
        String[] parts = sort.split("\\|", 2);
        if (!SORT_FIELDS.contains(parts[0])) {
            return false;
        }
        Comparator<JsonObject> order = Comparator.comparing(row -> Objects.toString(text(row, parts[0]), ""));
        rows.sort(parts.length > 1 && "asc".equals(parts[1]) ? order : order.reversed());
        return true;
    }

    private static List<String> values(String list) {
        return list.isEmpty() ? new ArrayList<>() : Arrays.asList(list.split(","));
    }

    private static Answer unprocessable(String message) {
        return new Answer(422, envelope(422, false, message));
    }
}
