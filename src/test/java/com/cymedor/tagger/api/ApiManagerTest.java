package com.cymedor.tagger.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cymedor.tagger.LucTierTagger;
import com.cymedor.tagger.TestServer;

import java.util.UUID;
import java.util.concurrent.CompletionException;

import org.junit.jupiter.api.Test;

/** ApiManager.fetch and CachingApiManager.get, through the mod's own instance. */
class ApiManagerTest {
    @Test
    void fetchParsesTheEntryAndSendsTheModVersion() {
        UUID uuid = UUID.randomUUID();
        TestServer.respond(uuid, 200, TestServer.entry("HT3"));
        assertEquals(new TierEntry("HT3", "HT1", 7, "EU", null), LucTierTagger.API.fetch(uuid).join());
        assertEquals("LucTierTagger (v1.0.0)", TestServer.userAgent); // the version in fabric.mod.json
    }

    @Test
    void fetchMapsNotFoundRateLimitOtherCodesAndBadJson() {
        UUID unknown = UUID.randomUUID();
        TestServer.respond(unknown, 404, "");
        assertNull(LucTierTagger.API.fetch(unknown).join());
        assertFailure(429, "", RatelimitedException.class);
        assertFailure(500, "", MalformedResponseException.class);
        assertFailure(200, "{\"currentTier\":", MalformedResponseException.class);
    }

    private static void assertFailure(int code, String body, Class<? extends Throwable> type) {
        UUID uuid = UUID.randomUUID();
        TestServer.respond(uuid, code, body);
        assertInstanceOf(type, assertThrows(CompletionException.class, LucTierTagger.API.fetch(uuid)::join).getCause());
    }

    @Test
    void getAnswersAtOnceAndFetchesEachUuidOnce() throws InterruptedException {
        UUID uuid = UUID.randomUUID();
        TestServer.respond(uuid, 200, TestServer.entry("HT3"));
        for (int i = 0; i < 5; i++) {
            assertNull(LucTierTagger.API.get(uuid));
        }
        Thread.sleep(1000);
        assertEquals("HT3", LucTierTagger.API.get(uuid).currentTier());
        assertEquals(1, TestServer.requests(uuid));
    }

    @Test
    void getHoldsOffAfterRateLimitAndRetriesOtherErrors() throws InterruptedException {
        UUID limited = UUID.randomUUID();
        UUID failing = UUID.randomUUID();
        TestServer.respond(limited, 429, "");
        TestServer.respond(failing, 500, "");
        for (int i = 0; i < 2; i++) {
            assertNull(LucTierTagger.API.get(limited));
            assertNull(LucTierTagger.API.get(failing));
            Thread.sleep(1000);
        }
        assertEquals(1, TestServer.requests(limited));
        assertEquals(2, TestServer.requests(failing));
    }
}
