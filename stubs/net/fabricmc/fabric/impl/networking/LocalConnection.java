// Stand-in for the Fabric API's networking internals: the in-process connection between the server and the one client.
package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public final class LocalConnection {
    public static final Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ?>> CLIENTBOUND = new HashMap<>(), SERVERBOUND = new HashMap<>();
    // Receivers by payload id; the client's ignore the player argument.
    public static final Map<Identifier, BiConsumer<ServerPlayer, CustomPacketPayload>> CLIENT_RECEIVERS = new HashMap<>(), SERVER_RECEIVERS = new HashMap<>();
    // The server player the local client plays as, set when it joins.
    public static ServerPlayer player;

    // Encodes the payload with the codec registered for its type in this direction, decodes it and hands it to the other side's receiver.
    @SuppressWarnings("unchecked")
    public static void send(boolean clientbound, ServerPlayer player, CustomPacketPayload payload) {
        Identifier id = payload.type().id();
        var codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) (clientbound ? CLIENTBOUND : SERVERBOUND).get(id);
        if (codec == null) throw new IllegalArgumentException("Payload type " + id + " is not registered in this direction");
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(player.getServer().registryAccess());
        codec.encode(buffer, payload);
        CustomPacketPayload received = codec.decode(new RegistryFriendlyByteBuf(buffer.array(), buffer.registryAccess()));
        var receiver = (clientbound ? CLIENT_RECEIVERS : SERVER_RECEIVERS).get(id);
        if (receiver != null && player == LocalConnection.player) receiver.accept(player, received);
    }
}
