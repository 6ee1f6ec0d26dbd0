package com.cymedor.tagger.api;

import com.mojang.logging.LogUtils;

import java.net.Proxy;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

// entry point for the API.
// answers immediately from the latest data fetched and refreshes missing or expired entries in the background.
public class CachingApiManager extends ApiManager {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * How long a found entry is kept before it is refreshed.
     */
    private static final Duration CACHE_DURATION = Duration.of(5L, ChronoUnit.MINUTES);

    private record CacheEntry(@Nullable TierEntry entry, Instant expiryTime) {
        public boolean isExpired() {
            return expiryTime.isBefore(Instant.now());
        }
    }

    private final Map<UUID, CacheEntry> cache = new HashMap<>();
    private final Set<UUID> currentFetches = new HashSet<>();

    public CachingApiManager(Proxy proxy, ExecutorService ioExecutor) {
        super(proxy, ioExecutor);
    }

    /**
     * Never blocks on the network. Returns the last cached value, even an expired one, or null. A
     * missing or expired entry starts a background refresh.
     */
    public TierEntry get(UUID uuid) {
        synchronized (cache) {
            CacheEntry cached = cache.get(uuid);
            if (cached == null || cached.isExpired()) {
                // we need to fetch its data - missing or expired. start this fetch.
                scheduleFetch(uuid);
            }

            // return this value or null - because we don't have it cached
            return cached == null ? null : cached.entry;
        }
    }

    /**
     * At most one fetch per UUID is in flight. currentFetches dedupes; every completion path
     * removes the UUID so later refreshes can run.
     */
    private void scheduleFetch(UUID uuid) {
        Instant now = Instant.now();
        synchronized (currentFetches) {
            if (!currentFetches.add(uuid)) {
                // we're already fetching this user!
                return;
            }
        }

        fetch(uuid).whenComplete((entry, exc) -> {
            // exceptions thrown by the async supplier arrive wrapped
            Throwable cause = exc instanceof CompletionException && exc.getCause() != null ? exc.getCause() : exc;
            if (cause == null) {
                synchronized (cache) {
                    // Expiry counts from when the fetch was scheduled, not when it finished.
                    Instant expiryTime = now.plus(CACHE_DURATION);
                    cache.put(uuid, new CacheEntry(entry, expiryTime));
                }
                synchronized (currentFetches) {
                    currentFetches.remove(uuid);
                }

                return;
            } else if (cause instanceof MalformedResponseException) {
                LOGGER.error("API returned invalid data to us", cause);
            } else if (cause instanceof RatelimitedException) {
                // On rate limit, cache an empty entry for 20 seconds so repeated lookups stop
                // re-requesting. It also replaces any older stale value with null.
                Instant expiryTime = now.plus(20L, ChronoUnit.SECONDS);
                synchronized (cache) {
                    cache.put(uuid, new CacheEntry(null, expiryTime));
                }
            } else {
                LOGGER.error("there was an error contacting the API", cause);
            }

            synchronized (currentFetches) {
                currentFetches.remove(uuid);
            }
        });
    }
}
