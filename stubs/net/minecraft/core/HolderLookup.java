// Stand-in for the game's HolderLookup: only the Provider type that reload listeners receive.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
