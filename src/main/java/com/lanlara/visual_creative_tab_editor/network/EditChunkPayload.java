/*
 * Wire form of one chunk of a split edit message: index and count as VarInts, then the chunk's
 * bytes as a length-prefixed array.
 */
package com.lanlara.visual_creative_tab_editor.network;

import com.lanlara.visual_creative_tab_editor.BuildInfo;
import com.lanlara.visual_creative_tab_editor.data.ResourceId;

import net.minecraft.network.FriendlyByteBuf;

/** One chunk of a category edit: the tab and its new categories. */
public record EditChunkPayload(int index, int count, byte[] data) implements CreativeTabPayload {
    public static final ResourceId ID = ResourceId.fromNamespaceAndPath(BuildInfo.MOD_ID, "edit_chunk");

    public static EditChunkPayload decode(FriendlyByteBuf buffer) {
        // Reads the fields in exactly the order write puts them, so changing either side alone
        // breaks decoding.
        return new EditChunkPayload(buffer.readVarInt(), buffer.readVarInt(), buffer.readByteArray());
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeVarInt(index);
        buffer.writeVarInt(count);
        buffer.writeByteArray(data);
    }

    @Override
    public ResourceId payloadId() {
        return ID;
    }
}
