// Stand-in for the Fabric API's ClientPlayNetworking: client-side payload receivers and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return LocalConnection.CLIENT_RECEIVERS.putIfAbsent(type.id(), payload -> handler.receive((T) payload, new Context() {
            @Override
            public Minecraft client() {
                return Minecraft.getInstance();
            }

            @Override
            public LocalPlayer player() {
                return Minecraft.getInstance().player;
            }
        })) == null;
    }

    public static void send(CustomPacketPayload payload) {
        ServerPlayer player = LocalConnection.player;
        if (player == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        CustomPacketPayload received = LocalConnection.cross(LocalConnection.SERVERBOUND, payload, player.getServer().registryAccess());
        var receiver = LocalConnection.SERVER_RECEIVERS.get(payload.type().id());
        if (receiver != null) {
            receiver.accept(player, received);
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        Minecraft client();

        LocalPlayer player();
    }
}
