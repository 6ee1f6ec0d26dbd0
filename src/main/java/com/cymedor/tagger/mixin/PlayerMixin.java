/*
 * Wraps method_5476 on class_1657 so its text is prefixed with the player's current tier and a " |
 * " separator. The lookup goes through the shared caching client and returns at once. Until a
 * background fetch for the player has stored an entry, it yields null, and the text comes back
 * unchanged.
 */
package com.cymedor.tagger.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.cymedor.tagger.LucTierTagger;
import com.cymedor.tagger.TierUtil;
import com.cymedor.tagger.api.TierEntry;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1657.class)
public abstract class PlayerMixin extends class_1309 {
    protected PlayerMixin(class_1299<? extends class_1309> entityType, class_1937 level) {
        super(entityType, level);
    }

    @WrapMethod(method = "method_5476")
    private class_2561 luctiertagger_wrapDisplayName(Operation<class_2561> original) {
        class_2561 ret = original.call();

        // field_6021 is used as the UUID cache key.
        TierEntry entry = LucTierTagger.API.get(this.field_6021);
        // Null covers several cases: no entry fetched yet, a 404, or a rate-limit placeholder.
        if (entry == null) {
            return ret;
        }

        class_2561 tierFlair = TierUtil.prettyTier(entry.currentTier());
        // For example, tier "HT3" and name N give "HT3 | N".
        return class_2561.method_43473()
                .method_10852(tierFlair)
                .method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1063))
                .method_10852(ret);
    }
}
