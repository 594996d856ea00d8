// Part of the host stand-in: Fabric Loader's client entrypoint interface ("client" in fabric.mod.json).
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
