// Stand-in for the Fabric API's networking internals: the in-process connection between the server and the one client.
package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public final class LocalConnection {
    public static final Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ?>> CLIENTBOUND = new HashMap<>();
    public static final Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ?>> SERVERBOUND = new HashMap<>();
    public static final Map<Identifier, Consumer<CustomPacketPayload>> CLIENT_RECEIVERS = new HashMap<>();
    public static final Map<Identifier, BiConsumer<ServerPlayer, CustomPacketPayload>> SERVER_RECEIVERS = new HashMap<>();
    // The server player the local client plays as, set when it joins.
    public static ServerPlayer player;

    private LocalConnection() {
    }

    // Encodes the payload with the codec registered for its type and direction, then decodes it from the bytes.
    @SuppressWarnings("unchecked")
    public static CustomPacketPayload cross(Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs,
                                            CustomPacketPayload payload, RegistryAccess registries) {
        var codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) codecs.get(payload.type().id());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.type().id() + " is not registered in this direction");
        }
        RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf(registries);
        codec.encode(out, payload);
        RegistryFriendlyByteBuf in = new RegistryFriendlyByteBuf(out.array(), registries);
        CustomPacketPayload decoded = codec.decode(in);
        if (in.readableBytes() != 0) {
            throw new IllegalStateException("Payload " + payload.type().id() + " left " + in.readableBytes() + " bytes unread");
        }
        return decoded;
    }
}
