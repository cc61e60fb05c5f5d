/*
 * Wires the mod's common side into the Fabric lifecycle. Payload types and the server resource
 * hook are registered first. Incoming edit chunks then go to the server manager together with the
 * player who sent them. The manager's permission refresh runs at the end of every server tick, and
 * each disconnecting player is dropped from it.
 */
package com.lanlara.visual_creative_tab_editor;

import com.lanlara.visual_creative_tab_editor.network.NativePayloadTypes;
import com.lanlara.visual_creative_tab_editor.network.fabric.NativeFabricPayloadRegistry;
import com.lanlara.visual_creative_tab_editor.platform.fabric.NativeFabricServerResources;
import com.lanlara.visual_creative_tab_editor.server.CreativeTabServerManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/** Common start: payload types, the data pack listener, the edit receiver, the per-tick sync and who leaves. */
public final class VisualCreativeTabEditor implements ModInitializer {
    @Override
    public void onInitialize() {
        // Payload types are registered before the receiver below names one of them.
        NativeFabricPayloadRegistry.register();
        NativeFabricServerResources.register();
        ServerPlayNetworking.registerGlobalReceiver(NativePayloadTypes.EDIT_CHUNK,
                (payload, context) -> CreativeTabServerManager.handleEditChunk(context.player(), payload));
        ServerTickEvents.END_SERVER_TICK.register(CreativeTabServerManager::refreshEditPermissions);
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> CreativeTabServerManager.forget(handler.player));
    }
}
