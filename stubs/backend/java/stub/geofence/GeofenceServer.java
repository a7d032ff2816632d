// Stands in for the geofencing server behind com.calravik.retail.android: an HTTP server on 127.0.0.1 that sends
// the notifications near a location (seeded from stubs/backend/geofence.json) and keeps the events and data store it is sent.
package stub.geofence;

import com.google.flatbuffers.FlatBufferBuilder;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /events and POST /notifications take JSON with "events" and "data_store" and need the seeded public key as the
 * Basic user name (else 401 with X-Plot-ErrorCode). /notifications also takes "latitude" and "longitude" and answers
 * a full data update (the FlatBuffers table DataUpdate reads) with the notifications within radiusMetres.
 */
public final class GeofenceServer {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final HttpServer server;
    private final Map<String, Object> seed;
    private final List<Map<String, Object>> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Object> dataStore = Collections.synchronizedMap(new LinkedHashMap<>());

    @SuppressWarnings("unchecked")
    private GeofenceServer(int port, Path seed) throws IOException {
        this.seed = (Map<String, Object>) JSON.fromJson(Files.readString(seed));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static GeofenceServer start(int port) throws IOException {
        return new GeofenceServer(port, Paths.get("stubs/backend/geofence.json"));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The events received so far, each with its "type", "date" and "properties". */
    public List<Map<String, Object>> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** The data store (segmentation properties and settings) as last sent. */
    public Map<String, Object> dataStore() {
        synchronized (dataStore) {
            return new LinkedHashMap<>(dataStore);
        }
    }

    @SuppressWarnings("unchecked")
    private void serve(HttpExchange exchange) throws IOException {
        byte[] answer;
        int status = 200;
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String user = auth == null ? "" : new String(Base64.getDecoder().decode(auth.substring("Basic ".length())), StandardCharsets.UTF_8).split(":")[0];
        String path = exchange.getRequestURI().getPath();
        if (!"POST".equals(exchange.getRequestMethod()) || !(path.equals("/events") || path.equals("/notifications"))) {
            status = 404;
            answer = "no such call".getBytes(StandardCharsets.UTF_8);
        } else if (!user.equals(seed.get("publicKey"))) {
            status = 401;
            exchange.getResponseHeaders().add("X-Plot-ErrorCode", "INVALID_PUBLIC_KEY");
            exchange.getResponseHeaders().add("X-Plot-ErrorMessage", "Unknown public key");
            answer = "refused".getBytes(StandardCharsets.UTF_8);
        } else {
            Map<String, Object> body = (Map<String, Object>) JSON.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            events.addAll((List<Map<String, Object>>) body.get("events"));
            dataStore.putAll((Map<String, Object>) body.get("data_store"));
            answer = path.equals("/events") ? "{}".getBytes(StandardCharsets.UTF_8)
                    : update(((Number) body.get("latitude")).doubleValue(), ((Number) body.get("longitude")).doubleValue());
        }
        exchange.sendResponseHeaders(status, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    /** A full update: one geohash (4) holding the near notifications (id 4, message 6, data 8, latitude 10, longitude 12, range 14). */
    @SuppressWarnings("unchecked")
    private byte[] update(double latitude, double longitude) {
        FlatBufferBuilder b = new FlatBufferBuilder(1024);
        List<Integer> items = new ArrayList<>();
        for (Map<String, Object> n : (List<Map<String, Object>>) seed.get("notifications")) {
            double lat = ((Number) n.get("latitude")).doubleValue(), lon = ((Number) n.get("longitude")).doubleValue();
            if (metres(latitude, longitude, lat, lon) > ((Number) seed.get("radiusMetres")).doubleValue()) continue;
            int id = b.createString((String) n.get("id")), message = b.createString((String) n.get("message")), data = b.createString((String) n.get("data"));
            b.startTable(6);
            b.addOffset(0, id, 0);
            b.addOffset(1, message, 0);
            b.addOffset(2, data, 0);
            b.addDouble(3, lat, 0);
            b.addDouble(4, lon, 0);
            b.addInt(5, ((Number) n.get("matchRange")).intValue(), 0);
            items.add(b.endTable());
        }
        int itemVector = b.createVectorOfTables(items.stream().mapToInt(Integer::intValue).toArray());
        b.startTable(1);
        b.addOffset(0, itemVector, 0);
        int geohashes = b.createVectorOfTables(new int[]{b.endTable()});
        b.startTable(7);
        b.addOffset(0, geohashes, 0);
        b.addBoolean(2, true, false);
        b.finish(b.endTable());
        return b.sizedByteArray();
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
