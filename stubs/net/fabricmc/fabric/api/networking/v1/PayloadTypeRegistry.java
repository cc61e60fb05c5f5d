// Stand-in for the Fabric API's PayloadTypeRegistry: the codec of each payload type, per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class PayloadTypeRegistry<B extends FriendlyByteBuf> {
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> PLAY_S2C = new PayloadTypeRegistry<>(LocalConnection.CLIENTBOUND),
            PLAY_C2S = new PayloadTypeRegistry<>(LocalConnection.SERVERBOUND);
    private final Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs;

    private PayloadTypeRegistry(Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs) { this.codecs = codecs; }
    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> clientboundPlay() { return PLAY_S2C; }
    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> serverboundPlay() { return PLAY_C2S; }

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
        if (codecs.putIfAbsent(type.id(), (StreamCodec<? super RegistryFriendlyByteBuf, ?>) (Object) codec) != null) {
            throw new IllegalArgumentException("Packet type " + type + " is already registered!");
        }
    }
}
