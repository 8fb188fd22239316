/*
 * Stand-in for the app's server, chat WebSocket (api/staff/chat, opened with the user token):
 * "getMessages" answers with the user's stored messages (those updated at or after
 * data.updatedSince when given: times are whole seconds), "sendMessage" stores data.message as the
 * user's own ("YOU") and answers with the stored copy; anything else (the keep-alive) is ignored.
 * Frames are counted by type in the user's "received". Operator messages go out as
 * "NEW_MESSAGE_EVENT".
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static stubs.server.StubServer.GSON;
import static stubs.server.StubServer.OUT;
import static stubs.server.StubServer.str;
import static stubs.server.StubServer.time;

final class Chat {
    private final StubServer server;
    private final Map<String, List<WebSocket>> open = new HashMap<>();

    Chat(StubServer server) {
        this.server = server;
    }

    WebSocketListener listener(String email) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                synchronized (server) {
                    open.computeIfAbsent(email, k -> new ArrayList<>()).add(socket);
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                String reply;
                synchronized (server) {
                    reply = answer(email, text);
                }
                if (reply != null) socket.send(reply);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, null);
                forget(email, socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                forget(email, socket);
            }
        };
    }

    private void forget(String email, WebSocket socket) {
        synchronized (server) {
            List<WebSocket> sockets = open.get(email);
            if (sockets != null) sockets.remove(socket);
        }
    }

    private String answer(String email, String text) {
        JsonObject in;
        try {
            in = GSON.fromJson(text, JsonObject.class);
        } catch (RuntimeException e) {
            return null;
        }
        String type = in == null ? null : str(in, "message");
        JsonObject data = in != null && in.has("data") && in.get("data").isJsonObject() ? in.getAsJsonObject("data") : new JsonObject();
        JsonObject user = server.user(email);
        JsonArray messages = user.getAsJsonArray("messages");
        if (!user.has("received")) user.add("received", new JsonObject());
        JsonObject received = user.getAsJsonObject("received");
        String key = String.valueOf(type);
        received.addProperty(key, received.has(key) ? received.get(key).getAsInt() + 1 : 1);
        JsonObject out = new JsonObject();
        out.addProperty("message", type);
        if (in != null) out.add("requestId", in.get("requestId"));
        if ("getMessages".equals(type)) {
            Instant since = time(str(data, "updatedSince"));
            JsonArray list = new JsonArray();
            for (JsonElement m : messages) {
                if (since == null || !time(str(m.getAsJsonObject(), "updated")).isBefore(since)) list.add(m);
            }
            out.add("data", list);
        } else if ("sendMessage".equals(type)) {
            String body = str(data, "message");
            if (body == null || body.trim().isEmpty()) return null;
            JsonObject profile = user.getAsJsonObject("profile");
            String name = ((str(profile, "forename") == null ? "" : str(profile, "forename")) + " "
                    + (str(profile, "surname") == null ? "" : str(profile, "surname"))).trim();
            if (name.isEmpty()) name = str(user, "email");
            JsonObject message = message(name, "YOU", body, time(str(data, "utc")));
            messages.add(message);
            out.add("data", message);
        } else {
            return null;
        }
        return GSON.toJson(out);
    }

    void operatorMessage(String email, String text) {
        List<WebSocket> sockets;
        JsonObject event = new JsonObject();
        synchronized (server) {
            JsonObject message = message(str(server.settings, "operatorName"), "OPERATOR", text, null);
            server.user(email).getAsJsonArray("messages").add(message);
            JsonArray list = new JsonArray();
            list.add(message);
            event.addProperty("message", "NEW_MESSAGE_EVENT");
            event.add("data", list);
            sockets = new ArrayList<>(open.getOrDefault(email, new ArrayList<>()));
        }
        for (WebSocket socket : sockets) socket.send(GSON.toJson(event));
    }

    void close(String email) {
        List<WebSocket> sockets;
        synchronized (server) {
            sockets = open.remove(email);
        }
        if (sockets != null) sockets.forEach(socket -> socket.close(1001, "Going away"));
    }

    void closeAll() {
        List<WebSocket> all = new ArrayList<>();
        synchronized (server) {
            open.values().forEach(all::addAll);
            open.clear();
        }
        for (WebSocket socket : all) socket.close(1001, "Server shutting down");
    }

    private static JsonObject message(String senderName, String senderType, String text, Instant sent) {
        String now = StubServer.now();
        JsonObject m = new JsonObject();
        m.addProperty("id", UUID.randomUUID().toString());
        m.addProperty("created", now);
        m.addProperty("updated", now);
        m.addProperty("sent", sent == null ? now : OUT.format(sent));
        m.addProperty("senderName", senderName);
        m.addProperty("senderType", senderType);
        m.addProperty("text", text);
        return m;
    }
}
