// Stand-in for the game's ServerPlayer: a named (offline) player, with the permissions of its op level.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.permissions.PermissionSet;

public class ServerPlayer {
    private final MinecraftServer server;
    private final String name;

    public ServerPlayer(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public MinecraftServer getServer() { return server; }
    /**
     * Derives the id from the name the way offline mode does, while the game's player takes it
     * from its profile.
     */
    public UUID getUUID() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
    @Override public String toString() { return "ServerPlayer[" + name + "]"; }

    public PermissionSet permissions() {
        int level = server.getPlayerList().isOp(this) ? server.getOperatorUserPermissionLevel() : 0;
        return permission -> level >= permission.level();
    }
}
