/*
 * Stand-in for the app's backend (the API host the app reads from ixnotor.api.url), used only by
 * tests: the inquiry workflow endpoints of the detail screen (remark, process, cancel, start and
 * finish work per staff member, work summary, work approval, the tenant's approval or rejection).
 * Each one changes the inquiry record of BackendData, which the next detail shows, adds a progress
 * history line and tells the open screens through the socket.io stand-in ("refresh_top_panel").
 */
package co.ixnotor.stub.server;

import static co.ixnotor.stub.server.BackendData.text;
import static co.ixnotor.stub.server.BackendServer.envelope;

import co.ixnotor.stub.server.BackendServer.Answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * The workflow endpoints. A request the inquiry's state or the values refuse is HTTP 200 with
 * success false and the reason in "messages" (status "422"), which the screen shows; a user whose
 * permissions lack the action gets 403, an unknown inquiry 404.
 */
final class InquiryWorkflowEndpoints {

    private InquiryWorkflowEndpoints() {
    }

    static void register(BackendServer server) {
        BackendData data = server.getData();
        server.on("POST", "api/v1/cms/helper/request/remark/([^/]+)", (user, request, path) -> {
            synchronized (data) {
                JsonObject inquiry = data.getInquiry(path.group(1));
                Answer refused = check(data, inquiry, null, user, "remark");
                if (refused != null) {
                    return refused;
                }
                if (!Arrays.asList("none", "urgent").contains(request.param("urgent"))
                        || !Arrays.asList("none", "request", "complaint").contains(request.param("inquiry_type"))
                        || !Arrays.asList("none", "invoice", "cash").contains(request.param("payment"))) {
                    return refuse("The urgent, inquiry_type or payment value is invalid.");
                }
                inquiry.addProperty("urgent", request.param("urgent"));
                inquiry.addProperty("remark", request.param("inquiry_type"));
                inquiry.addProperty("payment", request.param("payment"));
                return changed(server, inquiry, user, "Remark updated");
            }
        });
        server.on("GET", "api/v3/cms/inquiry/([^/]+)/approve/([^/]+)/([^/]+)", (user, request, path) -> {
            synchronized (data) {
                JsonObject inquiry = data.getInquiry(path.group(2));
                Answer refused = check(data, inquiry, path.group(1), user, "process_inquiry");
                if (refused != null) {
                    return refused;
                }
                if (!"new".equals(text(inquiry, "status"))) {
                    return refuse("Only a new inquiry can be processed.");
                }
                inquiry.addProperty("status", "received");
                return changed(server, inquiry, user, "Inquiry received");
            }
        });
        server.on("GET", "api/v1/cms/inquiry/([^/]+)/cancel/([^/]+)/(.+)", (user, request, path) -> {
            synchronized (data) {
                JsonObject inquiry = data.getInquiry(path.group(2));
                Answer refused = check(data, inquiry, path.group(1), user, "cancel_inquiry");
                if (refused != null) {
                    return refused;
                }
                if (!open(inquiry)) {
                    return refuse("The inquiry is already " + text(inquiry, "status") + ".");
                }
                if (path.group(3).trim().isEmpty()) {
                    return refuse("The reason field is required.");
                }
                inquiry.addProperty("status", "cancelled");
                inquiry.addProperty("cancel_reason", path.group(3));
                return changed(server, inquiry, user, "Inquiry cancelled: " + path.group(3));
            }
        });
        server.on("POST", "api/v3/cms/inquiry/([^/]+)/startworking_each_staff", (user, request, path) -> {
            synchronized (data) {
                JsonObject inquiry = data.getInquiry(request.param("request_id"));
                Answer refused = checkStaff(data, inquiry, path.group(1), user);
                if (refused != null) {
                    return refused;
                }
                String start = request.param("start_datetime");
                if (!BackendData.isDateTime(start)) {
                    return refuse("The start_datetime must be a date as yyyy-MM-dd HH:mm:ss.");
                }
                work(inquiry, text(user, "user_id")).addProperty("start_date", start);
                if (BackendData.date(inquiry, "start_date") == null || start.compareTo(text(inquiry, "start_date")) < 0) {
                    inquiry.addProperty("start_date", start);
                }
                inquiry.addProperty("status", "in-progress");
                return changed(server, inquiry, user, "Work started");
            }
        });
        server.on("POST", "api/v3/cms/inquiry/([^/]+)/detail/finishwork_each_staff_v2", (user, request, path) -> {
            synchronized (data) {
                JsonObject inquiry = data.getInquiry(request.param("request_id"));
                Answer refused = checkStaff(data, inquiry, path.group(1), user);
                if (refused != null) {
                    return refused;
                }
                String finish = request.param("finish_datetime");
                String summary = request.param("work_summary").trim();
                List<String> staff = BackendData.ids(inquiry, "staff");
                if (!BackendData.isDateTime(finish)) {
                    return refuse("The finish_datetime must be a date as yyyy-MM-dd HH:mm:ss.");
                }
                if (summary.isEmpty() && staff.get(0).equals(text(user, "user_id"))) {
                    return refuse("The work summary is required from the person in charge.");
                }
                work(inquiry, text(user, "user_id")).addProperty("finish_date", finish);
                boolean allFinished = true;
                for (String staffId : staff) {
                    allFinished &= text(workOf(inquiry, staffId), "finish_date") != null;
                }
                if (allFinished) {
                    inquiry.addProperty("finish_date", finish);
                }
                if (!summary.isEmpty()) {
                    inquiry.addProperty("work_summary", summary);
                }
                inquiry.addProperty("status", "in-progress");
                return changed(server, inquiry, user, "Work finished");
            }
        });
        server.on("POST", "api/v3/cms/inquiry/([^/]+)/addworksummary", (user, request, path) -> {
            synchronized (data) {
                JsonObject inquiry = data.getInquiry(request.param("request_id"));
                boolean assigned = inquiry != null && BackendData.ids(inquiry, "staff").contains(text(user, "user_id"));
                Answer refused = check(data, inquiry, path.group(1), user, assigned ? null : "work_approval_by_building_management");
                if (refused != null) {
                    return refused;
                }
                if (!finished(inquiry)) {
                    return refuse("The work is not finished yet.");
                }
                if (request.param("reason").trim().isEmpty()) {
                    return refuse("The work summary is required.");
                }
                inquiry.addProperty("work_summary", request.param("reason").trim());
                return changed(server, inquiry, user, "Work summary added");
            }
        });
        server.on("POST", "api/v3/cms/inquiry/([^/]+)/detail/([^/]+)/workdone_approvewf3", (user, request, path) -> {
            synchronized (data) {
                JsonObject inquiry = data.getInquiry(path.group(2));
                Answer refused = check(data, inquiry, path.group(1), user, "work_approval_by_building_management");
                if (refused != null) {
                    return refused;
                }
                if (!finished(inquiry)) {
                    return refuse("The work is not finished yet.");
                }
                inquiry.addProperty("status", "completed");
                return changed(server, inquiry, user, "Work approved");
            }
        });
        server.on("GET", "api/v3/cms/inquiry/([^/]+)/tenantapprovewf3/(.+)", (user, request, path) ->
                tenantDecision(server, user, path.group(1), path.group(2), true));
        // The app sends type 13 for every inquiry here, so the path's type is not checked.
        server.on("POST", "api/v3/cms/inquiry/13/tenantrejectwf3", (user, request, path) ->
                tenantDecision(server, user, request.param("request_id"), request.param("reason"), false));
    }

    /**
     * Approval (completes the inquiry) or rejection (the work summary has to be written again) on
     * behalf of the tenant, with the reason.
     */
    private static Answer tenantDecision(BackendServer server, JsonObject user, String requestId, String reason, boolean approve) {
        synchronized (server.getData()) {
            JsonObject inquiry = server.getData().getInquiry(requestId);
            Answer refused = check(server.getData(), inquiry, null, user, "work_approval_as_tenant");
            if (refused != null) {
                return refused;
            }
            if (!finished(inquiry)) {
                return refuse("The work is not finished yet.");
            }
            if (reason.trim().isEmpty()) {
                return refuse("The reason field is required.");
            }
            if (approve) {
                inquiry.addProperty("status", "completed");
                inquiry.addProperty("work_rejected", false);
            } else {
                inquiry.addProperty("work_rejected", true);
                inquiry.addProperty("work_summary", "");
            }
            return changed(server, inquiry, user, (approve ? "Approved" : "Rejected") + " for the tenant: " + reason);
        }
    }

    /**
     * The work record of one assigned staff member: {"start_date", "finish_date"}. Seeded
     * inquiries without per-staff records share the inquiry's own dates.
     */
    static JsonObject workOf(JsonObject inquiry, String userId) {
        JsonObject work = inquiry.has("work") ? inquiry.getAsJsonObject("work") : null;
        return work != null && work.has(userId) ? work.getAsJsonObject(userId) : inquiry;
    }

    /**
     * The staff member's own work record, made from the inquiry's dates when it has none yet.
     */
    private static JsonObject work(JsonObject inquiry, String userId) {
        if (!inquiry.has("work")) {
            inquiry.add("work", new JsonObject());
        }
        JsonObject work = inquiry.getAsJsonObject("work");
        if (!work.has(userId)) {
            JsonObject record = new JsonObject();
            record.add("start_date", inquiry.get("start_date"));
            record.add("finish_date", inquiry.get("finish_date"));
            work.add(userId, record);
        }
        return work.getAsJsonObject(userId);
    }

    /**
     * Null when the inquiry exists (with the given request type, unless null) and the user's
     * permissions for its type hold the named one (none needed when null); else the error answer.
     */
    private static Answer check(BackendData data, JsonObject inquiry, String requestTypeId, JsonObject user, String permission) {
        if (inquiry == null || (requestTypeId != null && !requestTypeId.equals(text(inquiry, "request_type_id")))) {
            return new Answer(404, envelope(404, false, "Inquiry not found."));
        }
        if (permission == null) {
            return null;
        }
        String typePermission = text(data.requestTypes.get(text(inquiry, "request_type_id")), "permission");
        JsonElement permissions = user.getAsJsonObject("permissions").get(typePermission);
        JsonElement allowed = permissions == null ? null : permissions.getAsJsonObject().get(permission);
        return allowed != null && allowed.getAsBoolean() ? null : new Answer(403, envelope(403, false, "This action is unauthorized."));
    }

    /**
     * As check, for the staff's own work: the user must be assigned, allowed to work on the
     * type, and the inquiry received or in progress.
     */
    private static Answer checkStaff(BackendData data, JsonObject inquiry, String requestTypeId, JsonObject user) {
        Answer refused = check(data, inquiry, requestTypeId, user, "process_work_&_summary");
        if (refused != null) {
            return refused;
        }
        if (!BackendData.ids(inquiry, "staff").contains(text(user, "user_id"))) {
            return new Answer(403, envelope(403, false, "You are not assigned to this inquiry."));
        }
        String status = text(inquiry, "status");
        return "received".equals(status) || "in-progress".equals(status) ? null
                : refuse("The inquiry is " + status + ", no work can be recorded.");
    }

    private static boolean open(JsonObject inquiry) {
        String status = text(inquiry, "status");
        return !"completed".equals(status) && !"cancelled".equals(status);
    }

    private static boolean finished(JsonObject inquiry) {
        return "in-progress".equals(text(inquiry, "status")) && BackendData.date(inquiry, "finish_date") != null;
    }

    private static Answer refuse(String message) {
        return new Answer(200, envelope(422, false, message));
    }

    /**
     * Records the change in the inquiry's progress history, tells the open screens and answers
     * success.
     */
    private static Answer changed(BackendServer server, JsonObject inquiry, JsonObject user, String description) {
        server.recordChange(inquiry, user, description);
        return new Answer(200, envelope(200, true, description + "."));
    }
}
