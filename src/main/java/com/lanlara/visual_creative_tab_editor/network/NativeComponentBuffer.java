package com.lanlara.visual_creative_tab_editor.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

/** Reads and writes components with the vanilla component stream codec. */
public final class NativeComponentBuffer {
    private NativeComponentBuffer() {
    }

    public static void write(FriendlyByteBuf buffer, Component message) {
        // The runtime object must be a RegistryFriendlyByteBuf or this throws ClassCastException.
        ComponentSerialization.STREAM_CODEC.encode(
                (RegistryFriendlyByteBuf) buffer,
                message
        );
    }

    /**
     * Reading has the same rule: only registry-aware buffers, as the payload codecs supply, can be
     * decoded.
     */
    public static Component read(FriendlyByteBuf buffer) {
        return ComponentSerialization.STREAM_CODEC.decode(
                (RegistryFriendlyByteBuf) buffer
        );
    }
}
