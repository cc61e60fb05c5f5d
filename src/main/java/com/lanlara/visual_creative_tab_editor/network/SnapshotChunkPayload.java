/*
 * Wire form of one chunk of a player's catalog snapshot. The flag saying whether that player may
 * edit is sent first, then the index, the count and the chunk's bytes.
 */
package com.lanlara.visual_creative_tab_editor.network;

import com.lanlara.visual_creative_tab_editor.BuildInfo;
import com.lanlara.visual_creative_tab_editor.data.ResourceId;

import net.minecraft.network.FriendlyByteBuf;

/** One chunk of the server's catalog for one player, with that player's edit flag. */
public record SnapshotChunkPayload(boolean canEdit, int index, int count, byte[] data) implements CreativeTabPayload {
    public static final ResourceId ID = ResourceId.fromNamespaceAndPath(BuildInfo.MOD_ID, "snapshot_chunk");

    public static SnapshotChunkPayload decode(FriendlyByteBuf buffer) {
        // Reads the flag, index, count and bytes in the order write emits them; each chunk carries
        // its own copy of the flag.
        return new SnapshotChunkPayload(buffer.readBoolean(), buffer.readVarInt(), buffer.readVarInt(), buffer.readByteArray());
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeBoolean(canEdit);
        buffer.writeVarInt(index);
        buffer.writeVarInt(count);
        buffer.writeByteArray(data);
    }

    @Override
    public ResourceId payloadId() {
        return ID;
    }
}
