/*
 * Stand-in for the base station's (router's) web API: a JDK HttpServer on a loopback port. It
 * serves the home page the app probes, get_basic_info.json (its version), get_device_status.json
 * (whether it reached the cloud, and the network it keeps) and its setting pages; submitting the
 * network form (POST /mobile/setting-network) keeps that network and connects it, and a network
 * without a name is refused. Any other path is not found.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class RouterServer {

    private final HttpServer server;
    private final String version;
    private volatile boolean connected;
    /** The name of the network submitted last. */
    private volatile String ssid = "";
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
        int status = 200;
        if (path.equals("/get_basic_info.json")) {
            body = "{\"result\":{\"sw_ver\":\"" + version + "\"}}";
        } else if (path.equals("/get_device_status.json")) {
            statusQueries++;
            body = "{\"result\":{\"oblatix_connection_status\":" + connected + ",\"ssid\":\"" + ssid + "\"}}";
        } else if (path.equals("/mobile/setting-network") && "POST".equals(exchange.getRequestMethod())) {
            String name = "";
            Scanner form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
            while (form.hasNext()) {
                String field = form.next();
                if (field.startsWith("ssid=")) {
                    name = URLDecoder.decode(field.substring(5), "UTF-8");
                }
            }
            if (name.isEmpty()) {
                status = 400;
                body = "{\"result\":\"no network name\"}";
            } else {
                ssid = name;
                connected = true;
                body = "{\"result\":\"ok\"}";
            }
        } else if (path.equals("/") || path.startsWith("/mobile/setting-")) {
            type = "text/html";
            body = "<html><head><title>Base station</title></head><body><form method=\"post\" "
                    + "action=\"/mobile/setting-network\">Network <input name=\"ssid\" value=\"" + ssid + "\"/><input name=\"pwd\"/></form></body></html>";
        } else {
            status = 404;
            body = "{\"result\":\"not found\"}";
        }
        exchange.getRequestBody().close();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
