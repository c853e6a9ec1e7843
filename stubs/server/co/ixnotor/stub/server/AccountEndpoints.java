/*
 * Stand-in for the app's backend (the API host the app reads from ixnotor.api.url), used only by
 * tests: the account endpoints of the settings, change-password and updates screens (language,
 * log out, change password, the update list). Users and tokens are the records of BackendData;
 * the updates are seeded from the "notifications" of account-seed.json.
 */
package co.ixnotor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The account endpoints, registered on a BackendServer. Each checks the Bearer token through the
 * server's routing and answers in the common envelope; a refused change is HTTP 200 with success
 * false and the reason, which the app shows.
 */
final class AccountEndpoints {

    private final BackendServer server;
    private final List<JsonObject> notifications = new ArrayList<>();
    /**
     * Seeded image name to the name it is stored under on the server (served at getFilesUrl()).
     */
    private final Map<String, String> images = new HashMap<>();

    private AccountEndpoints(BackendServer server) {
        this.server = server;
        for (JsonElement item : BackendData.seed().getAsJsonArray("notifications")) {
            JsonObject notification = item.getAsJsonObject();
            String image = BackendData.text(notification, "image");
            if (image != null && !images.containsKey(image)) {
                images.put(image, server.storeFile(image, placeholder(image)));
            }
            notifications.add(notification);
        }
        notifications.sort((a, b) -> BackendData.text(b, "created_at").compareTo(BackendData.text(a, "created_at")));
    }

    static void register(BackendServer server) {
        AccountEndpoints endpoints = new AccountEndpoints(server);
        server.on("POST", "api/v2/updatelanguagetenant", (user, request, path) -> endpoints.updateLanguage(user, request));
        server.on("GET", "api/v2/logout", (user, request, path) -> endpoints.logout(request));
        server.on("POST", "api/v1/change-password", (user, request, path) -> endpoints.changePassword(user, request));
        server.on("GET", "api/v1/notification-list-tenant", (user, request, path) -> endpoints.updates(user, request));
    }

    /**
     * POST api/v2/updatelanguagetenant?lang_id=: the user's language from now on (the next
     * profile carries it). An unknown language is refused.
     */
    private BackendServer.Answer updateLanguage(JsonObject user, BackendServer.Request request) {
        BackendData data = server.getData();
        synchronized (data) {
            for (JsonElement language : data.languages) {
                if (BackendData.text(language.getAsJsonObject(), "lang_id").equals(request.param("lang_id"))) {
                    user.addProperty("lang_id", request.param("lang_id"));
                    return new BackendServer.Answer(200, BackendServer.envelope(200, true, "Language updated."));
                }
            }
        }
        return new BackendServer.Answer(200, BackendServer.envelope(422, false, "Unknown language."));
    }

    /**
     * GET api/v2/logout: revokes the token the request came with.
     */
    private BackendServer.Answer logout(BackendServer.Request request) {
        server.getData().revokeToken(BackendServer.bearer(request.authorization));
        return new BackendServer.Answer(200, BackendServer.envelope(200, true, "Logged out."));
    }

    /**
     * POST api/v1/change-password, body {"old_password", "new_password", "confirm_password"}: the
     * old password must be the user's and the new one typed the same twice.
     */
    private BackendServer.Answer changePassword(JsonObject user, BackendServer.Request request) {
        JsonObject body = BackendServer.jsonBody(request);
        if (body == null) {
            return new BackendServer.Answer(400, BackendServer.envelope(400, false, "The request body must be a JSON object."));
        }
        String oldPassword = BackendData.text(body, "old_password");
        String newPassword = BackendData.text(body, "new_password");
        if (oldPassword == null || oldPassword.isEmpty() || newPassword == null || newPassword.isEmpty()) {
            return new BackendServer.Answer(200, BackendServer.envelope(422, false, "The old and new passwords are required."));
        }
        if (!newPassword.equals(BackendData.text(body, "confirm_password"))) {
            return new BackendServer.Answer(200, BackendServer.envelope(422, false, "The new password confirmation does not match."));
        }
        synchronized (server.getData()) {
            if (!oldPassword.equals(BackendData.text(user, "password"))) {
                return new BackendServer.Answer(200, BackendServer.envelope(422, false, "The old password is incorrect."));
            }
            user.addProperty("password", newPassword);
        }
        return new BackendServer.Answer(200, BackendServer.envelope(200, true, "Password changed."));
    }

    /**
     * GET api/v1/notification-list-tenant?page=: the user's updates, newest first, a page at a
     * time, with the paging values beside the envelope; an image is its address on the files host.
     */
    private BackendServer.Answer updates(JsonObject user, BackendServer.Request request) {
        int page = request.intParam("page", 1);
        if (page < 1) {
            return new BackendServer.Answer(422, BackendServer.envelope(422, false, "page must be positive."));
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject notification : notifications) {
            if (BackendData.text(notification, "user_id").equals(BackendData.text(user, "user_id"))) {
                mine.add(notification);
            }
        }
        int perPage = BackendServer.DEFAULT_PER_PAGE;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(mine.size(), page * perPage); i++) {
            JsonObject row = mine.get(i).deepCopy();
            row.remove("user_id");
            String image = BackendData.text(row, "image");
            row.addProperty("image", image == null ? null : server.getFilesUrl() + images.get(image));
            rows.add(row);
        }
        JsonObject answer = BackendServer.withData(BackendServer.envelope(200, true, "Updates."), rows);
        answer.addProperty("total", mine.size());
        answer.addProperty("per_page", String.valueOf(perPage));
        answer.addProperty("current_page", page);
        answer.addProperty("last_page", Math.max(1, (mine.size() + perPage - 1) / perPage));
        return new BackendServer.Answer(200, answer);
    }

    /**
     * A plain picture for a seeded image: one solid colour taken from its name.
     */
    private static byte[] placeholder(String name) {
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xFFFFFF).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
