/*
 * Stand-in for the app's backend (the API host the app reads from ixnotor.api.url), used only by
 * tests. A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the
 * app's API paths from the in-memory records of BackendData, in the JSON shapes the app's
 * response classes read.
 */
package co.ixnotor.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in. Start it, point the app at {@link #getBaseUrl()} (system property
 * ixnotor.api.url) and stop it after the test.
 *
 * <p>Every path except login needs "Authorization: Bearer &lt;token&gt;" with a token issued by
 * login; a missing or unknown token gets HTTP 401. Answers carry the common envelope "status",
 * "success", "error", "messages" and, when there is a payload, "data".
 */
public class BackendServer {

    /**
     * Page size of the inquiry lists when per_page is not given.
     */
    static final int DEFAULT_PER_PAGE = 10;

    private final BackendData data;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final SocketServer sockets = new SocketServer();
    private HttpServer server;
    private ExecutorService executor;

    /**
     * A server over the records of backend-seed.json.
     */
    public BackendServer() {
        this(BackendData.fromSeed());
    }

    public BackendServer(BackendData data) {
        this.data = data;
        on("GET", "api/v2/getlanguages", (user, request, path) -> languages(user));
        on("GET", "api/v1/cms/account/me", (user, request, path) -> profile(user));
        on("POST", "api/v2/device-info", (user, request, path) -> deviceInfo(user, request));
        on("GET", "api/v3/cms/dashboardbm/inquiry/all", this::dashboardInquiries);
        on("GET", "api/v3/cms/([^/]+)/inquiry/total", (user, request, path) -> countDashboard(user, path.group(1)));
        on("GET", "api/v3/cms/([^/]+)/total", (user, request, path) -> countDashboard(user, path.group(1)));
        on("GET", "api/v3/cms/inquiry/([^/]+)/detail/([^/]+)",
                (user, request, path) -> inquiryDetail(user, path.group(1), path.group(2)));
        onOpen("GET", "api/v1/helper/get-towers", (user, request, path) ->
                new Answer(200, withData(envelope(200, true, "Towers."), data.towersOf(request.param("property_id")))));
        on("GET", "api/v1/helper/get-floors/([^/]+)", (user, request, path) -> floors(path.group(1)));
        on("GET", "api/v1/cms/helper/get-all-floors-pa-master", (user, request, path) -> floors(request.param("tower_id")));
        InquiryWorkflowEndpoints.register(this);
        InternalEndpoints.register(this);
        ScheduleBillingEndpoints.register(this);
        AccountEndpoints.register(this);
        InquiryListEndpoints.register(this);
        NotesChatEndpoints.register(this);
        VisitorEndpoints.register(this);
    }

    /**
     * Adds an endpoint: the method and the path pattern (without the leading "/") it answers.
     * Endpoints are tried in the order they were added.
     */
    void on(String method, String pathPattern, Endpoint endpoint) {
        routes.add(new Route(method, Pattern.compile(pathPattern), endpoint, false));
    }

    /**
     * Adds an endpoint that answers without a token (its user is null then).
     */
    void onOpen(String method, String pathPattern, Endpoint endpoint) {
        routes.add(new Route(method, Pattern.compile(pathPattern), endpoint, true));
    }

    /**
     * The records, for tests to read what the app changed or to change them.
     */
    public BackendData getData() {
        return data;
    }

    /**
     * Starts listening on 127.0.0.1 at the given port (0 picks a free port, see getPort), and
     * starts the socket.io stand-in beside it (see getSocketUrl).
     */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        sockets.start();
    }

    /**
     * The port the server is bound to.
     */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * Base URL for the app's Retrofit client, ending with "/".
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /**
     * Base URL of the stored files (attachments and images): a stored name appended to it
     * loads the file, without a token.
     */
    public String getFilesUrl() {
        return getBaseUrl() + "files/";
    }

    /**
     * URL of the socket.io stand-in.
     */
    public String getSocketUrl() {
        return sockets.getUrl();
    }

    /**
     * The socket.io stand-in, through which endpoints tell the open screens of a change.
     */
    public SocketServer getSockets() {
        return sockets;
    }

    /**
     * Stores a file under a new name made from the given one and answers that name; it is served
     * at getFilesUrl() + name.
     */
    public String storeFile(String fileName, byte[] content) {
        String name = UUID.randomUUID().toString().replace("-", "") + "-"
                + (fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(name, content);
        return name;
    }

    /**
     * The content of a stored file, or null.
     */
    public byte[] getFile(String name) {
        return files.get(name);
    }

    /**
     * Records a change of the inquiry in its progress history and tells the open screens
     * ("refresh_top_panel").
     */
    void recordChange(JsonObject inquiry, JsonObject user, String description) {
        JsonObject entry = new JsonObject();
        entry.addProperty("datetime", LocalDateTime.now().format(BackendData.DATE_TIME));
        entry.addProperty("by", BackendData.text(user, "full_name"));
        entry.addProperty("description", description);
        if (!inquiry.has("progress_history") || !inquiry.get("progress_history").isJsonArray()) {
            inquiry.add("progress_history", new JsonArray());
        }
        inquiry.getAsJsonArray("progress_history").add(entry);
        sockets.emit("refresh_top_panel", BackendData.text(inquiry, "request_id"));
    }

        public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
        sockets.stop();
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Routing                                                                                    */
    /* ---------------------------------------------------------------------------------------- */

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.startsWith("files/") && exchange.getRequestMethod().equalsIgnoreCase("GET")) {
                byte[] file = files.get(path.substring("files/".length()));
                sendBytes(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            Request request = new Request(exchange.getRequestMethod(), path, parseQuery(exchange.getRequestURI().getRawQuery()),
                    readBody(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Authorization"),
                    exchange.getRequestHeaders().getFirst("Content-Type"));
            Answer answer = route(request);
            send(exchange, answer.code, answer.body);
        } catch (RuntimeException e) {
            send(exchange, 500, envelope(500, false, "Server error: " + e));
        } finally {
            exchange.close();
        }
    }

    private Answer route(Request request) {
        if ("api/v1/auth/token".equals(request.path)) {
            return request.is("POST") ? login(request) : methodNotAllowed();
        }
        JsonObject user = data.userForToken(bearer(request.authorization));
        boolean known = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(request.path);
            if (matcher.matches()) {
                known = true;
                if (user == null && !route.open) {
                    return new Answer(401, envelope(401, false, "Unauthenticated."));
                }
                if (request.is(route.method)) {
                    return route.endpoint.answer(user, request, matcher);
                }
            }
        }
        return known ? methodNotAllowed() : new Answer(404, envelope(404, false, "Not found."));
    }

    static String bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return authorization.substring("Bearer ".length()).trim();
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Endpoints                                                                                  */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * POST api/v1/auth/token, body {"username", "password", "client_id"}. A rejected login is
     * HTTP 200 with success false and a message, which the login screen shows.
     */
    private Answer login(Request request) {
        JsonObject body = jsonBody(request);
        if (body == null) {
            return new Answer(400, envelope(400, false, "The request body must be a JSON object."));
        }
        String username = BackendData.text(body, "username");
        String password = BackendData.text(body, "password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return new Answer(200, envelope(422, false, "The username and password fields are required."));
        }
        if (!data.getClientId().equals(BackendData.text(body, "client_id"))) {
            return new Answer(200, envelope(401, false, "Unknown client."));
        }
        String token = data.login(username, password);
        if (token == null) {
            return new Answer(200, envelope(401, false, "These credentials do not match our records."));
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("access_token", token);
        return new Answer(200, withData(envelope(200, true, "Login successful."), payload));
    }

    /**
     * GET api/v2/getlanguages: "data" is the language list, the user's own marked isSelected.
     */
    private Answer languages(JsonObject user) {
        return new Answer(200, withData(envelope(200, true, "Languages."), data.languagesFor(user)));
    }

    /**
     * GET api/v1/cms/account/me: "data" is the signed-in user's profile; a deactivated account
     * (its record's "deactivated" set) gets success false and the reason instead.
     */
    private Answer profile(JsonObject user) {
        if (BackendData.bool(user, "deactivated")) {
            return new Answer(200, envelope(403, false, "This account has been deactivated."));
        }
        return new Answer(200, withData(envelope(200, true, "Profile."), data.profileFor(user)));
    }

    /**
     * POST api/v2/device-info with the app's DeviceInfoRequest body: stores it and answers the
     * device id in "data": {"deviceId"}.
     */
    private Answer deviceInfo(JsonObject user, Request request) {
        JsonObject body = jsonBody(request);
        if (body == null) {
            return new Answer(400, envelope(400, false, "The request body must be a JSON object."));
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("deviceId", data.saveDeviceInfo(user, body));
        return new Answer(200, withData(envelope(200, true, "Device info saved."), payload));
    }

    /**
     * GET api/v3/cms/{type_dashboard}/total and api/v3/cms/{type_dashboard}/inquiry/total: the
     * bucket counts of the inquiries that dashboard type covers for the user.
     */
    private Answer countDashboard(JsonObject user, String dashboardType) {
        if (!BackendData.DASHBOARD_TYPES.contains(dashboardType)) {
            return new Answer(404, envelope(404, false, "Unknown dashboard " + dashboardType + "."));
        }
        JsonObject counts = data.countsFor(user, dashboardType, LocalDateTime.now());
        return new Answer(200, withData(envelope(200, true, "Dashboard counts."), counts));
    }

    /**
     * GET api/v3/cms/dashboardbm/inquiry/all: a page of the user's inquiries in the bucket named
     * by inquiry_name (e.g. inquiry_scheduled_today), optionally narrowed by status,
     * request_type_id and filter (search text), in the order sort asks for (see
     * InquiryListEndpoints.sort); page and per_page select the page. An unknown inquiry_name or
     * sort is 422.
     */
    private Answer dashboardInquiries(JsonObject user, Request request, Matcher path) {
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> list = data.listFor(user, request.param("inquiry_name"), request.param("status"),
                request.param("request_type_id"), request.param("filter"), now);
        if (list == null) {
            return new Answer(422, envelope(422, false, "Unknown inquiry_name " + request.param("inquiry_name") + "."));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject inquiry : list) {
            rows.add(data.listRow(inquiry, now));
        }
        return InquiryListEndpoints.sort(rows, request.param("sort")) ? page(request, rows)
                : new Answer(422, envelope(422, false, "Unknown sort " + request.param("sort") + "."));
    }

    /**
     * The page of the rows that page and per_page select, as the paged object {"total",
     * "per_page", "current_page", "last_page", "next_page_url", "prev_page_url", "data"}, without
     * the status envelope.
     */
    Answer page(Request request, List<JsonObject> rows) {
        int perPage = request.intParam("per_page", DEFAULT_PER_PAGE);
        int page = request.intParam("page", 1);
        if (perPage < 1 || page < 1) {
            return new Answer(422, envelope(422, false, "page and per_page must be positive."));
        }
        int lastPage = Math.max(1, (rows.size() + perPage - 1) / perPage);

        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(rows.size(), page * perPage); i++) {
            slice.add(rows.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", rows.size());
        answer.addProperty("per_page", String.valueOf(perPage));
        answer.addProperty("current_page", page);
        answer.addProperty("last_page", lastPage);
        answer.addProperty("next_page_url", page < lastPage ? pageUrl(request, page + 1) : null);
        answer.addProperty("prev_page_url", page > 1 ? pageUrl(request, page - 1) : null);
        answer.add("data", slice);
        return new Answer(200, answer);
    }

    private static String pageUrl(Request request, int page) {
        String name = request.param("inquiry_name");
        return "/" + request.path + "?" + (name.isEmpty() ? "" : "inquiry_name=" + name + "&") + "page=" + page;
    }

    /**
     * GET api/v3/cms/inquiry/{inquiry_type}/detail/{request_id}: the inquiry's detail. An unknown
     * id, or a type that is not the inquiry's request type, is 404 with success false.
     */
    private Answer inquiryDetail(JsonObject user, String inquiryType, String requestId) {
        JsonObject inquiry = data.getInquiry(requestId);
        if (inquiry == null || !inquiryType.equals(BackendData.text(inquiry, "request_type_id"))) {
            return new Answer(404, envelope(404, false, "Inquiry not found."));
        }
        return new Answer(200, withData(envelope(200, true, "Inquiry detail."), data.detailFor(inquiry, user, LocalDateTime.now())));
    }

    /**
     * GET api/v1/helper/get-floors/{tower_id} and api/v1/cms/helper/get-all-floors-pa-master?tower_id=:
     * the tower's floors; an unknown tower is 404.
     */
    private Answer floors(String towerId) {
        JsonArray floors = data.floorsOf(towerId);
        return floors == null ? new Answer(404, envelope(404, false, "Tower not found."))
                : new Answer(200, withData(envelope(200, true, "Floors."), floors));
    }

    static Answer methodNotAllowed() {
        return new Answer(405, envelope(405, false, "Method not allowed."));
    }

    /* ---------------------------------------------------------------------------------------- */
    /* JSON and HTTP helpers                                                                      */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * The common envelope: "status" (the code as text), "success", "error" and "messages".
     */
    static JsonObject envelope(int status, boolean success, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", String.valueOf(status));
        body.addProperty("success", success);
        body.addProperty("error", !success);
        body.addProperty("messages", message);
        return body;
    }

    static JsonObject withData(JsonObject envelope, JsonElement payload) {
        envelope.add("data", payload);
        return envelope;
    }

    static JsonObject jsonBody(Request request) {
        try {
            JsonElement element = JsonParser.parseString(request.body);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        sendBytes(exchange, code, gson.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void sendBytes(HttpExchange exchange, int code, byte[] bytes, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toByteArray();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One parsed request.
     */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final String body;
        final byte[] bytes;
        final String authorization;
        final String contentType;

        Request(String method, String path, Map<String, String> query, byte[] bytes, String authorization, String contentType) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.authorization = authorization;
            this.contentType = contentType;
        }

        boolean is(String expected) {
            return expected.equalsIgnoreCase(method);
        }

        /**
         * The query value, "" when absent.
         */
        String param(String name) {
            String value = query.get(name);
            return value == null ? "" : value;
        }

        int intParam(String name, int fallback) {
            String value = param(name);
            if (value.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        /**
         * The parts of a multipart/form-data body by name (empty for any other body).
         */
        Map<String, Part> parts() {
            Map<String, Part> parts = new LinkedHashMap<>();
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
            if (!boundary.find()) {
                return parts;
            }
            // ISO-8859-1 maps each byte to one char, so file contents survive the split.
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            for (String chunk : text.split("--" + Pattern.quote(boundary.group(1)))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = chunk.substring(0, split);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                String content = chunk.substring(split + 4, chunk.endsWith("\r\n") ? chunk.length() - 2 : chunk.length());
                parts.put(name.group(1), new Part(fileName.find() ? fileName.group(1) : null,
                        content.getBytes(StandardCharsets.ISO_8859_1)));
            }
            return parts;
        }
    }

    /**
     * One part of a multipart body: its file name (null for a plain field) and content.
     */
    static final class Part {
        final String fileName;
        final byte[] content;

        Part(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    /**
     * An endpoint: answers a request of the signed-in user; path holds the path pattern's groups.
     */
    interface Endpoint {
        Answer answer(JsonObject user, Request request, Matcher path);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Endpoint endpoint;
        final boolean open;

        Route(String method, Pattern pattern, Endpoint endpoint, boolean open) {
            this.method = method;
            this.pattern = pattern;
            this.endpoint = endpoint;
            this.open = open;
        }
    }

    /**
     * HTTP status and JSON body of an answer.
     */
    static final class Answer {
        final int code;
        final JsonObject body;

        Answer(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }
}
