/*
 * Registers the mod's three network payloads when NeoForge fires its payload-registration event.
 * Snapshot chunks and edit results go from server to client. Edit chunks go from client to server,
 * and their handler passes the sending player to CreativeTabServerManager.
 */
package com.lanlara.visual_creative_tab_editor.platform.neoforge;

import com.lanlara.visual_creative_tab_editor.network.NativePayloadTypes;
import com.lanlara.visual_creative_tab_editor.server.CreativeTabServerManager;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class NeoForgePayloadRegistration {
    /**
     * Version tag given to the registrar for every payload registered below.
     */
    private static final String NETWORK_VERSION = "4";

    private NeoForgePayloadRegistration() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // Calling optional() means the connection does not require these payloads on both sides.
        PayloadRegistrar registrar = event.registrar(NETWORK_VERSION).optional();
        registrar.playToClient(NativePayloadTypes.SNAPSHOT_CHUNK, NativePayloadTypes.SNAPSHOT_CHUNK_CODEC);
        registrar.playToClient(NativePayloadTypes.EDIT_RESULT, NativePayloadTypes.EDIT_RESULT_CODEC);
        // The cast to ServerPlayer holds because a playToServer handler only runs on the server
        // side.
        registrar.playToServer(
                NativePayloadTypes.EDIT_CHUNK,
                NativePayloadTypes.EDIT_CHUNK_CODEC,
                (payload, context) ->
                        CreativeTabServerManager.handleEditChunk((ServerPlayer) context.player(), payload)
        );
    }
}
