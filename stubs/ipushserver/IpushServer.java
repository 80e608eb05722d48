// Replacement for the ipush server (base_url http://notifications-api.example/), which can't be
// had here: a small working server on the JDK's com.sun.net.httpserver alone. It serves the /api/
// routes that IpushApi and NotificationsActivity call, checking each request's signature and uid,
// and, from a data folder, the campaigns (campaigns/*.json), the groups (groups/<id>.json) and any
// other file by its path, such as a campaign's images and rich-media templates (templates/<id>).
// It takes proxy-form request lines, so the app reaches it through the JVM's http.proxyHost and
// http.proxyPort with base_url unchanged. What it received can be read back with received().
package ipushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class IpushServer {

    /** One request as the server received it. */
    public static class Received {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;

        Received(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private static final Set<String> POST_ROUTES =
            Set.of("session", "custom-action", "player", "player-coordinates", "user-set-group", "action");

    private final HttpServer server;
    private final Path data;
    private final List<Received> received = new CopyOnWriteArrayList<>();

    /** Starts serving on this machine's loopback address; port 0 takes a free one. */
    public IpushServer(int port, Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<Received> received() {
        return received;
    }

    /** Stops, after letting the requests under way finish for up to a second. */
    public void stop() {
        server.stop(1);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(new Received(method, path, query, body));
        try {
            if (path.startsWith("/api/")) {
                answer(exchange, 200, "application/json", api(method, path.substring(5), query, body));
            } else {
                serveFile(exchange, path);
            }
        } catch (NotFound e) {
            answer(exchange, 404, "application/json", error(e.getMessage()));
        }
    }

    private String api(String method, String route, Map<String, String> query, String body) throws IOException, NotFound {
        String timestamp = query.get("timestamp");
        if (timestamp == null || !md5("secret" + timestamp).equals(query.get("hashed_timestamp"))) {
            return error("invalid hashed_timestamp");
        }
        if (method.equals("POST") && POST_ROUTES.contains(route)) {
            String uidKey = route.equals("user-set-group") ? "player_uid" : "uid";
            if (jsonString(body, uidKey) == null) {
                return error(uidKey + " is required");
            }
            return success(body);
        }
        if (method.equals("GET") && route.equals("campaigns")) {
            String uid = query.get("uid");
            if (uid == null || uid.isEmpty()) {
                return error("uid is required");
            }
            return success(jsonArray("campaigns"));
        }
        if (method.equals("GET") && route.equals("groups")) {
            return success(jsonArray("groups"));
        }
        if (method.equals("GET") && route.startsWith("groups/")) {
            Path group = dataFile("groups/" + route.substring(7) + ".json");
            return success(Files.readString(group));
        }
        throw new NotFound("no route " + method + " /api/" + route);
    }

    /** The JSON files of a data folder's directory, in name order, as one JSON array. */
    private String jsonArray(String directory) throws IOException {
        Path dir = data.resolve(directory);
        if (!Files.isDirectory(dir)) {
            return "[]";
        }
        try (Stream<Path> files = Files.list(dir)) {
            List<Path> sorted = files.filter(f -> f.toString().endsWith(".json")).sorted().collect(Collectors.toList());
            StringBuilder array = new StringBuilder("[");
            for (Path file : sorted) {
                array.append(array.length() > 1 ? "," : "").append(Files.readString(file));
            }
            return array.append("]").toString();
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException, NotFound {
        Path file = dataFile(path.substring(1));
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "text/html; charset=utf-8");
        byte[] bytes = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Path dataFile(String relative) throws NotFound {
        Path file = data.resolve(relative).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            throw new NotFound("no file " + relative);
        }
        return file;
    }

    private static void answer(HttpExchange exchange, int code, String type, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String success(String dataJson) {
        return "{\"status\":\"success\",\"data\":" + (dataJson.isEmpty() ? "null" : dataJson) + "}";
    }

    private static String error(String message) {
        return "{\"status\":\"error\",\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    /** The string value of a key in a flat JSON object, or null. */
    private static String jsonString(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class NotFound extends Exception {
        NotFound(String message) {
            super(message);
        }
    }
}
