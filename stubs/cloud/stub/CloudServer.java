/*
 * Stand-in for the cloud server (DESIGN.md section 3): a JDK HttpServer on a loopback port with
 * the account and its devices in memory, seeded from cloud-seed.json. Each path answers one call
 * of com.videogo.restful.VideoGoNetSDK from that state, with "resultCode" "0" or an error code.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CloudServer {

    public static final String SEED_ACCOUNT = "demo@oblatix.test";
    public static final String SEED_PASSWORD = "demo1234";
    static final int ERROR_PASSWORD = 1013;
    static final int ERROR_SESSION = 99997;
    static final int ERROR_PARAM = 10001;

    /** One client call: takes the form fields, answers with the result's fields. */
    interface Call {
        JsonObject answer(Map<String, String> params) throws CallError;
    }

    static class CallError extends Exception {
        final int code;

        CallError(int code) {
            super("error " + code);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final JsonObject state;
    private final Map<String, Call> calls = new HashMap<String, Call>();
    /** Session id to user id. */
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

    public CloudServer() throws IOException {
        InputStream seed = CloudServer.class.getResourceAsStream("cloud-seed.json");
        state = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        calls.put("/api/user/login", this::login);
        calls.put("/api/device/list", this::deviceList);
        server.start();
    }

    /** The base URL to put in the app's server setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject login(Map<String, String> params) throws CallError {
        for (JsonElement element : state.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("account").getAsString().equals(params.get("account"))) {
                if (!account.get("password").getAsString().equals(params.get("password"))) {
                    break;
                }
                String sessionId = UUID.randomUUID().toString();
                sessions.put(sessionId, account.get("userId").getAsString());
                JsonObject result = new JsonObject();
                result.addProperty("sessionId", sessionId);
                result.add("userId", account.get("userId"));
                result.add("photoUrl", account.get("photoUrl"));
                return result;
            }
        }
        throw new CallError(ERROR_PASSWORD);
    }

    private JsonObject deviceList(Map<String, String> params) throws CallError {
        String userId = userOf(params);
        JsonArray devices = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("devices")) {
            if (element.getAsJsonObject().get("owner").getAsString().equals(userId)) {
                devices.add(element);
            }
        }
        JsonObject result = new JsonObject();
        result.add("deviceInfos", devices);
        return result;
    }

    /** The signed-in user of the call's session. */
    private String userOf(Map<String, String> params) throws CallError {
        String sessionId = params.get("sessionId");
        String userId = sessionId == null ? null : sessions.get(sessionId);
        if (userId == null) {
            throw new CallError(ERROR_SESSION);
        }
        return userId;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject result;
        Call call = calls.get(exchange.getRequestURI().getPath());
        try {
            if (call == null) {
                throw new CallError(ERROR_PARAM);
            }
            synchronized (state) {
                result = call.answer(parseForm(exchange));
            }
            result.addProperty("resultCode", "0");
        } catch (CallError e) {
            result = new JsonObject();
            result.addProperty("resultCode", String.valueOf(e.code));
            result.addProperty("resultDes", e.getMessage());
        }
        byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        byte[] bytes = readAll(exchange.getRequestBody());
        String body = new String(bytes, StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String part : ((query == null ? "" : query + "&") + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
