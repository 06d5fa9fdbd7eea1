package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for AMap's web service host (restapi.amap.com), which the served AMap search library
 * calls for geocoding, POI search and input tips; not part of the app. Reached through
 * ExampleHostsProxy. Answers from the places in map-places.json (name, type, address,
 * "lng,lat", province, city, district) in the service's JSON form (status "1", infocode "10000").
 *
 * Paths: v3/geocode/regeo?location=lng,lat (the nearest place's address), v3/geocode/geo?address,
 * v3/place/text?keywords&city, v3/place/around?keywords&location&radius (metres),
 * v3/assistant/inputtips?keywords. A keyword matches a place's name, type or address.
 */
class MapService {
    static final Set<String> HOSTS = Collections.singleton("restapi.amap.com");

    private final JsonArray places;

    MapService() throws IOException {
        try (Reader in = new InputStreamReader(StubServer.resource("map-places.json"), StandardCharsets.UTF_8)) {
            places = JsonParser.parseReader(in).getAsJsonArray();
        }
    }

    static boolean serves(String host) {
        return host != null && HOSTS.contains(host.replaceAll(":\\d+$", ""));
    }

    /**
     * Unlike AMap's web service, which turns away a request that lacks a valid key parameter, this
     * stub never reads the key and answers every request it is given.
     */
    void handle(HttpExchange ex, JsonObject q) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("info", "OK");
        answer.addProperty("infocode", "10000");
        String keywords = text(q, "keywords");
        if (path.equals("v3/geocode/regeo")) {
            // AMap describes the exact point it is asked about, while this stub gives the address
            // of the nearest place in map-places.json however far away that place is, and gives an
            // empty address when the file lists no places.
            JsonObject place = nearest(point(text(q, "location")));
            JsonObject regeocode = new JsonObject();
            regeocode.addProperty("formatted_address", place == null ? "" : fullAddress(place));
            regeocode.add("addressComponent", place == null ? new JsonObject() : component(place));
            regeocode.add("pois", new JsonArray());
            answer.add("regeocode", regeocode);
        } else if (path.equals("v3/geocode/geo")) {
            JsonArray geocodes = new JsonArray();
            for (JsonElement e : places) {
                JsonObject place = e.getAsJsonObject();
                String address = text(q, "address");
                if (!address.isEmpty() && (fullAddress(place).contains(address) || address.contains(text(place, "address")))) {
                    JsonObject geocode = component(place);
                    geocode.addProperty("formatted_address", fullAddress(place));
                    geocode.addProperty("location", text(place, "location"));
                    geocodes.add(geocode);
                }
            }
            answer.addProperty("count", String.valueOf(geocodes.size()));
            answer.add("geocodes", geocodes);
        } else if (path.equals("v3/place/text") || path.equals("v3/place/around")) {
            double[] centre = path.endsWith("around") ? point(text(q, "location")) : null;
            double radius = text(q, "radius").isEmpty() ? 3000 : Double.parseDouble(text(q, "radius"));
            String city = text(q, "city");
            JsonArray pois = new JsonArray();
            // AMap splits place search results into pages chosen by the page and offset
            // parameters, while this stub ignores both and returns every matching place in one
            // answer.
            for (JsonElement e : places) {
                JsonObject place = e.getAsJsonObject();
                double distance = centre == null ? 0 : metres(centre, point(text(place, "location")));
                if (matches(place, keywords) && distance <= radius && (city.isEmpty() || text(place, "city").startsWith(city))) {
                    JsonObject poi = new JsonObject();
                    poi.addProperty("id", text(place, "id"));
                    poi.addProperty("name", text(place, "name"));
                    poi.addProperty("type", text(place, "type"));
                    poi.addProperty("address", text(place, "address"));
                    poi.addProperty("location", text(place, "location"));
                    poi.addProperty("pname", text(place, "province"));
                    poi.addProperty("cityname", text(place, "city"));
                    poi.addProperty("adname", text(place, "district"));
                    poi.addProperty("adcode", text(place, "adcode"));
                    if (centre != null) poi.addProperty("distance", String.valueOf(Math.round(distance)));
                    pois.add(poi);
                }
            }
            answer.addProperty("count", String.valueOf(pois.size()));
            answer.add("pois", pois);
        } else if (path.equals("v3/assistant/inputtips")) {
            JsonArray tips = new JsonArray();
            for (JsonElement e : places) {
                JsonObject place = e.getAsJsonObject();
                if (!keywords.isEmpty() && matches(place, keywords)) {
                    JsonObject tip = new JsonObject();
                    tip.addProperty("id", text(place, "id"));
                    tip.addProperty("name", text(place, "name"));
                    tip.addProperty("district", text(place, "province").equals(text(place, "city"))
                            ? text(place, "city") + text(place, "district")
                            : text(place, "province") + text(place, "city") + text(place, "district"));
                    tip.addProperty("adcode", text(place, "adcode"));
                    tip.addProperty("location", text(place, "location"));
                    tip.addProperty("address", text(place, "address"));
                    tips.add(tip);
                }
            }
            answer.addProperty("count", String.valueOf(tips.size()));
            answer.add("tips", tips);
        } else {
            answer.addProperty("status", "0");
            answer.addProperty("info", "INVALID_REQUEST");
            answer.addProperty("infocode", "20003");
        }
        System.out.println("[map-service] " + path + " " + q + " -> " + answer.get("count"));
        StubServer.send(ex, 200, StubServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private static boolean matches(JsonObject place, String keywords) {
        return keywords.isEmpty() || text(place, "name").contains(keywords) || text(place, "type").contains(keywords)
                || text(place, "address").contains(keywords);
    }

    private static JsonObject component(JsonObject place) {
        JsonObject c = new JsonObject();
        c.addProperty("province", text(place, "province"));
        c.addProperty("city", text(place, "city"));
        c.addProperty("district", text(place, "district"));
        c.addProperty("adcode", text(place, "adcode"));
        return c;
    }

    private static String fullAddress(JsonObject place) {
        String province = text(place, "province");
        return (province.equals(text(place, "city")) ? "" : province) + text(place, "city") + text(place, "district")
                + text(place, "address");
    }

    private JsonObject nearest(double[] point) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : places) {
            double d = metres(point, point(text(e.getAsJsonObject(), "location")));
            if (d < bestDistance) {
                bestDistance = d;
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    /** "lng,lat" as {lng, lat}. */
    private static double[] point(String location) {
        String[] parts = location.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]) * Math.cos(Math.toRadians((a[1] + b[1]) / 2));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
