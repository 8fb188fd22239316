/*
 * Stand-in for the app's server (its REST API under /api/... and the chat WebSocket), which can't be
 * had here. Runs on a loopback port with okhttp's MockWebServer doing the HTTP plumbing; the work is
 * done in memory: organisations, app tokens and e-mail domains come from stubs/server/settings.json,
 * contacts, news, FAQs and cities from the small JSON files next to it. A PIN is "sent" by printing
 * it (see PIN_LOG); tests read it with lastPin(requestId). Start it alone with main(port).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class StubServer {
    static final Logger LOG = Logger.getLogger("stubs.server");
    static final Gson GSON = new Gson();
    /** The line printed when a PIN is "sent": request id, e-mail, PIN. */
    public static final String PIN_LOG = "[stub server] PIN for request %s (%s): %s";
    public static final String CHAT_PATH = "api/staff/chat";
    static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern TIME = Pattern.compile("(\\d{4})-?(\\d\\d)-?(\\d\\d)[T ](\\d\\d):?(\\d\\d):?(\\d\\d)(\\.\\d+)?(Z|[+-]\\d\\d:?\\d\\d)?");

    private final MockWebServer web = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    final JsonObject settings = load("settings.json").getAsJsonObject();
    private final JsonObject contacts = load("contacts.json").getAsJsonObject();
    private final JsonObject faqs = load("faqs.json").getAsJsonObject();
    private final JsonArray cities = load("cities.json").getAsJsonArray();
    private final JsonArray news = new JsonArray();
    private final Map<String, MockResponse> newsFiles = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> authRequests = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, byte[]> reportFiles = new HashMap<>();
    private final TripDesk trips = new TripDesk(this);
    final Chat chat = new Chat(this);
    private Token current;
    private int counter = 1000;

    private static final class Token {
        final String email, kind;
        final Instant expires;

        Token(String email, String kind, Instant expires) {
            this.email = email;
            this.kind = kind;
            this.expires = expires;
        }
    }

    static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StubServer() {
        // News dates are kept relative to the start ("daysAgo"), so the items stay within the app's
        // news window whenever the server runs.
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        for (JsonElement e : load("news.json").getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            Instant created = now.minus(Duration.ofDays(item.remove("daysAgo").getAsLong()));
            item.addProperty("created", OUT.format(created));
            item.addProperty("updated", OUT.format(created));
            for (JsonElement f : item.getAsJsonArray("files")) {
                JsonObject file = f.getAsJsonObject();
                String type = "IMAGE".equals(str(file, "fileType")) ? "image/png" : "application/octet-stream";
                newsFiles.put(str(item, "id") + "/" + str(file, "id"), new MockResponse().setHeader("Content-Type", type)
                        .setBody(new Buffer().write(bytes(file.remove("resource").getAsString()))));
            }
            news.add(item);
        }
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts on the loopback interface; port 0 picks a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return server.dispatch(request);
            }
        });
        server.web.start(InetAddress.getLoopbackAddress(), port);
        LOG.info("stand-in server at " + server.url() + ", chat at " + server.socketUrl());
        return server;
    }

    /** Base URL with a trailing slash, e.g. http://localhost:8080/ (the app's host URL). */
    public String url() {
        return web.url("/").toString();
    }

    /** The chat WebSocket URL (the app's socket URL). */
    public String socketUrl() {
        return url().replaceFirst("^http", "ws") + CHAT_PATH;
    }

    public void shutdown() throws IOException {
        chat.closeAll();
        web.shutdown();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server running at " + server.url() + " (chat " + server.socketUrl() + ")");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ for tests and runs

    /** The PIN currently valid for a sign-in request (also printed as PIN_LOG). */
    public synchronized String lastPin(String requestId) {
        JsonObject r = authRequests.get(requestId);
        return r == null ? null : str(r, "pin");
    }

    /** Sets one setting, e.g. setSetting("enabledTripV2", true). */
    public synchronized void setSetting(String name, Object value) {
        settings.add(name, GSON.toJsonTree(value));
    }

    /** Everything the server holds for a user (profile, status, locations, reports, trips, messages...), or null. */
    public synchronized JsonObject user(String email) {
        return users.get(email.toLowerCase());
    }

    /** The live emergency contacts; a change gives them a new ETag. */
    public synchronized JsonObject contacts() {
        return contacts;
    }

    /** The image uploaded for a report, or null. */
    public synchronized byte[] reportImage(String reportId) {
        return reportFiles.get(reportId);
    }

    /** Signs a user of an organisation in directly: {"status","userToken","geoToken"} (raw tokens). */
    public synchronized JsonObject signIn(String email, String organisation) {
        return issueTokens(userRecord(email.toLowerCase(), organisation).get("email").getAsString());
    }

    /** A legacy token that getUpgradeToTokens exchanges once for the user's tokens. */
    public synchronized void addLegacyToken(String token, String email) {
        settings.getAsJsonObject("legacyTokens").addProperty(token, email.toLowerCase());
    }

    /** Stores a message from the operations centre and pushes it to the user's open chat sockets. */
    public void sendOperatorMessage(String email, String text) {
        chat.operatorMessage(email.toLowerCase(), text);
    }

    /** Closes the user's open chat sockets from the server's side (1001, going away). */
    public void closeChat(String email) {
        chat.close(email.toLowerCase());
    }

    // ------------------------------------------------------------------ dispatch

    private synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        String method = request.getMethod();
        current = null;
        try {
            return route(method, path, request, url);
        } catch (HttpError e) {
            return error(e.code, e.getMessage());
        } catch (JsonParseException | IllegalStateException | NumberFormatException | ClassCastException e) {
            return error(400, "Malformed request: " + e.getMessage());
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, method + " /" + path, e);
            return error(500, "Server error");
        }
    }

    private MockResponse route(String m, String path, RecordedRequest req, HttpUrl url) {
        List<String> a;
        JsonObject u;
        // --- sign-in, with the app token
        if (match(m, path, "POST api/auth/access") != null) {
            JsonObject org = organisation(req);
            String code = form(req).get("accessCode");
            if (code == null || !code.equals(str(org, "accessCode"))) throw new HttpError(401, "Invalid access code");
            return ok(null);
        }
        if (match(m, path, "POST api/auth/users") != null) {
            JsonObject org = organisation(req);
            Map<String, String> f = form(req);
            String email = f.getOrDefault("email", "").trim().toLowerCase();
            if (!permitted(org, email)) throw new HttpError(400, "Email address not permitted");
            JsonObject r = new JsonObject();
            String requestId = UUID.randomUUID().toString();
            f.forEach(r::addProperty);
            r.addProperty("email", email);
            r.addProperty("organisation", str(org, "id"));
            r.addProperty("status", "UNVERIFIED");
            authRequests.put(requestId, r);
            sendPin(requestId, r);
            return ok(authentication(requestId, "UNVERIFIED"));
        }
        if ((a = match(m, path, "POST api/auth/users/*/resend")) != null) {
            JsonObject r = authRequest(req, a.get(0));
            sendPin(a.get(0), r);
            return ok(authentication(a.get(0), str(r, "status")));
        }
        if ((a = match(m, path, "POST api/auth/users/*/pin")) != null) {
            JsonObject r = authRequest(req, a.get(0));
            if (!str(r, "pin").equals(form(req).get("pin"))) return ok(authentication(null, "UNVERIFIED"));
            authRequests.remove(a.get(0));
            JsonObject user = userRecord(str(r, "email"), str(r, "organisation"));
            if (r.has("pushToken")) user.addProperty("pushToken", str(r, "pushToken"));
            user.addProperty("deviceId", str(r, "deviceId"));
            user.addProperty("deviceName", str(r, "deviceName"));
            return ok(issueTokens(str(user, "email")));
        }
        if (match(m, path, "GET api/auth/upgrade") != null) {
            JsonObject org = organisation(req);
            JsonObject legacy = settings.getAsJsonObject("legacyTokens");
            String token = bearer(req.getHeader("X-Legacy-Token"));
            if (token == null || !legacy.has(token)) throw new HttpError(401, "Unknown token");
            String email = legacy.remove(token).getAsString();
            userRecord(email, str(org, "id"));
            return ok(issueTokens(email));
        }
        if (match(m, path, "GET api/auth/refresh") != null) {
            u = auth(req, "user");
            current = null;
            return ok(issueTokens(str(u, "email")));
        }
        if (match(m, path, "POST api/auth/signout") != null) {
            String email = str(auth(req, "user"), "email");
            current = null;
            tokens.values().removeIf(t -> t.email.equals(email));
            return ok(authentication(null, "UNVERIFIED"));
        }
        // --- chat and news files
        if (path.equals(CHAT_PATH) && m.equals("GET")) {
            u = auth(req, "user");
            if (!"websocket".equalsIgnoreCase(req.getHeader("Upgrade"))) throw new HttpError(400, "WebSocket expected");
            return new MockResponse().withWebSocketUpgrade(chat.listener(str(u, "email")));
        }
        if ((a = match(m, path, "GET api/staff/news/*/files/*")) != null) {
            auth(req, "user");
            MockResponse file = newsFiles.get(a.get(0) + "/" + a.get(1));
            if (file == null) throw new HttpError(404, "No such file");
            return file;
        }
        // --- calls with the geo token
        if (match(m, path, "POST api/staff/location") != null) {
            u = auth(req, "geo");
            Map<String, String> f = form(req);
            locate(u, f.get("latitude"), f.get("longitude"), f.get("utc"));
            return ok(iceStatus(u));
        }
        if (match(m, path, "POST api/staff/tracking") != null) {
            u = auth(req, "geo");
            JsonArray fixes = body(req).getAsJsonArray("data");
            if (fixes == null) throw new HttpError(400, "data required");
            for (JsonElement e : fixes) {
                JsonObject fix = e.getAsJsonObject();
                locate(u, str(fix, "latitude"), str(fix, "longitude"), str(fix, "utc"));
                u.getAsJsonArray("tracking").add(fix);
            }
            return ok(null);
        }
        if (match(m, path, "POST api/staff/warden/acknowledgements") != null) {
            u = auth(req, "geo");
            JsonObject ack = body(req);
            if (str(ack, "requestId") == null) throw new HttpError(400, "requestId required");
            ack.addProperty("received", now());
            u.getAsJsonArray("wardenAcknowledgements").add(ack);
            return ok(null);
        }
        if (match(m, path, "GET api/staff/v2/emergency-contacts") != null) {
            auth(req, "geo");
            return emergencyContacts(req);
        }
        // --- calls with the user token
        if (match(m, path, "GET api/staff/emergency-contacts") != null) {
            auth(req, "user");
            return emergencyContacts(req);
        }
        if (match(m, path, "POST api/staff/status") != null) {
            u = auth(req, "user");
            Map<String, String> f = form(req);
            String status = f.get("status");
            if (!"OKAY".equals(status) && !"NOT_OKAY".equals(status) && !"UNKNOWN".equals(status)) throw new HttpError(400, "Unknown status");
            if (!f.getOrDefault("latitude", "").isEmpty() && !f.getOrDefault("longitude", "").isEmpty()) {
                locate(u, f.get("latitude"), f.get("longitude"), f.get("utc"));
            }
            u.addProperty("iceStatus", status);
            u.addProperty("iceStatusUpdated", f.getOrDefault("utc", now()));
            u.addProperty("iceNotes", f.get("notes"));
            return ok(null);
        }
        if (match(m, path, "GET api/staff/status") != null) return ok(iceStatus(auth(req, "user")));
        if (match(m, path, "GET api/staff/profile") != null) return ok(auth(req, "user").get("profile"));
        if (match(m, path, "PUT api/staff/profile") != null) {
            u = auth(req, "user");
            JsonObject profile = u.getAsJsonObject("profile");
            body(req).entrySet().forEach(e -> profile.add(e.getKey(), e.getValue()));
            profile.addProperty("id", str(u, "staffId"));
            return ok(profile);
        }
        if (match(m, path, "PUT api/staff/push-token") != null) {
            u = auth(req, "user");
            String token = str(body(req), "pushToken");
            if (token == null || token.isEmpty()) throw new HttpError(400, "pushToken required");
            u.addProperty("pushToken", token);
            return ok(null);
        }
        if ((a = match(m, path, "PUT api/staff/notifications/*/receipt")) != null) {
            auth(req, "user").getAsJsonArray("receipts").add(a.get(0));
            return ok(null);
        }
        if (match(m, path, "GET api/staff/news") != null) {
            auth(req, "user");
            Instant created = time(url.queryParameter("createdSince")), updated = time(url.queryParameter("updatedSince"));
            JsonArray out = new JsonArray();
            for (JsonElement n : news) {
                JsonObject item = n.getAsJsonObject();
                boolean all = created == null && updated == null;
                if (all || created != null && !time(str(item, "created")).isBefore(created)
                        || updated != null && !time(str(item, "updated")).isBefore(updated)) out.add(item);
            }
            return ok(out);
        }
        if (match(m, path, "GET api/staff/faqs") != null) {
            auth(req, "user");
            return ok(faqs);
        }
        if (match(m, path, "POST api/staff/reports") != null) {
            u = auth(req, "user");
            JsonObject report = body(req);
            if (str(report, "message") == null || str(report, "message").trim().isEmpty()) throw new HttpError(400, "Report text required");
            report.addProperty("id", nextId());
            report.addProperty("received", now());
            u.getAsJsonArray("reports").add(report);
            JsonObject ack = new JsonObject();
            ack.addProperty("id", str(report, "id"));
            return ok(ack);
        }
        if ((a = match(m, path, "POST api/staff/reports/*/files")) != null) {
            u = auth(req, "user");
            JsonObject report = null;
            for (JsonElement r : u.getAsJsonArray("reports")) {
                if (a.get(0).equals(str(r.getAsJsonObject(), "id"))) report = r.getAsJsonObject();
            }
            if (report == null) throw new HttpError(400, "Item not found");
            reportFiles.put(a.get(0), multipartFile(req, report));
            return ok(null);
        }
        if (match(m, path, "POST api/staff/warden/responses") != null) {
            u = auth(req, "user");
            JsonObject response = body(req);
            if (!response.has("requestIds") || response.getAsJsonArray("requestIds").size() == 0) throw new HttpError(400, "requestIds required");
            response.addProperty("received", now());
            u.getAsJsonArray("wardenResponses").add(response);
            return ok(null);
        }
        if (match(m, path, "GET api/staff/cities") != null) {
            auth(req, "user");
            trips.allowed(false);
            return ok(findCities(url.queryParameter("name"), url.queryParameter("country")));
        }
        if (path.startsWith("api/staff/trips") || path.startsWith("api/staff/v2/trips")) {
            return ok(trips.handle(m, path, auth(req, "user"), req, url));
        }
        throw new HttpError(404, "No such call: " + m + " /" + path);
    }

    // ------------------------------------------------------------------ sign-in and tokens

    private JsonObject organisation(RecordedRequest req) {
        String token = bearer(req.getHeader("Authorization"));
        for (JsonElement e : settings.getAsJsonArray("organisations")) {
            if (e.getAsJsonObject().get("appToken").getAsString().equals(token)) return e.getAsJsonObject();
        }
        throw new HttpError(401, "Unknown app token");
    }

    private static boolean permitted(JsonObject org, String email) {
        int at = email.lastIndexOf('@');
        if (at < 1) return false;
        String domain = email.substring(at + 1);
        for (JsonElement d : org.getAsJsonArray("domains")) {
            if (domain.equals(d.getAsString()) || domain.endsWith("." + d.getAsString())) return true;
        }
        return false;
    }

    private JsonObject authRequest(RecordedRequest req, String requestId) {
        JsonObject org = organisation(req);
        JsonObject r = authRequests.get(requestId);
        if (r == null || !str(org, "id").equals(str(r, "organisation"))) throw new HttpError(400, "Unknown request");
        return r;
    }

    private void sendPin(String requestId, JsonObject request) {
        String pin = String.format("%06d", random.nextInt(1_000_000));
        request.addProperty("pin", pin);
        System.out.println(String.format(PIN_LOG, requestId, str(request, "email"), pin));
    }

    private static JsonObject authentication(String requestId, String status) {
        JsonObject out = new JsonObject();
        out.addProperty("requestId", requestId);
        out.addProperty("status", status);
        return out;
    }

    private JsonObject issueTokens(String email) {
        Instant expires = Instant.now().plus(Duration.ofDays(settings.get("tokenLifeDays").getAsLong()));
        JsonObject out = new JsonObject();
        out.addProperty("status", "VERIFIED");
        for (String kind : new String[]{"user", "geo"}) {
            byte[] raw = new byte[24];
            random.nextBytes(raw);
            StringBuilder token = new StringBuilder();
            for (byte b : raw) token.append(String.format("%02x", b));
            tokens.put(token.toString(), new Token(email, kind, expires));
            out.addProperty(kind + "Token", token.toString());
        }
        return out;
    }

    /** The user whose token of this kind ("user" or "geo") the request carries; 401 otherwise. */
    private JsonObject auth(RecordedRequest req, String kind) {
        Token t = tokens.get(bearer(req.getHeader("Authorization")));
        if (t == null || !t.kind.equals(kind) || t.expires.isBefore(Instant.now())) throw new HttpError(401, "Unauthorised");
        current = t;
        return users.get(t.email);
    }

    private static String bearer(String header) {
        if (header == null) return null;
        String h = header.trim();
        return h.regionMatches(true, 0, "bearer ", 0, 7) ? h.substring(7).trim() : h;
    }

    JsonObject userRecord(String email, String organisation) {
        JsonObject u = users.get(email);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("email", email);
            u.addProperty("organisation", organisation);
            u.addProperty("staffId", nextId());
            u.addProperty("iceStatus", "UNKNOWN");
            JsonObject profile = new JsonObject();
            profile.addProperty("id", str(u, "staffId"));
            u.add("profile", profile);
            for (String list : new String[]{"locations", "tracking", "wardenAcknowledgements", "wardenResponses", "reports", "receipts", "messages"}) {
                u.add(list, new JsonArray());
            }
            u.add("trips", new JsonObject());
            users.put(email, u);
        }
        return u;
    }

    // ------------------------------------------------------------------ status, location, contacts

    private JsonObject iceStatus(JsonObject u) {
        JsonObject s = new JsonObject();
        s.addProperty("iceStatus", str(u, "iceStatus"));
        for (String flag : new String[]{"enabledTrip", "enabledTripV2", "enabledSmsFallback"}) s.addProperty(flag, flag(flag));
        JsonObject numbers = settings.getAsJsonObject("fallbackNumbers");
        JsonObject local = numbers.getAsJsonObject("local");
        String country = str(u, "countryCode");
        JsonObject fallback = new JsonObject();
        fallback.addProperty("global", str(numbers, "global"));
        fallback.addProperty("local", country != null && local.has(country) ? str(local, country) : str(numbers, "global"));
        s.add("fallback", fallback);
        s.addProperty("staffId", str(u, "staffId"));
        s.addProperty("countryCode", country);
        s.addProperty("location", str(u, "location"));
        s.addProperty("lastLocated", str(u, "lastLocated"));
        return s;
    }

    /** Records a fix and names it after the nearest known city. */
    private void locate(JsonObject u, String latitude, String longitude, String utc) {
        double lat = Double.parseDouble(latitude), lon = Double.parseDouble(longitude);
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new HttpError(400, "Invalid coordinates");
        Instant at = time(utc);
        String when = at == null ? now() : OUT.format(at);
        JsonObject fix = new JsonObject();
        fix.addProperty("latitude", lat);
        fix.addProperty("longitude", lon);
        fix.addProperty("utc", when);
        u.getAsJsonArray("locations").add(fix);
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : cities) {
            JsonObject c = e.getAsJsonObject();
            double dLat = c.get("latitude").getAsDouble() - lat;
            double dLon = (c.get("longitude").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = c;
            }
        }
        u.addProperty("location", str(nearest, "name"));
        u.addProperty("countryCode", str(nearest, "countryCode"));
        u.addProperty("lastLocated", when);
    }

    private MockResponse emergencyContacts(RecordedRequest req) {
        String eTag = "\"" + Integer.toHexString(GSON.toJson(contacts).hashCode()) + "\"";
        if (eTag.equals(req.getHeader("If-None-Match"))) return new MockResponse().setResponseCode(304).setHeader("ETag", eTag);
        return ok(contacts).setHeader("ETag", eTag);
    }

    JsonObject city(int id) {
        for (JsonElement e : cities) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private JsonArray findCities(String name, String country) {
        JsonArray out = new JsonArray();
        String text = name == null ? "" : name.trim().toLowerCase();
        for (JsonElement e : cities) {
            JsonObject c = e.getAsJsonObject();
            if (!text.isEmpty() && str(c, "name").toLowerCase().contains(text)
                    && (country == null || country.equalsIgnoreCase(str(c, "countryCode")))) out.add(c);
        }
        return out;
    }

    // ------------------------------------------------------------------ helpers

    boolean flag(String name) {
        return settings.has(name) && settings.get(name).getAsBoolean();
    }

    String nextId() {
        return String.valueOf(++counter);
    }

    private static List<String> match(String method, String path, String spec) {
        String[] want = spec.substring(spec.indexOf(' ') + 1).split("/"), got = path.split("/");
        if (!spec.startsWith(method + " ") || want.length != got.length) return null;
        List<String> captured = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) captured.add(got[i]);
            else if (!want[i].equals(got[i])) return null;
        }
        return captured;
    }

    MockResponse ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        MockResponse r = json(200, envelope);
        if (current != null) {
            long days = Duration.between(Instant.now(), current.expires).toDays();
            if (days <= settings.get("tokenRefreshDays").getAsLong()) r.setHeader("X-Token-Expiry-Days", days);
        }
        if (flag("upgradeApp")) r.setHeader("X-Upgrade-App", "true");
        return r;
    }

    static MockResponse error(int code, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        return json(code, envelope);
    }

    private static MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    static JsonObject body(RecordedRequest req) {
        JsonObject body = GSON.fromJson(req.getBody().readUtf8(), JsonObject.class);
        if (body == null) throw new HttpError(400, "Body required");
        return body;
    }

    private static Map<String, String> form(RecordedRequest req) {
        Map<String, String> out = new HashMap<>();
        for (String pair : req.getBody().readUtf8().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Returns the multipart part named "file" and notes its name, type and size in the report. */
    private static byte[] multipartFile(RecordedRequest req, JsonObject report) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(req.getHeader("Content-Type")));
        if (!b.find()) throw new HttpError(400, "Multipart body expected");
        String body = req.getBody().readString(StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"file\"")) continue;
            String head = part.substring(0, end);
            String content = part.substring(end + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(head);
            JsonObject file = new JsonObject();
            file.addProperty("name", name.find() ? name.group(1) : null);
            file.addProperty("contentType", type.find() ? type.group(1) : null);
            file.addProperty("size", content.length());
            report.add("file", file);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        throw new HttpError(400, "Part \"file\" required");
    }

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now() {
        return OUT.format(Instant.now());
    }

    /** Reads the server's and the app's date forms (extended or basic, Z, +0100, +01:00 or no zone = UTC); null if unreadable. */
    static Instant time(String text) {
        if (text == null) return null;
        Matcher t = TIME.matcher(text.trim());
        if (!t.matches()) return null;
        int[] f = new int[6];
        for (int i = 0; i < 6; i++) f[i] = Integer.parseInt(t.group(i + 1));
        LocalDateTime local = LocalDateTime.of(f[0], f[1], f[2], f[3], f[4], f[5]);
        String zone = t.group(8) == null || t.group(8).equals("Z") ? "+00:00" : t.group(8);
        if (zone.length() == 5) zone = zone.substring(0, 3) + ":" + zone.substring(3);
        return OffsetDateTime.of(local, ZoneOffset.of(zone)).toInstant();
    }

    private static byte[] bytes(String resource) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/server/" + resource)) {
            if (in == null) throw new IllegalStateException("missing resource " + resource);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonElement load(String resource) {
        return GSON.fromJson(new String(bytes(resource), StandardCharsets.UTF_8), JsonElement.class);
    }
}
