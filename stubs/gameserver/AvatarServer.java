// Stand-in for the game's avatar server, on this machine: a POST stores the body under a new
// name and answers {"ret":"0","data":{"name":"<name>"}} with each byte XOR 0xa; a GET of
// /<name> serves the stored bytes. Start: java -cp target/classes gameserver.AvatarServer PORT
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AvatarServer {

    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private final AtomicInteger count = new AtomicInteger();
    private final HttpServer server;

    public AvatarServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            String name = "avatar" + count.incrementAndGet() + ".png";
            avatars.put(name, exchange.getRequestBody().readAllBytes());
            body = ("{\"ret\":\"0\",\"data\":{\"name\":\"" + name + "\"}}").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < body.length; i++) {
                body[i] ^= 0xa;
            }
        } else {
            body = avatars.get(exchange.getRequestURI().getPath().substring(1));
            if (body == null) {
                status = 404;
                body = new byte[0];
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AvatarServer server = new AvatarServer(Integer.parseInt(args[0]));
        System.out.println("avatar server on http://127.0.0.1:" + server.port() + "/");
    }
}
