// Stand-in for the game's PackFormat: a major.minor pack format.
package net.minecraft.server.packs.metadata.pack;

public record PackFormat(int major, int minor) {
}
