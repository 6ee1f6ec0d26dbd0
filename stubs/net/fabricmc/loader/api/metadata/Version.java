package net.fabricmc.loader.api.metadata;

/** Stand-in for Fabric Loader's Version. */
public interface Version {
    String getFriendlyString();
}
