/*
 * What the stand-in servers share: their listening sockets on this machine and their JSON answers.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

final class Http {
    private Http() {
    }

    /**
     * An HTTP server on 127.0.0.1:port. A port still held (by a server of an earlier test that is closing, say) is
     * tried again for up to 60 s (another test run on this machine may hold it for a while).
     */
    static HttpServer create(int port) throws IOException {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    /** Answers with the status and the JSON text. */
    static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
