// Stand-in for the Fabric API's ServerPlayNetworking: server-side payload receivers and sending to a player.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return LocalConnection.SERVER_RECEIVERS.putIfAbsent(type.id(), (player, payload) -> handler.receive((T) payload, new Context() {
            @Override
            public ServerPlayer player() {
                return player;
            }

            @Override
            public MinecraftServer server() {
                return player.getServer();
            }
        })) == null;
    }

    // Only the local client's player has a client to receive; for other players the payload is encoded and dropped.
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        CustomPacketPayload received = LocalConnection.cross(LocalConnection.CLIENTBOUND, payload, player.getServer().registryAccess());
        var receiver = LocalConnection.CLIENT_RECEIVERS.get(payload.type().id());
        if (player == LocalConnection.player && receiver != null) {
            receiver.accept(received);
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        ServerPlayer player();

        MinecraftServer server();
    }
}
