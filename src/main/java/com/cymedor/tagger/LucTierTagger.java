/*
 * Holds the mod's shared state: a version string read once from the loader metadata for the mod id
 * "luctiertagger", and one caching API client. The client is built from
 * class_310.method_1551().method_1487() as its proxy and class_156.method_55473() as its executor.
 * Static initialisers run top to bottom, so VERSION is set before API is created. The class cannot
 * be instantiated.
 */
package com.cymedor.tagger;

import com.cymedor.tagger.api.CachingApiManager;
import com.mojang.logging.LogUtils;

import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.class_156;
import net.minecraft.class_310;

import org.slf4j.Logger;

public class LucTierTagger {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static String VERSION;

    static {
        Optional<ModContainer> container = FabricLoader.getInstance().getModContainer("luctiertagger");
        if (container.isEmpty()) {
            LOGGER.warn("Couldn't find our own mod!");
            // When the mod id is not found, the version falls back to a placeholder, so the user
            // agent still builds.
            VERSION = "<unknown>";
        } else {
            ModMetadata meta = container.get().getMetadata();
            VERSION = meta.getVersion().getFriendlyString();
        }
    }

    /**
     * This is declared after the static block so that VERSION is already set when ApiManager's
     * USER_AGENT reads it during class loading.
     */
    public static final CachingApiManager API = new CachingApiManager(class_310.method_1551().method_1487(), class_156.method_55473());


    private LucTierTagger() {
        throw new UnsupportedOperationException("Cannot instantiate LucTierTagger");
    }
}
