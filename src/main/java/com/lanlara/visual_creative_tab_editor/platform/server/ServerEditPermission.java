/*
 * Grants editing only to server players who hold the gamemaster command permission.
 */
package com.lanlara.visual_creative_tab_editor.platform.server;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

public final class ServerEditPermission {
    private ServerEditPermission() {
    }

    public static boolean canEdit(ServerPlayer player) {
        return player.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER);
    }
}
