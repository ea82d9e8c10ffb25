/*
 * The stand-in servers' listening sockets on this machine.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;

final class Bind {
    private Bind() {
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
}
