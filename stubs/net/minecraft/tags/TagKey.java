// Stand-in for the game's TagKey: a tag's registry and id.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier registry, Identifier location) {
    public static <T> TagKey<T> create(Identifier registry, Identifier location) { return new TagKey<>(registry, location); }
}
