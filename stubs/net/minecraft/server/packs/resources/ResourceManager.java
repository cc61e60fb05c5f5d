// Stand-in for the game's ResourceManager: the resources of the selected packs, top pack first.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public interface ResourceManager {
    Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter);
}
