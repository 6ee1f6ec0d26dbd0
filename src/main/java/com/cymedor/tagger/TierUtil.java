/*
 * Turns a tier label into display text with a colour picked by the label. The match ignores case,
 * but the text keeps the spelling it was given.
 */
package com.cymedor.tagger;

import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_2561;

public class TierUtil {
    private TierUtil() {
        throw new UnsupportedOperationException("Cannot instantiate TierUtil");
    }

    public static class_2561 prettyTier(String tier) {
        // Locale.ROOT makes "ht3" match "HT3" under any default locale. A null tier throws here.
        int color = switch (tier.toUpperCase(Locale.ROOT)) {
            case "LT5" -> 0xA2A2A2;
            case "MT5" -> 0x7C7C7C;
            case "HT5" -> 0x585858;
            case "LT4" -> 0xB8FFF9;
            case "MT4" -> 0x7AFFF4;
            case "HT4" -> 0x33FFEE;
            case "LT3" -> 0x7C68FF;
            case "HT3" -> 0x4225FF;
            case "LT2" -> 0xFF8BF2;
            case "HT2" -> 0xFF56EC;
            case "LT1" -> 0xFF0000;
            case "HT1" -> 0xC80000;
            case "RLT2", "RHT2", "RLT1", "RHT1" -> 0xAB3B3B;
            // Any label not listed takes this fallback colour. For example, "MT3" and an empty
            // label both land here.
            default -> class_124.field_1063.method_532();
        };

        return class_2561.method_43470(tier).method_54663(color);
    }
}
