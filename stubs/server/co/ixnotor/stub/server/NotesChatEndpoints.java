/*
 * Stand-in for the app's backend (the API host the app reads from ixnotor.api.url), used only by
 * tests: the progress notes, chat messages and attachments of an inquiry. Notes and attachments
 * live in the inquiry record's "progress_note" and "attachments" arrays, which the detail answer
 * copies; chat messages in its "chat" array. Writing a note or a message tells the open screens
 * through the socket.io stand-in.
 */
package co.ixnotor.stub.server;

import static co.ixnotor.stub.server.BackendServer.envelope;
import static co.ixnotor.stub.server.BackendServer.withData;

import co.ixnotor.stub.server.BackendServer.Answer;
import co.ixnotor.stub.server.BackendServer.Part;
import co.ixnotor.stub.server.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the notes, chat and attachment screens. Bad input is answered in the common
 * envelope: HTTP 422 for notes and messages, HTTP 200 with success false and status "422" for an
 * upload (the app shows that status and message), 404 for an unknown inquiry or attachment.
 */
final class NotesChatEndpoints {

    /**
     * Longest caption (note) of an attachment.
     */
    static final int MAX_NOTE = 255;

    private NotesChatEndpoints() {
    }

    static void register(BackendServer server) {
        BackendData data = server.getData();
        server.on("POST", "api/v3/cms/inquiry/([^/]+)/progress", (user, request, path) -> addNote(server, user, path.group(1), request));
        server.on("GET", "api/v1/cms/chatwo/getresponse/([^/]+)", (user, request, path) -> messages(data, path.group(1)));
        server.on("POST", "api/v1/cms/chatwo/writeresponse/([^/]+)", (user, request, path) -> writeMessage(server, user, path.group(1), request));
        server.on("POST", "api/v2/helper/updatechatbulkfortenant", (user, request, path) -> readMessages(data, user, request.param("request_id")));
        server.on("POST", "api/v1/cms/media/save_staff", (user, request, path) -> addAttachment(server, request));
        server.on("POST", "api/v1/cms/media/save", (user, request, path) -> deleteAttachments(data, request));
    }

    private static Answer notFound() {
        return new Answer(404, envelope(404, false, "Inquiry not found."));
    }

    /**
     * POST api/v3/cms/inquiry/{inquiry_type}/progress?request_id&note&status&submit_datetime:
     * appends the note, written by the token's user, to the inquiry's progress notes.
     */
    private static Answer addNote(BackendServer server, JsonObject user, String type, Request request) {
        String requestId = request.param("request_id");
        BackendData data = server.getData();
        synchronized (data) {
            JsonObject inquiry = data.getInquiry(requestId);
            if (inquiry == null || !type.equals(BackendData.text(inquiry, "request_type_id"))) {
                return notFound();
            }
            if (request.param("note").trim().isEmpty() || !BackendData.isDateTime(request.param("submit_datetime"))) {
                return new Answer(422, envelope(422, false, "The note and a submit_datetime (yyyy-MM-dd HH:mm:ss) are required."));
            }
            JsonObject note = new JsonObject();
            note.addProperty("id", nextId(data, "progress_note"));
            note.addProperty("by", BackendData.text(user, "full_name"));
            note.addProperty("datetime", request.param("submit_datetime"));
            note.addProperty("description", request.param("note"));
            note.addProperty("status", request.param("status"));
            list(inquiry, "progress_note").add(note);
        }
        server.getSockets().emit("refresh_top_panel", requestId);
        return new Answer(200, envelope(200, true, "Note added."));
    }

    /**
     * GET api/v1/cms/chatwo/getresponse/{request_id}: the inquiry's messages, oldest first, each
     * with its writer's name under "user_sc".
     */
    private static Answer messages(BackendData data, String requestId) {
        synchronized (data) {
            JsonObject inquiry = data.getInquiry(requestId);
            if (inquiry == null) {
                return notFound();
            }
            JsonArray messages = new JsonArray();
            for (JsonElement stored : BackendData.copyArray(inquiry, "chat")) {
                JsonObject message = stored.getAsJsonObject();
                JsonObject writer = new JsonObject();
                writer.addProperty("full_name", BackendData.text(data.getUser(BackendData.text(message, "created_by")), "full_name"));
                message.remove("is_read");
                message.add("user_sc", writer);
                messages.add(message);
            }
            return new Answer(200, withData(envelope(200, true, "Messages."), messages));
        }
    }

    /**
     * POST api/v1/cms/chatwo/writeresponse/{request_id}?notes: appends the token's user's message.
     */
    private static Answer writeMessage(BackendServer server, JsonObject user, String requestId, Request request) {
        BackendData data = server.getData();
        synchronized (data) {
            JsonObject inquiry = data.getInquiry(requestId);
            if (inquiry == null) {
                return notFound();
            }
            if (request.param("notes").trim().isEmpty()) {
                return new Answer(422, envelope(422, false, "The notes field is required."));
            }
            JsonObject message = new JsonObject();
            message.addProperty("description", request.param("notes"));
            message.addProperty("created_at", LocalDateTime.now().format(BackendData.DATE_TIME));
            message.addProperty("created_by", BackendData.text(user, "user_id"));
            message.addProperty("is_read", false);
            list(inquiry, "chat").add(message);
        }
        server.getSockets().emit("RefreshChatWO", requestId);
        return new Answer(200, envelope(200, true, "Message sent."));
    }

    /**
     * POST api/v2/helper/updatechatbulkfortenant?request_id: marks the messages the token's user
     * did not write as read.
     */
    private static Answer readMessages(BackendData data, JsonObject user, String requestId) {
        synchronized (data) {
            JsonObject inquiry = data.getInquiry(requestId);
            if (inquiry == null) {
                return notFound();
            }
            int marked = 0;
            for (JsonElement message : list(inquiry, "chat")) {
                JsonObject item = message.getAsJsonObject();
                if (!BackendData.text(user, "user_id").equals(BackendData.text(item, "created_by")) && !BackendData.bool(item, "is_read")) {
                    item.addProperty("is_read", true);
                    marked++;
                }
            }
            return new Answer(200, envelope(200, true, marked + " messages marked as read."));
        }
    }

    /**
     * POST api/v1/cms/media/save_staff, multipart: inquiry_id, created_at, note and the image
     * part "attachment". Stores the file and appends the attachment, its link being the stored
     * name (served at the files host).
     */
    private static Answer addAttachment(BackendServer server, Request request) {
        Map<String, Part> parts = request.parts();
        Part file = parts.get("attachment");
        String note = parts.containsKey("note") ? parts.get("note").text() : "";
        String createdAt = parts.containsKey("created_at") ? parts.get("created_at").text() : "";
        BackendData data = server.getData();
        synchronized (data) {
            JsonObject inquiry = parts.containsKey("inquiry_id") ? data.getInquiry(parts.get("inquiry_id").text()) : null;
            if (inquiry == null) {
                return notFound();
            }
            if (file == null || file.fileName == null || file.content.length == 0 || note.length() > MAX_NOTE || !BackendData.isDateTime(createdAt)) {
                return new Answer(200, envelope(422, false, "An image, a note of at most " + MAX_NOTE
                        + " characters and created_at (yyyy-MM-dd HH:mm:ss) are required."));
            }
            String id = nextId(data, "attachments");
            String stored = server.storeFile(file.fileName, file.content);
            JsonObject attachment = new JsonObject();
            attachment.addProperty("id", id);
            attachment.addProperty("media_id", id);
            attachment.addProperty("media_relation_id", BackendData.text(inquiry, "request_id"));
            attachment.addProperty("name", file.fileName);
            attachment.addProperty("filename", stored);
            attachment.addProperty("note", note);
            attachment.addProperty("created_at", createdAt);
            attachment.addProperty("attachmentLink", stored);
            list(inquiry, "attachments").add(attachment);
            return new Answer(200, envelope(200, true, "Attachment saved."));
        }
    }

    /**
     * POST api/v1/cms/media/save, JSON {"inquiry_id", "deleted_attachments": [{"deleted_attachments": id}]}:
     * removes those attachments of the inquiry.
     */
    private static Answer deleteAttachments(BackendData data, Request request) {
        JsonObject body = BackendServer.jsonBody(request);
        if (body == null || !body.has("deleted_attachments") || !body.get("deleted_attachments").isJsonArray()) {
            return new Answer(400, envelope(400, false, "The body must hold inquiry_id and deleted_attachments."));
        }
        synchronized (data) {
            JsonObject inquiry = data.getInquiry(BackendData.text(body, "inquiry_id"));
            if (inquiry == null) {
                return notFound();
            }
            Set<String> ids = new HashSet<>();
            for (JsonElement item : body.getAsJsonArray("deleted_attachments")) {
                ids.add(BackendData.text(item.getAsJsonObject(), "deleted_attachments"));
            }
            JsonArray kept = new JsonArray();
            for (JsonElement attachment : list(inquiry, "attachments")) {
                if (!ids.remove(BackendData.text(attachment.getAsJsonObject(), "id"))) {
                    kept.add(attachment);
                }
            }
            if (!ids.isEmpty()) {
                return new Answer(404, envelope(404, false, "Attachments not found: " + ids + "."));
            }
            inquiry.add("attachments", kept);
            return new Answer(200, envelope(200, true, "Attachments deleted."));
        }
    }

    /**
     * The inquiry's live array under key, made empty when missing.
     */
    private static JsonArray list(JsonObject inquiry, String key) {
        if (!inquiry.has(key) || !inquiry.get(key).isJsonArray()) {
            inquiry.add(key, new JsonArray());
        }
        return inquiry.getAsJsonArray(key);
    }

    /**
     * One more than the highest numeric id under key across all inquiries.
     */
    private static String nextId(BackendData data, String key) {
        long max = 0;
        for (JsonObject inquiry : data.inquiries) {
            for (JsonElement item : BackendData.copyArray(inquiry, key)) {
                max = Math.max(max, Long.parseLong(BackendData.text(item.getAsJsonObject(), "id")));
            }
        }
        return String.valueOf(max + 1);
    }

}
