// Replacement of the app-promotion server, which cannot be had here: a small HTTP server on
// 127.0.0.1 that answers GET /api/video_subcategory.php?category=X from its own data file,
// apps.txt beside it, and serves the icon files that the data names from icons/.
// Run it by itself with: java -cp target/classes apppromotion.PromotionServer PORT
package apppromotion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class PromotionServer {

    static final Path DIR = Paths.get("stubs", "apppromotion");

    /** Starts the server on the port (0: any free one); its address says which. */
    public static HttpServer start(int port) throws IOException {
        // One app a line, tab-separated: category, name, icon file, link, enabled status.
        final List<String[]> apps = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve("apps.txt"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                apps.add(line.split("\t"));
            }
        }
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/video_subcategory.php", exchange -> {
            String category = "";
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("category=")) {
                    category = pair.substring("category=".length());
                }
            }
            String icons = "http://127.0.0.1:" + server.getAddress().getPort() + "/icons/";
            StringBuilder json = new StringBuilder("{\"success\":\"1\",\"video\":[");
            for (String[] app : apps) {
                if (app[0].equals(category)) {
                    json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                            .append("{\"subcategory\":").append(quote(app[1]))
                            .append(",\"subcategory_icon\":").append(quote(icons + app[2]))
                            .append(",\"vid_url\":").append(quote(app[3]))
                            .append(",\"enabled_status\":").append(quote(app[4])).append('}');
                }
            }
            send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/icons/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/icons/".length());
            for (String[] app : apps) {
                if (app[2].equals(name)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve("icons").resolve(name)));
                    return;
                }
            }
            send(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("app-promotion server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
