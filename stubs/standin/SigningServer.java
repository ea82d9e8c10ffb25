/*
 * Stand-in for the URL-signing service (it signs stream URLs for media tokens; it cannot be had here). A small
 * HTTP server on this machine: GET <path>?url=<stream URL> with the header "Authorization: JWT<token>" answers
 * {"url": "<stream URL>?hdnts=...~hmac=..."}, the URL with a token of its own appended; no or an empty JWT
 * answers 401. refuseWith(code) makes it answer every request with that status (a 403, say) instead. The app
 * finds it through the prod_url_signing_url setting.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;

public final class SigningServer {
    private final HttpServer server;
    private volatile int refuseWith;
    private final List<String> signed = Collections.synchronizedList(new ArrayList<>());
    private volatile String lastAuthorization;

    private SigningServer(int port, String path) throws IOException {
        server = Http.create(port);
        server.createContext(path, this::handle);
    }

    /** Starts a server on the port and path of the given URL (the app's prod_url_signing_url). */
    public static SigningServer start(String url) throws IOException {
        URI uri = URI.create(url);
        SigningServer signingServer = new SigningServer(uri.getPort(), uri.getPath().isEmpty() ? "/" : uri.getPath());
        signingServer.server.start();
        return signingServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** Answer every request with this status (0: sign as usual). */
    public void refuseWith(int status) {
        refuseWith = status;
    }

    /** The stream URLs signed so far. */
    public List<String> signed() {
        return new ArrayList<>(signed);
    }

    /** The Authorization header of the last request. */
    public String lastAuthorization() {
        return lastAuthorization;
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
        String query = exchange.getRequestURI().getRawQuery();
        String url = null;
        if (query != null) {
            for (String param : query.split("&")) {
                if (param.startsWith("url=")) {
                    url = URLDecoder.decode(param.substring(4), StandardCharsets.UTF_8);
                    break;
                }
            }
        }
        if (refuseWith != 0) {
            Http.sendJson(exchange, refuseWith, "{\"error\": \"refused\"}");
        } else if (lastAuthorization == null || !lastAuthorization.startsWith("JWT") || lastAuthorization.length() == 3) {
            Http.sendJson(exchange, 401, "{\"error\": \"missing media token\"}");
        } else if (url == null || url.isEmpty()) {
            Http.sendJson(exchange, 400, "{\"error\": \"missing url\"}");
        } else {
            String token = "hdnts=exp=" + (System.currentTimeMillis() / 1000 + 3600) + "~hmac=" + hmac(url + lastAuthorization);
            String signedUrl = url + (url.contains("?") ? "&" : "?") + token;
            signed.add(url);
            Http.sendJson(exchange, 200, "{\"url\": \"" + signedUrl.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
        }
    }

    private static String hmac(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)), 0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
