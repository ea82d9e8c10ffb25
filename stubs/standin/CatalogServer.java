/*
 * Stand-in for the Brightcove catalog (the Playback API; it cannot be had here). A small HTTP server on this
 * machine that answers GET <path>/accounts/<account>/videos/<video id> with the JSON file
 * <folder>/accounts/<account>/videos/<video id>.json (name, duration in ms, sources with src and type), as the
 * Playback API does. The request needs a policy key (header "Accept: application/json;pk=<key>" or
 * "BCOV-Policy: <key>"): without one it answers 401 INVALID_POLICY_KEY; an unknown video is 404
 * VIDEO_NOT_FOUND. The app's catalog stand-in finds it through the brightcove_catalog_url setting.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

public final class CatalogServer {
    /** The example catalog, in the project. */
    public static final Path EXAMPLES = Path.of("stubs", "catalog");

    private final HttpServer server;
    private final Path root;
    private final String prefix;

    private CatalogServer(int port, String prefix, Path root) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        this.prefix = prefix.endsWith("/") ? prefix.substring(0, prefix.length() - 1) : prefix;
        server = Http.create(port);
        server.createContext(this.prefix.isEmpty() ? "/" : this.prefix, this::handle);
    }

    /** Starts a server on the port and path of the given URL (the app's brightcove_catalog_url) serving the folder. */
    public static CatalogServer start(String url, Path root) throws IOException {
        URI uri = URI.create(url);
        CatalogServer catalogServer = new CatalogServer(uri.getPort(), uri.getPath(), root);
        catalogServer.server.start();
        return catalogServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        String policy = exchange.getRequestHeaders().getFirst("BCOV-Policy");
        if (policy == null && accept != null && accept.contains("pk=")) {
            policy = accept.substring(accept.indexOf("pk=") + 3).split(";")[0].trim();
        }
        // Any non-empty key other than the text null is accepted here, whatever its account; the
        // Playback API checks that the key is valid for the account asked for.
        if (policy == null || policy.isEmpty() || policy.equals("null")) {
            Http.sendJson(exchange, 401, "[{\"error_code\": \"INVALID_POLICY_KEY\", \"message\": \"Request policy key is missing or invalid\"}]");
            return;
        }
        String path = exchange.getRequestURI().getPath().substring(prefix.length());
        String[] parts = path.split("/");
        // "", "accounts", <account>, "videos", <id>
        if (parts.length != 5 || !parts[1].equals("accounts") || !parts[3].equals("videos")) {
            Http.sendJson(exchange, 404, "[{\"error_code\": \"RESOURCE_NOT_FOUND\"}]");
            return;
        }
        Path file = root.resolve("accounts").resolve(parts[2]).resolve("videos").resolve(parts[4] + ".json").normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            Http.sendJson(exchange, 404, "[{\"error_code\": \"VIDEO_NOT_FOUND\", \"message\": \"The designated resource was not found.\"}]");
            return;
        }
        Http.sendJson(exchange, 200, Files.readString(file));
    }
}
