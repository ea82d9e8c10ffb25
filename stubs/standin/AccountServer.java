/*
 * Stand-in for the club's account server (sign-in configuration, registration, sign-in, account linking,
 * profile, carrier check), which cannot be had here. A small HTTP server on this machine, holding its
 * accounts in memory; it checks what it is sent. The app finds it through the account_server_url setting.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers the app's account calls from two in-memory maps, with handle routing each request by
 * path. The configuration, carrier check, registration, sign-in and anonymous sign-in paths need
 * no session. Registration and sign-in key accounts by the lowercased e-mail. Each successful
 * sign-in or registration goes through session, which maps a fresh random ticket to the e-mail, or
 * to the user id when there is none. Any other path needs an Authorization header of "Ticket
 * <ticket>" found in that map, else it gets a 401. Then /profile rebuilds its answer from the
 * ticket, while /link and /profile/carrier only check their body and answer an empty object.
 */
public final class AccountServer {
    /** The carrier whose customers the carrier check accepts. */
    public static final String CARRIER = "Telstra";

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    /** Accounts by e-mail. */
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /** Signed-in sessions: ticket to e-mail, or to the user id of an anonymous sign-in. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    private AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the port of the given URL (for example the app's account_server_url). */
    public static AccountServer start(String url) throws IOException {
        AccountServer accountServer = new AccountServer(URI.create(url).getPort());
        accountServer.server.start();
        return accountServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                : null;
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String session = auth == null ? null : sessions.get(auth.replace("Ticket ", ""));
        switch (path) {
            case "/sso/promo":
                send(exchange, 200, promo(param(query, "feature")));
                return;
            case "/sso/workflow":
                send(exchange, 200, workflow(param(query, "type")));
                return;
            case "/carrier/check": {
                JsonObject answer = new JsonObject();
                answer.addProperty("customer", CARRIER.equalsIgnoreCase(param(query, "operator")));
                send(exchange, 200, answer);
                return;
            }
            case "/register":
                register(exchange, body);
                return;
            case "/login": {
                JsonObject account = accounts.get(text(body, "email").toLowerCase());
                if (account == null || !text(account, "password").equals(text(body, "password"))) {
                    send(exchange, 401, error("Sign-in failed", "The e-mail or password is not correct."));
                } else {
                    send(exchange, 200, session(text(account, "email"), text(account, "yinzId")));
                }
                return;
            }
            case "/auth/anonymous":
                if (text(body, "userId").isEmpty() || text(body, "deviceId").isEmpty()) {
                    send(exchange, 400, error("Sign-in failed", "The device could not be identified."));
                } else {
                    send(exchange, 200, session(null, text(body, "userId")));
                }
                return;
            default:
                break;
        }
        if (session == null) {
            send(exchange, 401, error("Not signed in", "Please sign in first."));
        } else if (path.equals("/profile")) {
            JsonObject account = accounts.get(session);
            send(exchange, 200, account == null ? session(null, session) : session(session, text(account, "yinzId")));
        } else if (path.equals("/link") && !text(body, "accountId").isEmpty()) {
            send(exchange, 200, new JsonObject());
        } else if (path.equals("/profile/carrier") && body != null) {
            send(exchange, 200, new JsonObject());
        } else {
            send(exchange, 400, error("Error", "Bad request."));
        }
    }

    private void register(HttpExchange exchange, JsonObject body) throws IOException {
        String email = text(body, "email").toLowerCase();
        if (text(body, "first").isEmpty() || text(body, "last").isEmpty() || !email.contains("@")
                || text(body, "password").length() < 8) {
            send(exchange, 400, error("Registration failed", "Please fill in every field."));
        } else if (accounts.putIfAbsent(email, account(body, email)) != null) {
            send(exchange, 409, error("Account exists", "An account with this e-mail is already registered."));
        } else {
            send(exchange, 200, session(email, text(accounts.get(email), "yinzId")));
        }
    }

    private static JsonObject account(JsonObject body, String email) {
        JsonObject account = body.deepCopy();
        account.addProperty("email", email);
        account.addProperty("yinzId", UUID.randomUUID().toString());
        return account;
    }

    private JsonObject session(String email, String id) {
        String ticket = UUID.randomUUID().toString();
        sessions.put(ticket, email != null ? email : id);
        JsonObject answer = new JsonObject();
        answer.addProperty("accessTicket", ticket);
        answer.addProperty("yinzId", id);
        answer.addProperty("email", email);
        return answer;
    }

    private static JsonObject promo(String feature) {
        JsonObject promo = new JsonObject();
        promo.addProperty("title", "Members");
        promo.addProperty("pageTitle", "Join the club");
        promo.addProperty("description", "Sign in or create an account to continue to " + (feature == null ? "the app" : feature.toLowerCase()) + ".");
        promo.add("buttons", GSON.toJsonTree(new Object[]{
                Map.of("type", "TICKETMASTER"), Map.of("type", "ANONYMOUS"), Map.of("type", "BELRAVEL_LOGIN")}));
        return promo;
    }

    private static JsonObject workflow(String type) {
        JsonObject workflow = new JsonObject();
        workflow.addProperty("type", type);
        workflow.add("steps", GSON.toJsonTree(Map.of(
                "login", Map.of("description", "Sign in with your club account.", "extraData", Map.of()),
                "register", Map.of("description", "Create your club account",
                        "extraData", Map.of("privacyDescription", "We keep your details private.",
                                "privacyUrl", "https://localhost/privacy")),
                "register_2_specialcontent", Map.of("description", "Members get early access to tickets.",
                        "extraData", Map.of("ycUrl", "yc://feature/FIXTURE")))));
        return workflow;
    }

    private static JsonObject error(String title, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorTitle", title);
        error.addProperty("errorMessage", message);
        return error;
    }

    private static String text(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private static String param(String query, String key) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(key) && kv.length == 2) {
                    return java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
