/*
 * Defines the closed set of the mod's custom packets, each of which exposes its own id and writes
 * itself to a buffer. Because the interface is sealed, type() can switch exhaustively over the
 * permitted subtypes with no default branch.
 */
package com.lanlara.visual_creative_tab_editor.network;

import com.lanlara.visual_creative_tab_editor.data.ResourceId;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public sealed interface CreativeTabPayload extends CustomPacketPayload permits EditChunkPayload, SnapshotChunkPayload, EditResultPayload {
    ResourceId payloadId();

    void write(FriendlyByteBuf buffer);

    @Override
    default Type<? extends CustomPacketPayload> type() {
        // Adding a permitted subtype stops this switch from compiling until a matching case is
        // added.
        return switch (this) {
            case EditChunkPayload ignored -> NativePayloadTypes.EDIT_CHUNK;
            case SnapshotChunkPayload ignored -> NativePayloadTypes.SNAPSHOT_CHUNK;
            case EditResultPayload ignored -> NativePayloadTypes.EDIT_RESULT;
        };
    }
}
