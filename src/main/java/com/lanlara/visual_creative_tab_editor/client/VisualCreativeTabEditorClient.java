/*
 * Binds the client's side of the protocol. Snapshot chunks and edit results from the server go to
 * the shared client state, and a lost connection clears that state, so no server's catalog or edit
 * flag carries over to the next one.
 */
package com.lanlara.visual_creative_tab_editor.client;

import com.lanlara.visual_creative_tab_editor.network.NativePayloadTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/** Client start: receives the catalog snapshots and the results of edits, and forgets them when the connection ends. */
public final class VisualCreativeTabEditorClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Chunks arrive one payload at a time, and the state assembles them itself.
        ClientPlayNetworking.registerGlobalReceiver(NativePayloadTypes.SNAPSHOT_CHUNK,
                (payload, context) -> CreativeTabClientState.receiveSnapshot(payload));
        ClientPlayNetworking.registerGlobalReceiver(NativePayloadTypes.EDIT_RESULT,
                (payload, context) -> CreativeTabClientState.receiveResult(payload));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> CreativeTabClientState.forget());
    }
}
