package com.cymedor.tagger;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TierUtilTest {
    @Test
    void colorsByUpperCasedTierAndKeepsTheText() {
        assertEquals("{#4225FF ht3}", TierUtil.prettyTier("ht3").toString());
        assertEquals("{#555555 XT9}", TierUtil.prettyTier("XT9").toString());
    }
}
