// Stand-in for the game's PackSource: where a pack came from.
package net.minecraft.server.packs.repository;

public enum PackSource { DEFAULT, BUILT_IN, WORLD }
