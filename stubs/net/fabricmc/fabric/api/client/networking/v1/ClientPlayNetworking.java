// Stand-in for the Fabric API's ClientPlayNetworking: client-side payload receivers and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return LocalConnection.CLIENT_RECEIVERS.putIfAbsent(type.id(), (player, payload) -> handler.receive((T) payload, new Ctx())) == null;
    }

    public static void send(CustomPacketPayload payload) {
        if (LocalConnection.player == null) throw new IllegalStateException("Cannot send packets when not in game!");
        LocalConnection.send(false, LocalConnection.player, payload);
    }

    /**
     * This stub's context is empty, unlike Fabric's, which supplies the client, player and
     * response sender.
     */
    private record Ctx() implements Context {}

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {}
}
