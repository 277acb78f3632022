// Stand-in for the app's backend server, which can't be had: a small HTTP server (JDK HttpServer + Gson)
// whose state is kept in memory, seeded from stubs/data.json; each answer is computed from the request
// and that state. Answers are {"code":0,"msg":..,"data":..}; an unknown id gets a non-zero code.
// Run by hand: mvn -q compile exec:java -Dexec.mainClass=stubserver.StubServer [-Dexec.args=PORT]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    public interface Route {
        JsonObject handle(Req req);
    }

    /** A request: its query, form and JSON parameters in one object, and the caller's user id. */
    public static class Req {
        public final JsonObject p;
        public final String user;

        Req(JsonObject p, String token) {
            this.p = p;
            String id = token != null ? token : str(p, "userId") != null ? str(p, "userId") : str(p, "userid");
            this.user = id;
        }

        public String str(String key) {
            return str(p, key);
        }

        public int num(String key, int def) {
            String s = str(key);
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        }

        static String str(JsonObject o, String key) {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    public static final Gson GSON = new Gson();
    public final JsonObject db;
    final Map<String, Route> routes = new HashMap<>();
    private final File uploads = new File("target/uploads");
    private HttpServer server;
    public String baseUrl;

    public StubServer(File data) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        CircleRoutes.register(this);
        SignInRoutes.register(this);
        CircleListRoutes.register(this);
        GroupRoutes.register(this);
        UserRoutes.register(this);
        ProfileRoutes.register(this);
        ReplyRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        port = server.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + port + "/";
        return port;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("files/")) {
            File f = new File(uploads, path.substring(6));
            send(ex, f.isFile() ? 200 : 404, f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0]);
            return;
        }
        JsonObject p = new JsonObject();
        addPairs(p, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject reply;
        if (path.equals("upload")) {
            uploads.mkdirs();
            String name = UUID.randomUUID() + "-" + new File(Req.str(p, "name")).getName();
            Files.write(new File(uploads, name).toPath(), body);
            reply = ok(baseUrl + "files/" + name);
        } else {
            String text = new String(body, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/json") && !text.isEmpty()) {
                JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
            } else {
                addPairs(p, text);
            }
            Route route = routes.get(path);
            reply = route == null ? fail(404, "no such endpoint: " + path)
                    : route.handle(new Req(p, ex.getRequestHeaders().getFirst("token")));
        }
        send(ex, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void addPairs(JsonObject p, String pairs) {
        if (pairs == null || pairs.isEmpty()) return;
        for (String pair : pairs.split("&")) {
            String[] kv = pair.split("=", 2);
            p.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static JsonObject ok(Object data) {
        JsonObject o = fail(0, "success");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** The rows of db[table] whose key equals value (compared as text). */
    public JsonArray filter(String table, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (value != null && value.equals(Req.str(e.getAsJsonObject(), key))) out.add(e);
        }
        return out;
    }

    /** The first row of db[table] whose key equals value (compared as text), or null. */
    public JsonObject find(String table, String key, String value) {
        JsonArray rows = filter(table, key, value);
        return rows.isEmpty() ? null : rows.get(0).getAsJsonObject();
    }

    /** Page number page (from 1) of pageSize rows. */
    public static JsonArray page(JsonArray rows, int page, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(rows.size(), page * pageSize); i++) out.add(rows.get(i));
        return out;
    }

    /** Copies the named fields of from onto to. */
    public static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) if (from.has(k)) to.add(k, from.get(k));
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(new File("stubs/data.json"));
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.baseUrl);
    }
}
