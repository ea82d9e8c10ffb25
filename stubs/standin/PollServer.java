/*
 * Stand-in for the poll (survey) server the poll cards send their picks to, which cannot be had here. A small
 * HTTP server on this machine: POST /polls/ID/selection?user=USER with {"choices":[...]} records the pick as
 * the user's pick of that poll and answers with it; GET answers with the stored pick, 404 when there is none.
 * Picks live in memory. The app finds it through the poll_server_url setting.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PollServer {
    private final HttpServer server;
    private final Map<String, String> selections = new ConcurrentHashMap<>();
    private final List<String> submissions = Collections.synchronizedList(new ArrayList<>());

    private PollServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/polls/", this::handle);
    }

    /** Starts a server on the port of the given URL (the app's poll_server_url). */
    public static PollServer start(String url) throws IOException {
        PollServer pollServer = new PollServer(URI.create(url).getPort());
        pollServer.server.start();
        return pollServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** Each pick received: "POLL USER {choices json}". */
    public List<String> submissions() {
        return new ArrayList<>(submissions);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String query = exchange.getRequestURI().getQuery();
        String user = query != null && query.startsWith("user=") ? query.substring(5) : "";
        if (path.length != 4 || !"selection".equals(path[3]) || user.isEmpty()) {
            answer(exchange, 400, null);
            return;
        }
        String key = path[2] + " " + user;
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject stored = new JsonObject();
            try {
                stored.add("choices", JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("choices"));
            } catch (RuntimeException e) {
                answer(exchange, 400, null);
                return;
            }
            selections.put(key, stored.toString());
            submissions.add(key + " " + stored);
        }
        answer(exchange, selections.containsKey(key) ? 200 : 404, selections.get(key));
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
