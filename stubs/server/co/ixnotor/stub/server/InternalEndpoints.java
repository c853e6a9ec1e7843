/*
 * Stand-in for the app's backend (the API host the app reads from ixnotor.api.url), used only by
 * tests: the endpoints of the internal work order form. A floor's public areas and each request
 * type's category tree come from internal-seed.json; towers, floors, request types and inquiries
 * are the records of BackendData, and a created order is added to its inquiries.
 */
package co.ixnotor.stub.server;

import static co.ixnotor.stub.server.BackendServer.envelope;
import static co.ixnotor.stub.server.BackendServer.withData;

import co.ixnotor.stub.server.BackendServer.Answer;
import co.ixnotor.stub.server.BackendServer.Part;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Map;

/**
 * Public areas, categories, sub categories and problems, and the create of an internal work order.
 */
final class InternalEndpoints {

    private final BackendServer server;
    private final BackendData data;
    private final JsonObject publicAreas;
    private final JsonObject typeTrees;

    private InternalEndpoints(BackendServer server, JsonObject seed) {
        this.server = server;
        this.data = server.getData();
        this.publicAreas = seed.getAsJsonObject("public_areas");
        this.typeTrees = seed.getAsJsonObject("inquiry_type_tree");
    }

    static void register(BackendServer server) {
        InternalEndpoints endpoints = new InternalEndpoints(server, BackendData.seed());
        server.on("GET", "api/v1/cms/helper/get-public-area/([^/]+)/([^/]+)",
                (user, request, path) -> endpoints.areas(path.group(1), path.group(2)));
        server.on("GET", "api/v1/cms/helper/inquiry-type/([^/]+)", (user, request, path) -> endpoints.categories(path.group(1)));
        server.on("GET", "api/v1/cms/helper/inquiry-type-detail/([^/]+)/([^/]+)",
                (user, request, path) -> endpoints.children(path.group(1), path.group(2)));
        server.on("POST", "api/v1/cms/inquiry/([^/]+)/store",
                (user, request, path) -> endpoints.store(user, path.group(1), request.parts()));
    }

    /**
     * GET api/v1/cms/helper/get-public-area/{tower_name}/{floor_id}: the floor's public areas as
     * {"id", "name"}; a floor that is not in the named tower is 404.
     */
    private Answer areas(String towerName, String floorId) {
        JsonObject tower = null;
        for (JsonElement item : data.towers) {
            if (towerName.equals(BackendData.text(item.getAsJsonObject(), "name"))) {
                tower = item.getAsJsonObject();
            }
        }
        if (tower == null || floorOf(tower, floorId) == null) {
            return new Answer(404, envelope(404, false, "Floor not found."));
        }
        return new Answer(200, withData(envelope(200, true, "Public areas."), areasOf(floorId)));
    }

    /**
     * GET api/v1/cms/helper/inquiry-type/{request_type_id}: the request type's categories; an
     * unknown type is 404.
     */
    private Answer categories(String typeId) {
        if (!typeTrees.has(typeId)) {
            return new Answer(404, envelope(404, false, "Inquiry type not found."));
        }
        JsonArray list = new JsonArray();
        for (JsonElement category : typeTrees.getAsJsonArray(typeId)) {
            JsonObject item = node(category.getAsJsonObject());
            item.addProperty("request_type_id", typeId);
            item.add("image", JsonNull.INSTANCE);
            list.add(item);
        }
        return new Answer(200, withData(envelope(200, true, "Categories."), list));
    }

    /**
     * GET api/v1/cms/helper/inquiry-type-detail/{request_type_id}/{request_detail_type_id}: the
     * sub categories of a category, or the problems (the request type's details) of a sub
     * category; any other id is 404.
     */
    private Answer children(String typeId, String parentId) {
        if (typeTrees.has(typeId)) {
            for (JsonElement category : typeTrees.getAsJsonArray(typeId)) {
                JsonArray subCategories = category.getAsJsonObject().getAsJsonArray("sub_categories");
                if (parentId.equals(BackendData.text(category.getAsJsonObject(), "request_detail_type_id"))) {
                    JsonArray list = new JsonArray();
                    for (JsonElement subCategory : subCategories) {
                        list.add(node(subCategory.getAsJsonObject()));
                    }
                    return new Answer(200, withData(envelope(200, true, "Sub categories."), list));
                }
                for (JsonElement subCategory : subCategories) {
                    if (parentId.equals(BackendData.text(subCategory.getAsJsonObject(), "request_detail_type_id"))) {
                        JsonArray list = new JsonArray();
                        for (String problemId : BackendData.ids(subCategory.getAsJsonObject(), "problems")) {
                            list.add(node(detailOf(typeId, problemId)));
                        }
                        return new Answer(200, withData(envelope(200, true, "Problems."), list));
                    }
                }
            }
        }
        return new Answer(404, envelope(404, false, "Inquiry type detail not found."));
    }

    /**
     * POST api/v1/cms/inquiry/{request_type_id}/store, multipart: request_type_id,
     * request_detail_type_id (the problem), description, via, action, areas ("id1,id2,"), source,
     * tower_id, floor_id, photo1..photo3 with photo1_cap..photo3_cap. Stores a new inquiry with the
     * given status (action) and its photos; input that does not fit the records is answered with
     * success false and the reason in "messages", which the form shows.
     */
    private Answer store(JsonObject user, String typeId, Map<String, Part> parts) {
        JsonObject type = data.requestTypes.get(typeId);
        if (type == null) {
            return new Answer(404, listEnvelope(404, false, "Inquiry type not found."));
        }
        JsonObject problem = detailOf(typeId, text(parts, "request_detail_type_id"));
        JsonObject tower = null;
        for (JsonElement item : data.towers) {
            if (text(parts, "tower_id").equals(BackendData.text(item.getAsJsonObject(), "id"))) {
                tower = item.getAsJsonObject();
            }
        }
        JsonObject floor = tower == null ? null : floorOf(tower, text(parts, "floor_id"));
        if (!typeId.equals(text(parts, "request_type_id")) || problem == null) {
            return new Answer(200, listEnvelope(422, false, "The selected problem is invalid."));
        }
        if (text(parts, "description").trim().isEmpty()) {
            return new Answer(200, listEnvelope(422, false, "The description field is required."));
        }
        if (floor == null) {
            return new Answer(200, listEnvelope(422, false, "The selected tower or floor is invalid."));
        }
        JsonArray areas = new JsonArray();
        for (String areaId : text(parts, "areas").split(",")) {
            if (areaId.isEmpty()) {
                continue;
            }
            JsonObject area = null;
            for (JsonElement item : areasOf(text(parts, "floor_id"))) {
                if (areaId.equals(BackendData.text(item.getAsJsonObject(), "id"))) {
                    area = new JsonObject();
                    area.addProperty("area_id", areaId);
                    area.addProperty("name", BackendData.text(item.getAsJsonObject(), "name"));
                }
            }
            if (area == null) {
                return new Answer(200, listEnvelope(422, false, "The selected area " + areaId + " is not on this floor."));
            }
            areas.add(area);
        }
        if (areas.size() == 0) {
            return new Answer(200, listEnvelope(422, false, "The areas field is required."));
        }

        String now = LocalDateTime.now().format(BackendData.DATE_TIME);
        JsonObject inquiry = new JsonObject();
        synchronized (data) {
            int last = 0;
            for (JsonObject known : data.inquiries) {
                last = Math.max(last, Integer.parseInt(BackendData.text(known, "request_id")));
            }
            String requestId = String.valueOf(last + 1);
            JsonArray attachments = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                Part photo = parts.get("photo" + i);
                if (photo != null && photo.fileName != null && !photo.fileName.isEmpty() && photo.content.length > 0) {
                    String stored = server.storeFile(photo.fileName, photo.content);
                    JsonObject attachment = new JsonObject();
                    attachment.addProperty("id", requestId + "-" + i);
                    attachment.addProperty("name", photo.fileName);
                    attachment.addProperty("filename", stored);
                    attachment.addProperty("note", text(parts, "photo" + i + "_cap"));
                    attachment.addProperty("created_at", now);
                    attachment.addProperty("attachmentLink", stored);
                    attachments.add(attachment);
                }
            }
            JsonObject publicArea = new JsonObject();
            publicArea.addProperty("tower_name", BackendData.text(tower, "name"));
            publicArea.addProperty("floor_name", BackendData.text(floor, "name"));
            JsonObject created = new JsonObject();
            created.addProperty("datetime", now);
            created.addProperty("by", BackendData.text(user, "full_name"));
            created.addProperty("description", "Inquiry created");
            JsonArray history = new JsonArray();
            history.add(created);

            inquiry.addProperty("request_id", requestId);
            inquiry.addProperty("wo_number", "WO-" + requestId);
            inquiry.addProperty("request_type_id", typeId);
            inquiry.addProperty("request_detail_type_id", BackendData.text(problem, "request_detail_type_id"));
            inquiry.addProperty("description", text(parts, "description"));
            inquiry.addProperty("status", text(parts, "action"));
            inquiry.addProperty("urgent", "none");
            inquiry.addProperty("remark", "none");
            inquiry.addProperty("payment", "none");
            inquiry.addProperty("via", text(parts, "via"));
            inquiry.addProperty("show_tenant", "0");
            inquiry.addProperty("billing", "none");
            inquiry.addProperty("requester_name", BackendData.text(user, "full_name"));
            inquiry.addProperty("requester_phone", BackendData.text(user, "phone"));
            inquiry.addProperty("tenant_id", "");
            inquiry.addProperty("tenant", "");
            inquiry.addProperty("tower", BackendData.text(tower, "name"));
            inquiry.addProperty("unit_number", "");
            inquiry.add("public_area", publicArea);
            inquiry.add("areas", areas);
            inquiry.addProperty("created_at", now);
            inquiry.addProperty("pref_time", now);
            inquiry.add("schedule", JsonNull.INSTANCE);
            inquiry.add("start_date", JsonNull.INSTANCE);
            inquiry.add("finish_date", JsonNull.INSTANCE);
            inquiry.addProperty("work_summary", "");
            inquiry.add("spv", new JsonArray());
            inquiry.add("staff", new JsonArray());
            inquiry.add("progress_history", history);
            inquiry.add("progress_note", new JsonArray());
            inquiry.add("attachments", attachments);
            data.inquiries.add(inquiry);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("request_id", BackendData.text(inquiry, "request_id"));
        payload.addProperty("wo_number", BackendData.text(inquiry, "wo_number"));
        return new Answer(200, withData(listEnvelope(200, true,
                "Internal work order " + BackendData.text(inquiry, "wo_number") + " has been created."), payload));
    }

    /**
     * The envelope with "messages" as a list, as the create answer is read (GeneralInternalResponse).
     */
    private static JsonObject listEnvelope(int status, boolean success, String message) {
        JsonObject body = envelope(status, success, message);
        JsonArray messages = new JsonArray();
        messages.add(message);
        body.add("messages", messages);
        return body;
    }

    private static String text(Map<String, Part> parts, String name) {
        Part part = parts.get(name);
        return part == null ? "" : part.text();
    }

    private static JsonObject node(JsonObject record) {
        JsonObject item = new JsonObject();
        item.addProperty("request_detail_type_id", BackendData.text(record, "request_detail_type_id"));
        item.addProperty("type_name", BackendData.text(record, "type_name"));
        return item;
    }

    private JsonObject detailOf(String typeId, String detailId) {
        for (JsonElement detail : data.requestTypes.get(typeId).getAsJsonArray("details")) {
            if (detailId.equals(BackendData.text(detail.getAsJsonObject(), "request_detail_type_id"))) {
                return detail.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject floorOf(JsonObject tower, String floorId) {
        for (JsonElement floor : tower.getAsJsonArray("floors")) {
            if (floorId.equals(BackendData.text(floor.getAsJsonObject(), "id"))) {
                return floor.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray areasOf(String floorId) {
        return publicAreas.has(floorId) ? publicAreas.getAsJsonArray(floorId).deepCopy() : new JsonArray();
    }
}
