// Stands in for the VPN panel's HTTP API (base path /client-v1/) that the app calls: login,
// vpnservices, addon-modules (getMaxConnections, getServers) and the flag images. It answers from
// stubs/panel/panel-data.json and listens on 127.0.0.1 only.
package panel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PanelServer {
    private static final Path DATA_FILE = Paths.get("stubs", "panel", "panel-data.json");
    private static final Path FLAG_DIR = Paths.get("stubs", "panel", "flags");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>(); // token -> user id
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor;

    private PanelServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(DATA_FILE, StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PanelServer start(int port) {
        try {
            return new PanelServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the panel server: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PanelServer panel = start(port);
        System.out.println("Panel server listening on " + panel.url());
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/flags/") && method.equals("GET")) {
                sendFlag(ex, path.substring("/flags/".length()));
            } else if (path.equals("/client-v1/login") && method.equals("POST")) {
                login(ex);
            } else if (path.equals("/client-v1/vpnservices") && method.equals("GET")) {
                services(ex);
            } else if (path.startsWith("/client-v1/addon-modules/") && method.equals("POST")) {
                addonModule(ex);
            } else {
                sendJson(ex, 404, failure("Not found: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            sendJson(ex, 400, failure("Bad request: " + e.getMessage()));
        } finally {
            ex.close();
        }
    }

    // ---- endpoints ----

    private void login(HttpExchange ex) throws IOException {
        JsonObject body = readBody(ex);
        String email = text(body, "email");
        String password = text(body, "password");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (text(user, "email").equalsIgnoreCase(email) && text(user, "password").equals(password)) {
                String token = newToken();
                tokens.put(token, user.get("id").getAsInt());
                JsonObject publicUser = user.deepCopy();
                publicUser.remove("password");
                JsonObject reply = new JsonObject();
                reply.addProperty("success", true);
                reply.addProperty("token_type", "Bearer");
                reply.addProperty("access_token", token);
                reply.add("user", publicUser);
                sendJson(ex, 200, reply);
                return;
            }
        }
        sendJson(ex, 401, failure("Invalid email or password"));
    }

    private void services(HttpExchange ex) throws IOException {
        Integer userId = userFor(ex);
        if (userId == null) {
            sendJson(ex, 401, failure("Unauthenticated"));
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("user_id").getAsInt() == userId) {
                list.add(serviceJson(s));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("services", list);
        reply.addProperty("maxsize", String.valueOf(list.size()));
        sendJson(ex, 200, reply);
    }

    private void addonModule(HttpExchange ex) throws IOException {
        JsonObject body = readBody(ex);
        String action = text(body, "action");
        if (action.equals("getMaxConnections")) {
            maxConnections(ex, body);
        } else if (action.equals("getServers")) {
            // The QR-code flow sends "Bearer " with no token; a token that is sent must be valid.
            if (!bearerToken(ex).isEmpty() && userFor(ex) == null) {
                sendJson(ex, 401, failure("Unauthenticated"));
                return;
            }
            sendJson(ex, 200, servers());
        } else {
            sendJson(ex, 400, failure("Unknown action: " + action));
        }
    }

    private void maxConnections(HttpExchange ex, JsonObject body) throws IOException {
        Integer userId = userFor(ex);
        if (userId == null) {
            sendJson(ex, 401, failure("Unauthenticated"));
            return;
        }
        JsonObject service = findService(text(body, "serviceid"));
        if (service == null || service.get("user_id").getAsInt() != userId) {
            sendJson(ex, 200, failure("Service not found"));
            return;
        }
        if (!service.has("max_connections") || !service.has("onlineusers")) {
            sendJson(ex, 200, failure("No connection data for this service"));
            return;
        }
        JsonObject connection = new JsonObject();
        connection.addProperty("max_connections", service.get("max_connections").getAsInt());
        connection.addProperty("onlineusers", service.get("onlineusers").getAsInt());
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("connection", connection);
        reply.addProperty("message", "Connection details");
        sendJson(ex, 200, reply);
    }

    // ---- reply building ----

    private JsonObject serviceJson(JsonObject s) {
        JsonObject product = new JsonObject();
        product.addProperty("id", s.get("product_id").getAsInt());
        product.addProperty("title", text(s, "product"));
        product.addProperty("module", "vpn");
        product.addProperty("payment_type", "recurring");

        JsonObject out = new JsonObject();
        out.addProperty("id", s.get("id").getAsInt());
        out.addProperty("user_id", s.get("user_id").getAsInt());
        out.addProperty("product_id", s.get("product_id").getAsInt());
        out.addProperty("order_id", s.get("id").getAsInt());
        out.addProperty("status", text(s, "status"));
        out.addProperty("next_due_date", text(s, "next_due_date"));
        out.addProperty("period", text(s, "period"));
        out.addProperty("term", text(s, "term"));
        out.addProperty("paymentmethod", "banktransfer");
        out.addProperty("username", text(s, "username"));
        out.addProperty("password", text(s, "password"));
        out.addProperty("created_at", "2024-01-01 00:00:00");
        out.addProperty("updated_at", "2024-01-01 00:00:00");
        out.add("products", product);
        return out;
    }

    // Both reply shapes in one object: "success"/"servers" for login and splash, and
    // "result"/"sc"/"data" for the QR-code flow.
    private JsonObject servers() {
        String flagBase = url() + "flags/";
        JsonObject panelGroups = new JsonObject();
        JsonObject qrGroups = new JsonObject();
        for (Map.Entry<String, JsonElement> group : data.getAsJsonObject("servers").entrySet()) {
            JsonArray panelList = new JsonArray();
            JsonArray qrList = new JsonArray();
            for (JsonElement e : group.getValue().getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                String ovpn = "client\ndev tun\nproto udp\nremote " + text(s, "ip") + " "
                        + text(s, "openvpnPort") + "\nauth-user-pass\n";

                JsonObject p = new JsonObject();
                p.addProperty("server_name", text(s, "name"));
                p.addProperty("flag", flagBase + text(s, "flag"));
                p.addProperty("server_ip", text(s, "ip"));
                p.addProperty("server_port", text(s, "openvpnPort"));
                p.addProperty("server_category", text(s, "type"));
                p.addProperty("ovpn", ovpn);
                p.addProperty("status", text(s, "status"));
                p.addProperty("server_status", text(s, "server_status"));
                panelList.add(p);
                // The QR-code shape has no status: it lists only the servers that are up.
                if (!text(s, "status").equalsIgnoreCase("Online")
                        || !text(s, "server_status").equalsIgnoreCase("Enabled")) {
                    continue;
                }

                JsonObject q = new JsonObject();
                q.addProperty("Name", text(s, "name"));
                q.addProperty("Flag", flagBase + text(s, "flag"));
                q.addProperty("IP", text(s, "ip"));
                q.addProperty("openvpnPort", text(s, "openvpnPort"));
                q.addProperty("ikevPort", text(s, "ikevPort"));
                q.addProperty("type", text(s, "type"));
                q.addProperty("ovpn", ovpn);
                q.addProperty("pem", "");
                q.add("LB", new JsonArray());
                q.addProperty("server_status", text(s, "server_status"));
                qrList.add(q);
            }
            panelGroups.add(group.getKey(), panelList);
            if (qrList.size() > 0) {
                qrGroups.add(group.getKey(), qrList);
            }
        }
        JsonObject serverWrap = new JsonObject();
        serverWrap.add("server", panelGroups);
        JsonObject qrData = new JsonObject();
        qrData.add("Servers", qrGroups);

        JsonObject reply = new JsonObject();
        reply.addProperty("success", "true");
        reply.add("servers", serverWrap);
        reply.addProperty("result", "success");
        reply.addProperty("sc", md5(text(data, "serverChecksumSalt") + text(data, "appSecret")));
        reply.add("data", qrData);
        return reply;
    }

    private void sendFlag(HttpExchange ex, String name) throws IOException {
        if (!name.matches("[A-Za-z0-9_-]+\\.svg") || !Files.isRegularFile(FLAG_DIR.resolve(name))) {
            sendJson(ex, 404, failure("No such flag: " + name));
            return;
        }
        byte[] bytes = Files.readAllBytes(FLAG_DIR.resolve(name));
        ex.getResponseHeaders().set("Content-Type", "image/svg+xml");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers ----

    private JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        return reply;
    }

    private void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement json = JsonParser.parseString(text);
            if (!json.isJsonObject()) {
                throw new IllegalArgumentException("the body is not a JSON object");
            }
            return json.getAsJsonObject();
        }
    }

    private String bearerToken(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Bearer", 0, 6)) {
            return "";
        }
        return header.substring(6).trim();
    }

    private Integer userFor(HttpExchange ex) {
        String token = bearerToken(ex);
        return token.isEmpty() ? null : tokens.get(token);
    }

    private JsonObject findService(String id) {
        for (JsonElement e : data.getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // A member as text: numbers and strings alike (the app sends ids as either); "" when absent.
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // Same as the app's AppUtils.md5: lowercase hex MD5 of the string's bytes.
    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
