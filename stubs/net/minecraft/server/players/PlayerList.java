// Stand-in for the game's PlayerList: the joined players and the operators; the first to join is the local client's player.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> getPlayers() { return players; }
    /**
     * Ops are held by UUID in memory only, while the game's op list also stores each op's level
     * and saves it to a file.
     */
    public void op(ServerPlayer player) { ops.add(player.getUUID()); }
    public void deop(ServerPlayer player) { ops.remove(player.getUUID()); }
    public boolean isOp(ServerPlayer player) { return ops.contains(player.getUUID()); }
    public void removeAll() { List.copyOf(players).forEach(this::remove); }

    /**
     * Only records the player, while the game's method also sets up the connection and sends the
     * join data.
     */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        if (LocalConnection.player == null) LocalConnection.player = player;
    }

    // The player's connection ends on both sides: the server's, and the client's when it is the local player.
    public void remove(ServerPlayer player) {
        players.remove(player);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ServerGamePacketListenerImpl(player), server);
        if (LocalConnection.player == player) {
            LocalConnection.player = null;
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ClientPacketListener(), Minecraft.getInstance());
        }
    }
}
