// Stand-in for the Fabric API's ServerPlayNetworking: server-side payload receivers and sending to a player.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return LocalConnection.SERVER_RECEIVERS.putIfAbsent(type.id(), (player, payload) -> handler.receive((T) payload, new Ctx(player))) == null;
    }

    // Only the local client's player gets it; for other players it is encoded and dropped.
    public static void send(ServerPlayer player, CustomPacketPayload payload) { LocalConnection.send(true, player, payload); }

    private record Ctx(ServerPlayer player) implements Context {}

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        ServerPlayer player();
    }
}
