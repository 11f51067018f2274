/*
 * Stand-in for the base station's (router's) web API (DESIGN.md section 4): a JDK HttpServer on a
 * loopback port. It serves the home page the app probes, get_basic_info.json (its version),
 * get_device_status.json (whether it reached the cloud) and its setting pages; submitting the
 * network form (POST /mobile/setting-network) connects it.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class RouterServer {

    private final HttpServer server;
    private final String version;
    private volatile boolean connected;
    private volatile int statusQueries;

    public RouterServer(String version) throws IOException {
        this.version = version;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to put in the app's router setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public int getStatusQueries() {
        return statusQueries;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        String type = "application/json";
        if (path.equals("/get_basic_info.json")) {
            body = "{\"result\":{\"sw_ver\":\"" + version + "\"}}";
        } else if (path.equals("/get_device_status.json")) {
            statusQueries++;
            body = "{\"result\":{\"oblatix_connection_status\":" + connected + "}}";
        } else if (path.equals("/mobile/setting-network") && "POST".equals(exchange.getRequestMethod())) {
            connected = true;
            body = "{\"result\":\"ok\"}";
        } else {
            type = "text/html";
            body = "<html><head><title>Base station</title></head><body><form method=\"post\" "
                    + "action=\"/mobile/setting-network\">Network <input name=\"ssid\"/><input name=\"pwd\"/></form></body></html>";
        }
        exchange.getRequestBody().close();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
