// Stand-in for the game's ServerPlayer: a named (offline) player, with the permissions of its op level.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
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
    public UUID getUUID() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
    public Component getName() { return Component.literal(name); }
    public String getScoreboardName() { return name; }
    @Override public String toString() { return "ServerPlayer[" + name + "]"; }

    public PermissionSet permissions() {
        int level = server.getPlayerList().isOp(this) ? server.getOperatorUserPermissionLevel() : 0;
        return permission -> level >= permission.level();
    }

    // Only the local client's player has a chat to show it.
    public void sendSystemMessage(Component message) {
        if (LocalConnection.player == this && Minecraft.getInstance().player != null) Minecraft.getInstance().player.displayClientMessage(message.copy(), false);
    }
}
