// Stand-in for the platform's HTTP API (device info, load balancer, file query, follow, GPS upload):
// a plain server on 127.0.0.1 that answers each path with the reply the steps file gave it and
// prints each request it receives (method, path, query, token header, body). As over a network, a
// reply comes after the app's main thread has done the work at hand (the page says when: ready).
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public class PlatformServer implements Closeable {
    private final HttpServer server;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final Consumer<String> log;
    private final BooleanSupplier ready;

    public PlatformServer(int port, Consumer<String> log, BooleanSupplier ready) throws IOException {
        this.log = log;
        this.ready = ready;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** From now on, a request for path is answered 200 with body. */
    public void reply(String path, String body) {
        replies.put(path, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        log.accept("http " + exchange.getRequestMethod() + " " + uri.getPath()
                + (uri.getQuery() == null ? "" : "?" + uri.getQuery())
                + " token=" + exchange.getRequestHeaders().getFirst("token") + (body.isEmpty() ? "" : " " + body));
        for (int i = 0; i < 2000 && !ready.getAsBoolean(); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        String reply = replies.get(uri.getPath());
        byte[] out = (reply == null ? "{\"status\":404,\"message\":\"no reply for " + uri.getPath() + "\"}" : reply)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
