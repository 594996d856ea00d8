// Part of the host stand-in: Fabric Loader's common entrypoint interface ("main" in fabric.mod.json).
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
