/*
 * Converts between the game's Identifier and the mod's ResourceId by boxing the Identifier in a
 * Handle record that ResourceId carries. Each factory method builds or parses an Identifier and
 * then passes it through wrap.
 */
package com.lanlara.visual_creative_tab_editor.platform.registry;

import com.lanlara.visual_creative_tab_editor.data.ResourceId;

import net.minecraft.resources.Identifier;

public final class NativeIds {
    private NativeIds() {
    }

    public record Handle(Identifier value) {
    }

    /**
     * A null Identifier gives a null ResourceId, so tryParse returns null for text that is not a
     * valid identifier.
     */
    public static ResourceId wrap(Identifier value) {
        return value == null ? null : new ResourceId(new Handle(value));
    }

    /**
     * There is no null pass-through here, so a null ResourceId throws.
     */
    public static Identifier unwrap(ResourceId value) {
        return value.handle().value();
    }

    public static ResourceId create(String namespace, String path) {
        return wrap(Identifier.fromNamespaceAndPath(namespace, path));
    }

    public static ResourceId parse(String value) {
        return wrap(Identifier.parse(value));
    }

    public static ResourceId tryParse(String value) {
        return wrap(Identifier.tryParse(value));
    }
}
