// Stand-in for the game's RegistryAccess: the registries handed to codecs and reload listeners.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
