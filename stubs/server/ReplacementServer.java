/*
 * Stand-in for the SDK's config server (/api.php) and log center (type1, type2), on 127.0.0.1.
 * Usage: ReplacementServer PORT CONFIG_JSON. The SDK reaches it through -Dbxsdk.server.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class ReplacementServer {
    public static final String TYPE1 = "/bxlogcenter/json/bx/v1/type1";
    public static final String TYPE2 = "/bxlogcenter/json/bx/v1/type2";

    private final HttpServer server;
    private final Map<String, BlockingQueue<String>> logs = new ConcurrentHashMap<>();

    public ReplacementServer(int port, Path config) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api.php", exchange -> answer(exchange, 200, Files.readAllBytes(config)));
        for (String path : new String[]{TYPE1, TYPE2}) {
            server.createContext(path, exchange -> {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                try {
                    String line = new JSONObject(body).getString("log");
                    System.out.println(path + " " + line);
                    logs(path).add(line);
                    answer(exchange, 200, new byte[0]);
                } catch (JSONException e) {
                    answer(exchange, 400, new byte[0]);
                }
            });
        }
        server.start();
    }

    /** The log lines received on a path, in order of arrival. */
    public BlockingQueue<String> logs(String path) {
        return logs.computeIfAbsent(path, p -> new LinkedBlockingQueue<>());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = new ReplacementServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("listening on http://127.0.0.1:" + server.getPort());
    }
}
