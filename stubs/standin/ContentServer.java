/*
 * Stand-in for the club's content server (the XML documents of players, stories, media lists ...), which
 * cannot be had here. A small HTTP server on this machine that serves the files under a folder by path:
 * GET /players/P1 answers with <folder>/players/P1.xml (or the file itself when the path has an extension),
 * 404 when there is none. The app finds it through the base_url setting.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ContentServer {
    /** The example documents, in the project. */
    public static final Path EXAMPLES = Path.of("stubs", "content");

    private final HttpServer server;
    private final Path root;

    private ContentServer(int port, Path root) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        server = Http.create(port);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the port of the given URL (for example the app's base_url) serving the folder. */
    public static ContentServer start(String url, Path root) throws IOException {
        ContentServer contentServer = new ContentServer(URI.create(url).getPort(), root);
        contentServer.server.start();
        return contentServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = root.resolve(path.substring(1)).normalize();
        if (!file.getFileName().toString().contains(".")) {
            file = file.resolveSibling(file.getFileName() + ".xml");
        }
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".xml") ? "text/xml" : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
