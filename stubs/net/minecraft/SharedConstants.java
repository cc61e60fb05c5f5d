// Stand-in for the game's SharedConstants: the running version, data format 88.0.
package net.minecraft;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackFormat;

public final class SharedConstants {
    public static WorldVersion getCurrentVersion() {
        return type -> type == PackType.SERVER_DATA ? new PackFormat(88, 0) : new PackFormat(69, 0);
    }
}
