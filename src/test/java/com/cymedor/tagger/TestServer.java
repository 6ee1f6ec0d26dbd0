package com.cymedor.tagger;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;

/** The tests' rankings server, set as the API base: answers as a test sets, after 200 ms. */
public final class TestServer {
    private record Response(int code, String body) {
    }

    private static final Map<String, Response> RESPONSES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> REQUESTS = new ConcurrentHashMap<>();
    public static volatile String userAgent;

    static {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/api/rankings", exchange -> {
                String uuid = exchange.getRequestURI().getQuery().substring("uuid=".length());
                REQUESTS.merge(uuid, 1, Integer::sum);
                userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
                Response response = RESPONSES.getOrDefault(uuid, new Response(404, ""));
                LockSupport.parkNanos(200_000_000L);
                exchange.sendResponseHeaders(response.code(), response.body().isEmpty() ? -1 : response.body().length());
                exchange.getResponseBody().write(response.body().getBytes());
                exchange.close();
            });
            server.start();
            System.setProperty("luctiertagger.api", "http://127.0.0.1:" + server.getAddress().getPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void respond(UUID uuid, int code, String body) {
        RESPONSES.put(uuid.toString(), new Response(code, body));
    }

    public static String entry(String tier) {
        return "{\"currentTier\":\"" + tier + "\",\"peakTier\":\"HT1\",\"rankingSpot\":7,\"region\":\"EU\"}";
    }

    public static int requests(UUID uuid) {
        return REQUESTS.getOrDefault(uuid.toString(), 0);
    }
}
