package net.fabricmc.loader.api.metadata;

/** Stand-in for Fabric Loader's ModMetadata. */
public interface ModMetadata {
    Version getVersion();
}
