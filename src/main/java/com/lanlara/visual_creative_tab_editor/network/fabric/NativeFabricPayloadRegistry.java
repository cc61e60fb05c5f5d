/*
 * Registers the three payload codecs with Fabric's play-phase networking. Snapshot chunks and edit
 * results are registered for the server-to-client direction, and edit chunks for client-to-server.
 */
package com.lanlara.visual_creative_tab_editor.network.fabric;

import com.lanlara.visual_creative_tab_editor.network.NativePayloadTypes;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class NativeFabricPayloadRegistry {
    private NativeFabricPayloadRegistry() {
    }

    /**
     * Each type is registered for one direction only, so there is no codec for sending it the
     * other way.
     */
    public static void register() {
        PayloadTypeRegistry.clientboundPlay().register(
                NativePayloadTypes.SNAPSHOT_CHUNK,
                NativePayloadTypes.SNAPSHOT_CHUNK_CODEC
        );
        PayloadTypeRegistry.serverboundPlay().register(
                NativePayloadTypes.EDIT_CHUNK,
                NativePayloadTypes.EDIT_CHUNK_CODEC
        );
        PayloadTypeRegistry.clientboundPlay().register(
                NativePayloadTypes.EDIT_RESULT,
                NativePayloadTypes.EDIT_RESULT_CODEC
        );
    }
}
