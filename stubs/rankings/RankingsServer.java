package rankings;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the rankings web API, on this machine: serves GET /api/rankings?uuid=<uuid> from a
 * JSON array of entries, 200 with the entry of that uuid, else 404.
 * Usage: RankingsServer port entries.json
 */
public class RankingsServer {
    public static void main(String[] args) throws IOException {
        JsonElement entries;
        try (Reader reader = Files.newBufferedReader(Path.of(args[1]))) {
            entries = JsonParser.parseReader(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/rankings", exchange -> {
            String body = "";
            for (JsonElement entry : entries.getAsJsonArray()) {
                if (exchange.getRequestURI().getQuery().equals("uuid=" + entry.getAsJsonObject().get("uuid").getAsString())) {
                    body = entry.toString();
                }
            }
            exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, body.isEmpty() ? -1 : body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
    }
}
