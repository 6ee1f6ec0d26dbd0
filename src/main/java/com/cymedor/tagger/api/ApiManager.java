/*
 * Looks up one player's ranking with an HTTP GET on the supplied executor, through the supplied
 * proxy. It decodes the JSON body into a TierEntry. The base URL is chosen once at class load: the
 * system property luctiertagger.api is used when it parses, otherwise the built-in default. The
 * future completes with the entry, or with null on a 404. It fails with RatelimitedException on a
 * 429, with MalformedResponseException on another code or bad JSON, and with a RuntimeException on
 * I/O errors.
 */
package com.cymedor.tagger.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cymedor.tagger.LucTierTagger;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class ApiManager {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static final URL API_BASE;
    /**
     * This must sit above the static block that reads it, because static fields initialise in
     * textual order. createUrl turns a malformed literal into an IllegalStateException.
     */
    private static final URL DEFAULT_API_BASE = createUrl("https://api.rankings.example");
    private static final Gson GSON = new Gson();

    public static final String USER_AGENT = "LucTierTagger (v" + LucTierTagger.VERSION + ")";

    private final Proxy proxy;
    private final ExecutorService ioExecutor;

    static {
        URL baseUrl = DEFAULT_API_BASE;
        // The property is read only at class load, so setting it later has no effect.
        String base = System.getProperty("luctiertagger.api");
        if (base != null) {
            try {
                baseUrl = new URI(base).toURL();
            } catch (MalformedURLException | URISyntaxException | IllegalArgumentException e) {
                // An unparsable value is logged, and the default is kept rather than failing class
                // loading.
                LOGGER.error("The provided API base {} is invalid - the default will be used", base, e);
            }
        }

        API_BASE = baseUrl;
    }

    public ApiManager(Proxy proxy, ExecutorService ioExecutor) {
        this.proxy = proxy;
        this.ioExecutor = ioExecutor;
    }

    private static URL createUrl(String s) {
        try {
            return URI.create(s).toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public CompletableFuture<@Nullable TierEntry> fetch(UUID uuid) {
        return CompletableFuture.supplyAsync(() -> {
            URL url = createUrl(API_BASE + "/api/rankings?uuid=" + uuid);
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection(proxy);
                connection.setInstanceFollowRedirects(true);
                connection.setRequestProperty("User-Agent", USER_AGENT);

                // Calling getResponseCode sends the request and blocks this executor thread until
                // headers arrive.
                int code = connection.getResponseCode();
                if (code == 404) {
                    return null;  // no data
                } else if (code == 429) {
                    throw new RatelimitedException();
                } else if (code != 200) {
                    throw new MalformedResponseException("Unexpected response code " + code);
                }

                // try-with-resources closes the stream once the body has been parsed or has failed
                // to parse.
                try (InputStream is = connection.getInputStream()) {
                    // we should get a json object.
                    Reader reader = new InputStreamReader(is);
                    try {
                        return GSON.fromJson(reader, TierEntry.class);
                    } catch (JsonSyntaxException e) {
                        throw new MalformedResponseException("API returned invalid JSON on a 200 code", e);
                    }
                }
            } catch (IOException e) {
                // supplyAsync wraps this in a CompletionException, so callers see the I/O error as
                // its cause's cause.
                throw new RuntimeException("failed to connect to api", e);
            }
        }, ioExecutor);
    }
}
