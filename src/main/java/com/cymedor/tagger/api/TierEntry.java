/*
 * Record that Gson fills from one ranking JSON object.
 */
package com.cymedor.tagger.api;

public record TierEntry(String currentTier, String peakTier, int rankingSpot, String region, String uuid) {
}
