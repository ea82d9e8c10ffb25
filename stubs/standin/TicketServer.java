/*
 * Stand-in for the ticket backends (host, Archtics, Microflex), their resale endpoints, the sign-in
 * service that hands out their tokens, and a third-party ticket partner's PDF download, none of which
 * can be had here. A small HTTP server on this machine serving what it was given: ticket lists per
 * backend and event (or host order, or Microflex member and event), the postings named in those
 * tickets, a token per sign-in source and PDFs by name. It checks the access token each backend call
 * carries. The SDK finds it through the tickets_api_url setting.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TicketServer {
    private static final Pattern TICKETS = Pattern.compile(
            "/(host/events/[^/]+|host/orders/[^/]+|archtics/events/[^/]+|mfx/members/[^/]+/events/[^/]+)/tickets");
    private static final Pattern POSTING = Pattern.compile("/(host|archtics|mfx)/postings/([^/]+)");
    /** The header each backend's token comes in, and the sign-in source that hands it out. */
    private static final Map<String, String[]> BACKENDS = Map.of(
            "host", new String[]{"Access-Token-Host", "HOST"},
            "archtics", new String[]{"Access-Token-Archtics", "ARCHTICS"},
            "mfx", new String[]{"Access-Token-Mfx", "MFX"});

    private final HttpServer server;
    /** Ticket lists by the path they are served at, without "/tickets". */
    private final Map<String, JsonArray> tickets = new ConcurrentHashMap<>();
    /** Postings held, as backend + "/" + posting id. */
    private final Set<String> postings = ConcurrentHashMap.newKeySet();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pdfs = new ConcurrentHashMap<>();

    private TicketServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the port of the given URL (the app's tickets_api_url). */
    public static TicketServer start(String url) throws IOException {
        TicketServer ticketServer = new TicketServer(URI.create(url).getPort());
        ticketServer.server.start();
        return ticketServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The tickets of an event on "host", "archtics" or "mfx" (then eventId is "memberId/eventId"). */
    public void holdEventTickets(String backend, String eventId, String ticketsJson) {
        String path = backend.equals("mfx") ? "mfx/members/" + eventId.replace("/", "/events/") : backend + "/events/" + eventId;
        hold(backend, path, ticketsJson);
    }

    public void holdOrderTickets(String orderId, String ticketsJson) {
        hold("host", "host/orders/" + orderId, ticketsJson);
    }

    /** The sign-in of this source ("HOST", "ARCHTICS", "MFX") hands out this token. */
    public void giveToken(String source, String token) {
        tokens.put(source, token);
    }

    public void holdPdf(String name, byte[] pdf) {
        pdfs.put(name, pdf);
    }

    public boolean holdsPosting(String backend, String postingId) {
        return postings.contains(backend + "/" + postingId);
    }

    private void hold(String backend, String path, String ticketsJson) {
        JsonArray list = JsonParser.parseString(ticketsJson).getAsJsonArray();
        for (JsonElement ticket : list) {
            JsonElement posting = ticket.getAsJsonObject().get("posting_id");
            if (posting != null && !posting.isJsonNull()) postings.add(backend + "/" + posting.getAsString());
        }
        tickets.put(path, list);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Matcher list = TICKETS.matcher(path);
        Matcher posting = POSTING.matcher(path);
        if (method.equals("GET") && path.equals("/auth/token")) {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String token = query.contains("api_key=") ? tokens.get(param(query, "source")) : null;
            if (token == null) {
                send(exchange, 404, error("Not signed in"));
            } else {
                JsonObject answer = new JsonObject();
                answer.addProperty("access_token", token);
                answer.addProperty("expires_in", 3600);
                send(exchange, 200, answer.toString());
            }
        } else if (method.equals("GET") && path.startsWith("/pdf/") && pdfs.containsKey(path.substring(5))) {
            byte[] pdf = pdfs.get(path.substring(5));
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, pdf.length);
            exchange.getResponseBody().write(pdf);
            exchange.close();
        } else if (method.equals("GET") && list.matches()) {
            if (!authorized(exchange, list.group(1).substring(0, list.group(1).indexOf('/')))) return;
            JsonArray held = tickets.get(list.group(1));
            if (held == null) {
                send(exchange, 404, error("No such event"));
            } else {
                JsonObject answer = new JsonObject();
                answer.add("tickets", held);
                send(exchange, 200, answer.toString());
            }
        } else if (method.equals("DELETE") && posting.matches()) {
            if (!authorized(exchange, posting.group(1))) return;
            if (postings.remove(posting.group(1) + "/" + posting.group(2))) {
                send(exchange, 200, "{}");
            } else {
                send(exchange, 404, error("No such posting"));
            }
        } else {
            send(exchange, 404, error("Not found"));
        }
    }

    /** A call must carry the token the backend's sign-in handed out; otherwise it is answered 401. */
    private boolean authorized(HttpExchange exchange, String backend) throws IOException {
        String[] names = BACKENDS.get(backend);
        String sent = exchange.getRequestHeaders().getFirst(names[0]);
        if (sent != null && sent.equals(tokens.get(names[1]))) return true;
        send(exchange, 401, error("Not signed in to " + backend));
        return false;
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }

    private static String error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error.toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
