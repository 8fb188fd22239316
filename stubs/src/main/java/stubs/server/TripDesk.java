/*
 * Stand-in for the app's server, trip requests: the first generation (api/staff/trips: list of
 * summaries, create, update, detail, cancel) and the second (api/staff/v2/trips: summaries with legs,
 * filtered by lastUpdated). Both views read one store of trips per user, kept in the user's record.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import static stubs.server.StubServer.HttpError;
import static stubs.server.StubServer.OUT;
import static stubs.server.StubServer.str;
import static stubs.server.StubServer.time;

final class TripDesk {
    static final String NOT_FOUND = "Item not found on UNDSS system";
    private static final DateTimeFormatter ARRIVAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private final StubServer server;

    TripDesk(StubServer server) {
        this.server = server;
    }

    /** 403 unless the server offers trips (and, for the second generation, enabledTripV2). */
    void allowed(boolean v2) {
        if (!server.flag("enabledTrip") || v2 && !server.flag("enabledTripV2")) throw new HttpError(403, "Not registered for trips");
    }

    JsonElement handle(String method, String path, JsonObject user, RecordedRequest req, HttpUrl url) {
        boolean v2 = path.startsWith("api/staff/v2/");
        String[] parts = path.split("/");
        int withId = v2 ? 5 : 4;
        if (parts.length > withId) throw new HttpError(404, "No such call");
        String id = parts.length == withId ? parts[withId - 1] : null;
        allowed(v2);
        JsonObject trips = user.getAsJsonObject("trips");
        JsonObject trip = id == null ? null : trips.getAsJsonObject(id);
        if (id != null && trip == null) throw new HttpError(400, NOT_FOUND);
        switch (method + (id == null ? "" : " id")) {
            case "GET":
                Instant since = v2 ? time(url.queryParameter("lastUpdated")) : null;
                JsonArray out = new JsonArray();
                for (String key : trips.keySet()) {
                    JsonObject t = trips.getAsJsonObject(key);
                    if (since == null || time(str(t, "updated")).isAfter(since)) out.add(summary(t, v2));
                }
                return out;
            case "POST":
                trip = new JsonObject();
                trip.addProperty("id", server.nextId());
                fill(trip, StubServer.body(req));
                trips.add(str(trip, "id"), trip);
                return v2 ? summary(trip, true) : confirmation(trip);
            case "PUT id":
                if ("CANCELLED".equals(str(trip, "status"))) throw new HttpError(400, "Trip is cancelled");
                fill(trip, StubServer.body(req));
                return v2 ? summary(trip, true) : confirmation(trip);
            case "GET id":
                return trip;
            case "DELETE id":
                trip.addProperty("status", "CANCELLED");
                trip.addProperty("updated", StubServer.now());
                for (JsonElement leg : trip.getAsJsonArray("legs")) leg.getAsJsonObject().addProperty("status", "CANCELLED");
                return null;
            default:
                throw new HttpError(404, "No such call");
        }
    }

    /** Takes remarks and legs from a TripRequestDTO body; each leg gets its number, cities and status. */
    private void fill(JsonObject trip, JsonObject request) {
        JsonArray sent = request.getAsJsonArray("legs");
        if (sent == null || sent.size() == 0) throw new HttpError(400, "At least one leg is required");
        JsonArray legs = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject leg = e.getAsJsonObject().deepCopy();
            leg.addProperty("leg", legs.size() + 1);
            for (String end : new String[]{"departure", "arrival"}) {
                JsonObject city = leg.has(end + "CityId") ? server.city(leg.get(end + "CityId").getAsInt()) : null;
                if (city == null) throw new HttpError(400, "Unknown " + end + " city");
                leg.addProperty(end + "CityName", str(city, "name"));
                leg.addProperty(end + "CountryCode", str(city, "countryCode"));
                Instant when = time(str(leg, end + "Date"));
                if (when == null && end.equals("departure")) throw new HttpError(400, "Departure date required");
                leg.addProperty(end + "Date", when == null ? null : OUT.format(when));
            }
            leg.addProperty("status", "SUBMITTED");
            legs.add(leg);
        }
        trip.addProperty("status", "SUBMITTED");
        trip.addProperty("updated", StubServer.now());
        trip.addProperty("remarks", str(request, "remarks"));
        trip.add("legs", legs);
    }

    private static JsonObject confirmation(JsonObject trip) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(trip, "id"));
        out.addProperty("status", str(trip, "status"));
        return out;
    }

    /** First generation: "Submitted"/"Cancelled" and the route; second: upper-case status and the legs. */
    private static JsonObject summary(JsonObject trip, boolean v2) {
        List<JsonObject> legs = new ArrayList<>();
        for (JsonElement e : trip.getAsJsonArray("legs")) legs.add(e.getAsJsonObject());
        legs.sort(Comparator.comparing(l -> time(str(l, "departureDate"))));
        JsonObject first = legs.get(0), last = legs.get(legs.size() - 1);
        String status = str(trip, "status");
        JsonObject s = new JsonObject();
        s.addProperty("id", str(trip, "id"));
        s.addProperty("status", v2 ? status : status.charAt(0) + status.substring(1).toLowerCase());
        s.addProperty("updated", str(trip, "updated"));
        s.addProperty("remarks", str(trip, "remarks"));
        s.addProperty("editable", !"CANCELLED".equals(status));
        s.addProperty("departureDate", str(first, "departureDate"));
        s.addProperty("departureLocation", str(first, "departureCityName"));
        s.addProperty("arrivalLocation", str(last, "arrivalCityName"));
        if (v2) {
            Instant arrival = time(str(last, "arrivalDate"));
            s.addProperty("arrivalDate", arrival == null ? null : ARRIVAL.format(arrival));
            JsonArray itineraries = new JsonArray();
            for (JsonObject leg : legs) {
                JsonObject i = new JsonObject();
                for (String key : new String[]{"leg", "departureDate", "arrivalDate", "departureCityId", "arrivalCityId",
                        "departureCityName", "arrivalCityName", "departureCountryCode", "arrivalCountryCode"}) {
                    if (leg.has(key)) i.add(key, leg.get(key));
                }
                itineraries.add(i);
            }
            s.add("itineraries", itineraries);
        }
        return s;
    }
}
