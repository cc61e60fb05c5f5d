// Stand-in for the game's PlayerList: the joined players and the operators; the first to join is the local client's player.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public List<ServerPlayer> getPlayers() { return players; }
    public void op(ServerPlayer player) { ops.add(player.getUUID()); }
    public void deop(ServerPlayer player) { ops.remove(player.getUUID()); }
    public boolean isOp(ServerPlayer player) { return ops.contains(player.getUUID()); }
    public void removeAll() { List.copyOf(players).forEach(this::remove); }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        if (LocalConnection.player == null) LocalConnection.player = player;
    }

    public void remove(ServerPlayer player) {
        players.remove(player);
        if (LocalConnection.player == player) LocalConnection.player = null;
    }
}
