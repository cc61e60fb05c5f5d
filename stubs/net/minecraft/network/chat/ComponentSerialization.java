// Stand-in for the game's ComponentSerialization: the stream codec for components.
package net.minecraft.network.chat;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Unlike the game's codec, which encodes components through their data codec, this stub uses its
 * own layout. A translatable argument that is not a component is written as its String.valueOf
 * text, so a number comes back as a string.
 */
public final class ComponentSerialization {
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = StreamCodec.of(
            ComponentSerialization::write, ComponentSerialization::read);

    // Literal: false, text. Translatable: true, key, argument count, each argument as a component or as text.
    private static void write(RegistryFriendlyByteBuf buffer, Component component) {
        MutableComponent value = component.copy();
        buffer.writeBoolean(value.args != null).writeUtf(value.text);
        if (value.args == null) return;
        buffer.writeVarInt(value.args.length);
        for (Object arg : value.args) {
            buffer.writeBoolean(arg instanceof Component);
            if (arg instanceof Component argument) write(buffer, argument);
            else buffer.writeUtf(String.valueOf(arg));
        }
    }

    private static Component read(RegistryFriendlyByteBuf buffer) {
        boolean translatable = buffer.readBoolean();
        String text = buffer.readUtf();
        if (!translatable) return Component.literal(text);
        Object[] args = new Object[buffer.readVarInt()];
        for (int i = 0; i < args.length; i++) args[i] = buffer.readBoolean() ? read(buffer) : buffer.readUtf();
        return Component.translatable(text, args);
    }
}
