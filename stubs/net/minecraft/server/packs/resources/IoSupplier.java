// Stand-in for the game's IoSupplier: opens a resource on demand.
package net.minecraft.server.packs.resources;

import java.io.IOException;

public interface IoSupplier<T> {
    T get() throws IOException;
}
