/*
 * Stand-in for the licence server, on this machine, that ALWAYS refuses: "status" without a key answers
 * {"result":"none"} (no licence), and every other request ({"check"/"activate"} with any key) answers
 * {"result":"invalid"}. It never answers "ok" and never sends an expiry, so nothing can pass the app's licence check
 * through it. It can carry the update data that the real server sends with each answer (setUpdate).
 * The app finds its licence server through the setting "server" in the preferences "SpaceTikLicense"
 * (see unnamed.ComponentBase); pointAppAt(context) writes that setting.
 * Protocol (as ComponentBase defines it): HTTP POST, form fields action, key, device, version, package; JSON answer.
 */
package standin.licence;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LicenceStandIn implements AutoCloseable {
    private final HttpServer server;
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile String update = "";

    private LicenceStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts the stand-in on 127.0.0.1 and a free port. */
    public static LicenceStandIn start() throws IOException {
        return start("127.0.0.1", 0);
    }

    public static LicenceStandIn start(String bindAddress, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(bindAddress, port), 0);
        LicenceStandIn standIn = new LicenceStandIn(http);
        http.createContext("/licence", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            standIn.requests.add(form);
            boolean noKey = form.getOrDefault("key", "").isEmpty();
            String result = "status".equals(form.get("action")) && noKey ? "none" : "invalid";
            byte[] answer = ("{\"result\":\"" + result + "\"" + standIn.update + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        http.start();
        return standIn;
    }

    /** The address to put into the app's "server" setting. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/licence";
    }

    /** Writes the app's setting that points it at this stand-in. */
    public void pointAppAt(Context context) {
        context.getSharedPreferences("SpaceTikLicense", Context.MODE_PRIVATE).edit().putString("server", url()).commit();
    }

    /** Update data sent along with every (refusing) answer. */
    public void setUpdate(int requiredVersion, String latestVersion, String notes, String downloadUrl) {
        update = ",\"required_version\":" + requiredVersion + ",\"latest_version\":" + org.json.JSONObject.quote(latestVersion)
                + ",\"notes\":" + org.json.JSONObject.quote(notes) + ",\"download_url\":" + org.json.JSONObject.quote(downloadUrl);
    }

    /** Every request received, as its form fields. */
    public List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
