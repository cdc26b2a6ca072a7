package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** Tests: a server on this machine that answers for the app's backend; ApiHost points the app's requests at it. */
public final class LocalBackend {
    /** The body of the answer to one request. */
    public interface Answer {
        byte[] to(HttpExchange exchange) throws IOException;
    }

    private final HttpServer server;

    private LocalBackend(HttpServer server) {
        this.server = server;
    }

    /** Starts a server that answers every request with the status and the body that answer gives. */
    public static LocalBackend start(int status, Answer answer) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = answer.to(exchange);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        LocalBackend backend = new LocalBackend(server);
        ApiHost.setLocalUrl(backend.url());
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        ApiHost.setLocalUrl(null);
    }
}
