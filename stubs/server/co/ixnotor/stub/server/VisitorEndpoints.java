/*
 * Stand-in for the app's backend (the API host the app reads from ixnotor.api.url), used only by
 * tests: the visitor endpoints. Visitors, units, tenant members and staff hosts are seeded from the
 * made-up data in visitors-seed.json and kept in memory; every answer is computed from them and
 * the request, and each change shows in the next answers.
 */
package co.ixnotor.stub.server;

import static co.ixnotor.stub.server.BackendData.text;
import static co.ixnotor.stub.server.BackendServer.envelope;
import static co.ixnotor.stub.server.BackendServer.withData;

import co.ixnotor.stub.server.BackendServer.Answer;
import co.ixnotor.stub.server.BackendServer.Part;
import co.ixnotor.stub.server.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

/**
 * The visitor area of the backend stand-in: the upcoming and blacklist lists, history, detail,
 * create, check in and out, delete, blacklist removal and edit, and the unit, tenant member and
 * staff pickers of the add-visitor form. Towers and floors come from BackendData.
 */
public final class VisitorEndpoints {

    /**
     * Fields of a visitor record, in the JSON names the app's visitor classes read.
     */
    private static final List<String> FIELDS = Arrays.asList("id", "type", "name", "company", "phone_number", "id_number",
            "card_number", "plate_number", "number_of_companion", "eta_date", "eta_time", "purpose", "blacklist_reason",
            "destination", "tower_id", "tower_caption", "floor_id", "floor_caption", "tenant_id", "unit_caption", "host",
            "host_phone_number", "added_by", "visitor_image", "id_card_image", "check_in", "check_out", "read",
            "created_at", "updated_at");

    private static final Map<BackendServer, VisitorEndpoints> SERVED = Collections.synchronizedMap(new WeakHashMap<>());

    private final BackendServer server;
    private final JsonArray units;
    private final JsonArray tenantMembers;
    private final JsonArray staff;
    private final List<JsonObject> visitors = new ArrayList<>();

    private VisitorEndpoints(BackendServer server, JsonObject seed) {
        this.server = server;
        units = seed.getAsJsonArray("visitor_units");
        tenantMembers = seed.getAsJsonArray("visitor_tenant_members");
        staff = seed.getAsJsonArray("visitor_staff");
        for (JsonElement seeded : seed.getAsJsonArray("visitors")) {
            JsonObject visitor = record(seeded.getAsJsonObject());
            // A seeded "eta" date-time is kept as the date and time the app reads apart.
            String eta = text(seeded.getAsJsonObject(), "eta");
            if (eta != null) {
                visitor.addProperty("eta_date", eta.substring(0, 10));
                visitor.addProperty("eta_time", eta.substring(11));
            }
            if (text(visitor, "read") == null) {
                visitor.addProperty("read", "0");
            }
            visitors.add(visitor);
        }
    }

    /**
     * Adds the visitor endpoints to the server, over the records of the seed files.
     */
    static void register(BackendServer server) {
        JsonObject seed = BackendData.resolveDates(BackendData.seed(), LocalDate.now()).getAsJsonObject();
        VisitorEndpoints visitors = new VisitorEndpoints(server, seed);
        SERVED.put(server, visitors);
        server.on("GET", "api/v3/cms/visitor/all", (user, request, path) -> visitors.list(request));
        server.on("GET", "api/v3/cms/visitor/history", (user, request, path) -> visitors.history(request));
        server.on("GET", "api/v3/cms/visitor/detail/([^/]+)", (user, request, path) -> visitors.detail(path.group(1)));
        server.on("POST", "api/v3/cms/visitor/store", (user, request, path) -> visitors.store(request));
        server.on("POST", "api/v3/cms/visitor/check_in_out", (user, request, path) -> visitors.checkInOut(request));
        server.on("POST", "api/v3/cms/visitor/delete", (user, request, path) -> visitors.remove(request, false));
        server.on("POST", "api/v3/cms/visitor/removeblacklist", (user, request, path) -> visitors.remove(request, true));
        server.on("POST", "api/v3/cms/visitor/edit", (user, request, path) -> visitors.edit(request));
        server.on("GET", "api/v1/helper/get-units/([^/]+)/([^/]+)", (user, request, path) -> visitors.units(path.group(1), path.group(2)));
        server.on("GET", "api/v1/cms/helper/get-tenant-member/([^/]+)", (user, request, path) -> visitors.tenantMembers(path.group(1)));
        server.on("GET", "api/v1/cms/helper/staff-all", (user, request, path) -> visitors.staff());
    }

    /**
     * The visitor records of a server, for tests to read what the app changed.
     */
    public static VisitorEndpoints of(BackendServer server) {
        return SERVED.get(server);
    }

    /**
     * A copy of the visitor with the given name, or null.
     */
    public synchronized JsonObject findVisitor(String name) {
        for (JsonObject visitor : visitors) {
            if (name.equals(text(visitor, "name"))) {
                return visitor.deepCopy();
            }
        }
        return null;
    }

    /**
     * Drops the visitor with the given name, as a change made elsewhere would (a checked-out
     * visitor cannot be deleted through the app's endpoints); answers whether it was there.
     */
    public synchronized boolean removeVisitor(String name) {
        return visitors.removeIf(visitor -> name.equals(text(visitor, "name")));
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Lists and detail                                                                           */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * GET api/v3/cms/visitor/all: status "upcoming" (guests and vendors who have not checked out,
     * by estimated arrival) or "blacklist" (newest first), narrowed by search (in the name).
     */
    private synchronized Answer list(Request request) {
        switch (request.param("status")) {
            case "upcoming":
                return page(request, visitor -> !isBlacklist(visitor) && text(visitor, "check_out") == null,
                        Comparator.comparing((JsonObject visitor) -> text(visitor, "eta_date") + " " + text(visitor, "eta_time")));
            case "blacklist":
                return page(request, VisitorEndpoints::isBlacklist,
                        Comparator.comparing((JsonObject visitor) -> text(visitor, "created_at")).reversed());
            default:
                return new Answer(422, envelope(422, false, "The status must be upcoming or blacklist."));
        }
    }

    /**
     * GET api/v3/cms/visitor/history: visitors of property_id who have checked out, last out
     * first, narrowed by search (in the name).
     */
    private synchronized Answer history(Request request) {
        boolean property = request.param("property_id").equals(text(server.getData().property, "property_id"));
        return page(request, visitor -> property && text(visitor, "check_out") != null,
                Comparator.comparing((JsonObject visitor) -> text(visitor, "check_out")).reversed());
    }

    /**
     * One page of the matching visitors: sorted by the sort field when one is given, else in the
     * list's own order; page and per_page select the page. "data" is the paged object {"total",
     * "per_page", "current_page", "last_page", "data"}.
     */
    private Answer page(Request request, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        String search = request.param("search").toLowerCase(Locale.ROOT);
        String sort = request.param("sort");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject visitor : visitors) {
            if (filter.test(visitor) && text(visitor, "name").toLowerCase(Locale.ROOT).contains(search)) {
                list.add(visitor);
            }
        }
        list.sort(sort.isEmpty() ? order : Comparator.comparing((JsonObject visitor) -> String.valueOf(text(visitor, sort))));
        int perPage = request.intParam("per_page", BackendServer.DEFAULT_PER_PAGE);
        int page = request.intParam("page", 1);
        if (perPage < 1 || page < 1) {
            return new Answer(422, envelope(422, false, "page and per_page must be positive."));
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++) {
            rows.add(list.get(i).deepCopy());
        }
        JsonObject paged = new JsonObject();
        paged.addProperty("total", list.size());
        paged.addProperty("per_page", String.valueOf(perPage));
        paged.addProperty("current_page", page);
        paged.addProperty("last_page", Math.max(1, (list.size() + perPage - 1) / perPage));
        paged.add("data", rows);
        return new Answer(200, withData(envelope(200, true, "Visitors."), paged));
    }

    /**
     * GET api/v3/cms/visitor/detail/{id}: the visitor, which is read from then on.
     */
    private synchronized Answer detail(String id) {
        JsonObject visitor = find(id);
        if (visitor == null) {
            return notFound();
        }
        visitor.addProperty("read", "1");
        return new Answer(200, withData(envelope(200, true, "Visitor detail."), visitor.deepCopy()));
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Changes                                                                                    */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * POST api/v3/cms/visitor/store (multipart): a new guest, vendor or blacklist entry. A guest
     * or vendor needs a host: a tenant member's unit (tenant_id on tower_id and floor_id) or a
     * building management host, and an estimated date and time. The ID card photo is stored when
     * one is sent. Refused input is success false with the reason.
     */
    private synchronized Answer store(Request request) {
        Map<String, Part> parts = request.parts();
        String type = field(parts, "type");
        String refusal = null;
        if (!Arrays.asList("guest", "vendor", "blacklist").contains(type)) {
            refusal = "The type must be guest, vendor or blacklist.";
        } else if (field(parts, "name").isEmpty()) {
            refusal = "The name field is required.";
        } else if (type.equals("blacklist")) {
            refusal = field(parts, "blacklist_reason").isEmpty() ? "The blacklist reason field is required." : null;
        } else if (field(parts, "host").isEmpty()) {
            refusal = "The host field is required.";
        } else if (field(parts, "destination").equals("unit")) {
            refusal = unitOf(field(parts, "tower_id"), field(parts, "floor_id"), field(parts, "tenant_id")) == null
                    ? "The unit is not on that tower and floor." : null;
        } else if (!field(parts, "destination").equals("building_management")) {
            refusal = "The destination must be unit or building_management.";
        }
        if (refusal == null && !type.equals("blacklist")) {
            try {
                LocalDate.parse(field(parts, "eta_date"));
                LocalTime.parse(field(parts, "eta_time"));
            } catch (DateTimeParseException e) {
                refusal = "The estimated date and time must be yyyy-MM-dd and HH:mm.";
            }
        }
        if (refusal != null) {
            return new Answer(200, envelope(422, false, refusal));
        }

        int next = 1;
        for (JsonObject visitor : visitors) {
            next = Math.max(next, Integer.parseInt(text(visitor, "id")) + 1);
        }
        JsonObject values = new JsonObject();
        for (String name : FIELDS.subList(FIELDS.indexOf("name"), FIELDS.indexOf("added_by") + 1)) {
            if (!field(parts, name).isEmpty()) {
                values.addProperty(name, field(parts, name));
            }
        }
        JsonObject visitor = record(values);
        visitor.addProperty("id", String.valueOf(next));
        visitor.addProperty("type", type.substring(0, 1).toUpperCase(Locale.ROOT) + type.substring(1));
        if (!type.equals("blacklist") && field(parts, "eta_time").length() == 5) {
            visitor.addProperty("eta_time", field(parts, "eta_time") + ":00");
        }
        visitor.addProperty("id_card_image", storedImage(parts));
        visitor.add("check_in", null);
        visitor.add("check_out", null);
        visitor.addProperty("read", "0");
        visitor.addProperty("created_at", LocalDateTime.now().format(BackendData.DATE_TIME));
        visitors.add(visitor);
        return new Answer(200, withData(envelope(200, true, "Visitor saved."), visitor.deepCopy()));
    }

    /**
     * POST api/v3/cms/visitor/check_in_out (multipart visitor_id and either check_in or
     * check_out, "yyyy-MM-dd HH:mm:ss"): a guest or vendor checks in once, then out once.
     */
    private synchronized Answer checkInOut(Request request) {
        Map<String, Part> parts = request.parts();
        JsonObject visitor = find(field(parts, "visitor_id"));
        if (visitor == null) {
            return notFound();
        }
        boolean in = !field(parts, "check_in").isEmpty();
        String at = field(parts, in ? "check_in" : "check_out");
        String refusal = null;
        try {
            LocalDateTime.parse(at, BackendData.DATE_TIME);
        } catch (DateTimeParseException e) {
            refusal = "Send either check_in or check_out as yyyy-MM-dd HH:mm:ss.";
        }
        if (refusal == null && isBlacklist(visitor)) {
            refusal = "A blacklisted visitor cannot check in.";
        } else if (refusal == null && in && text(visitor, "check_in") != null) {
            refusal = "The visitor has already checked in.";
        } else if (refusal == null && !in && (text(visitor, "check_in") == null || text(visitor, "check_out") != null)) {
            refusal = "Only a visitor who is in can check out.";
        }
        if (refusal != null) {
            return new Answer(200, envelope(422, false, refusal));
        }
        visitor.addProperty(in ? "check_in" : "check_out", at);
        visitor.addProperty("updated_at", LocalDateTime.now().format(BackendData.DATE_TIME));
        return new Answer(200, envelope(200, true, in ? "Checked in." : "Checked out."));
    }

    /**
     * POST api/v3/cms/visitor/delete and api/v3/cms/visitor/removeblacklist (multipart
     * visitor_id): drops an upcoming guest or vendor who has not checked in, or a blacklist entry.
     */
    private synchronized Answer remove(Request request, boolean blacklist) {
        JsonObject visitor = find(field(request.parts(), "visitor_id"));
        if (visitor == null) {
            return notFound();
        }
        if (blacklist != isBlacklist(visitor)) {
            return new Answer(200, envelope(422, false, blacklist ? "The visitor is not on the blacklist."
                    : "A blacklist entry is removed with removeblacklist."));
        }
        if (text(visitor, "check_in") != null) {
            return new Answer(200, envelope(422, false, "A visitor who has checked in cannot be deleted."));
        }
        visitors.remove(visitor);
        return new Answer(200, envelope(200, true, blacklist ? "Removed from the blacklist." : "Visitor deleted."));
    }

    /**
     * POST api/v3/cms/visitor/edit (multipart): the visitor's details and, when a file is sent,
     * a new ID card photo.
     */
    private synchronized Answer edit(Request request) {
        Map<String, Part> parts = request.parts();
        JsonObject visitor = find(field(parts, "id"));
        if (visitor == null) {
            return notFound();
        }
        for (String name : Arrays.asList("company", "phone_number", "plate_number", "id_number", "card_number",
                "number_of_companion", "purpose")) {
            visitor.addProperty(name, field(parts, name));
        }
        String image = storedImage(parts);
        if (image != null) {
            visitor.addProperty("id_card_image", image);
        }
        visitor.addProperty("updated_at", LocalDateTime.now().format(BackendData.DATE_TIME));
        return new Answer(200, envelope(200, true, "Visitor updated."));
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Pickers                                                                                    */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * GET api/v1/helper/get-units/{tower_id}/{floor_id}: the floor's units as {"id", "name"},
     * where id is the unit's tenant id; an unknown tower or floor is 404.
     */
    private Answer units(String towerId, String floorId) {
        JsonArray floors = server.getData().floorsOf(towerId);
        boolean known = false;
        for (JsonElement floor : floors == null ? new JsonArray() : floors) {
            known |= floorId.equals(text(floor.getAsJsonObject(), "id"));
        }
        if (!known) {
            return new Answer(404, envelope(404, false, "Floor not found."));
        }
        JsonArray list = new JsonArray();
        for (JsonElement unit : units) {
            if (unitOf(towerId, floorId, text(unit.getAsJsonObject(), "id")) != null) {
                JsonObject item = new JsonObject();
                item.addProperty("id", text(unit.getAsJsonObject(), "id"));
                item.addProperty("name", text(unit.getAsJsonObject(), "name"));
                list.add(item);
            }
        }
        return new Answer(200, withData(envelope(200, true, "Units."), list));
    }

    /**
     * GET api/v1/cms/helper/get-tenant-member/{tenant_id}: the people of a unit; an unknown unit
     * is 404.
     */
    private Answer tenantMembers(String tenantId) {
        JsonArray list = new JsonArray();
        boolean known = false;
        for (JsonElement unit : units) {
            known |= tenantId.equals(text(unit.getAsJsonObject(), "id"));
        }
        for (JsonElement member : tenantMembers) {
            if (tenantId.equals(text(member.getAsJsonObject(), "tenant_id"))) {
                list.add(member.deepCopy());
            }
        }
        return known ? new Answer(200, withData(envelope(200, true, "Tenant members."), list))
                : new Answer(404, envelope(404, false, "Unit not found."));
    }

    /**
     * GET api/v1/cms/helper/staff-all: the building management staff who can host a visitor.
     */
    private Answer staff() {
        return new Answer(200, withData(envelope(200, true, "Staff."), staff.deepCopy()));
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Helpers                                                                                    */
    /* ---------------------------------------------------------------------------------------- */

    private JsonObject find(String id) {
        for (JsonObject visitor : visitors) {
            if (text(visitor, "id").equals(id)) {
                return visitor;
            }
        }
        return null;
    }

    private JsonObject unitOf(String towerId, String floorId, String tenantId) {
        for (JsonElement unit : units) {
            JsonObject record = unit.getAsJsonObject();
            if (tenantId.equals(text(record, "id")) && towerId.equals(text(record, "tower_id"))
                    && floorId.equals(text(record, "floor_id"))) {
                return record;
            }
        }
        return null;
    }

    /**
     * The name of the stored ID card photo part, or null when no photo was sent.
     */
    private String storedImage(Map<String, Part> parts) {
        Part image = parts.get("id_card_image");
        return image == null || image.content.length == 0 ? null : server.storeFile(image.fileName, image.content);
    }

    private static boolean isBlacklist(JsonObject visitor) {
        return "Blacklist".equals(text(visitor, "type"));
    }

    /**
     * Every field of a visitor, null where the values do not set it.
     */
    private static JsonObject record(JsonObject values) {
        JsonObject visitor = new JsonObject();
        for (String name : FIELDS) {
            visitor.add(name, values.has(name) ? values.get(name).deepCopy() : null);
        }
        return visitor;
    }

    /**
     * A multipart text field, "" when absent.
     */
    private static String field(Map<String, Part> parts, String name) {
        Part part = parts.get(name);
        return part == null ? "" : part.text().trim();
    }

    private static Answer notFound() {
        return new Answer(404, envelope(404, false, "Visitor not found."));
    }
}
