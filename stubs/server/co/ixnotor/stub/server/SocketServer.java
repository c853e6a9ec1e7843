/*
 * Stand-in for the app's socket.io hosts (ixnotor.socket.url, ixnotor.socket.notes.url and
 * ixnotor.socket.chat.url), used only by tests: a netty-socketio server on 127.0.0.1 that speaks the
 * protocol of the app's socket.io-client 0.6.0 and sends the events its screens listen for.
 */
package co.ixnotor.stub.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * One socket.io server for the detail, notes and chat screens. BackendServer starts it with itself
 * and sends through it whenever a record changes.
 */
public class SocketServer {

    private SocketIOServer server;
    private int port;

    /**
     * Starts listening on a free port of 127.0.0.1.
     */
    public void start() throws IOException {
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.start();
    }

    /**
     * URL for the app's socket.io client.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + port;
    }

    /**
     * Sends the event to every connected client, its argument the JSON text {"request_id": id} that
     * the screens read.
     */
    public void emit(String event, String requestId) {
        JsonObject payload = new JsonObject();
        payload.addProperty("request_id", requestId);
        if (server != null) {
            server.getBroadcastOperations().sendEvent(event, payload.toString());
        }
    }

    /**
     * Clients connected now.
     */
    public int clients() {
        return server == null ? 0 : server.getAllClients().size();
    }

    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
