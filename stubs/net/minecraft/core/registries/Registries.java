// Stand-in for the game's Registries: the ids of the registries used here.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;

public final class Registries {
    public static final Identifier BLOCK = Identifier.withDefaultNamespace("block");
    public static final Identifier ITEM = Identifier.withDefaultNamespace("item");
    public static final Identifier CREATIVE_MODE_TAB = Identifier.withDefaultNamespace("creative_mode_tab");
}
