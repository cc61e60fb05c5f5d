// Stand-in for the game's ResourceKey: a registry id paired with an element id.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier registry, Identifier identifier) {
    public static <T> ResourceKey<T> create(Identifier registry, Identifier id) { return new ResourceKey<>(registry, id); }
}
