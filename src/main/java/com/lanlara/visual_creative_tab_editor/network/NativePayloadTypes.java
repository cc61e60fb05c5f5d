/*
 * Builds, once at class load, the platform payload type and stream codec for each of the three
 * packet kinds. Each type wraps the payload's own ID, converted by NativeIds.unwrap. Each codec
 * hands encoding to the payload's write method and decoding to its static decode, so the wire
 * format is defined in the payload classes. The platform registry later pairs each type with its
 * matching codec.
 */
package com.lanlara.visual_creative_tab_editor.network;

import com.lanlara.visual_creative_tab_editor.platform.registry.NativeIds;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class NativePayloadTypes {
    private NativePayloadTypes() {
    }

    /**
     * CreativeTabPayload.type() returns these same instances, which ties each outgoing payload to
     * the type registered with its codec.
     */
    public static final CustomPacketPayload.Type<EditChunkPayload> EDIT_CHUNK =
            new CustomPacketPayload.Type<>(NativeIds.unwrap(EditChunkPayload.ID));
    public static final CustomPacketPayload.Type<SnapshotChunkPayload> SNAPSHOT_CHUNK =
            new CustomPacketPayload.Type<>(NativeIds.unwrap(SnapshotChunkPayload.ID));
    public static final CustomPacketPayload.Type<EditResultPayload> EDIT_RESULT =
            new CustomPacketPayload.Type<>(NativeIds.unwrap(EditResultPayload.ID));

    /**
     * CustomPacketPayload.codec takes a member-style encoder that receives the value first and the
     * buffer second, which is why each lambda names the payload first. The buffer passed to decode
     * is a RegistryFriendlyByteBuf.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, EditChunkPayload> EDIT_CHUNK_CODEC =
            CustomPacketPayload.codec(
                    (payload, buffer) -> payload.write(buffer),
                    buffer -> EditChunkPayload.decode(buffer)
            );
    public static final StreamCodec<RegistryFriendlyByteBuf, SnapshotChunkPayload> SNAPSHOT_CHUNK_CODEC =
            CustomPacketPayload.codec(
                    (payload, buffer) -> payload.write(buffer),
                    buffer -> SnapshotChunkPayload.decode(buffer)
            );
    public static final StreamCodec<RegistryFriendlyByteBuf, EditResultPayload> EDIT_RESULT_CODEC =
            CustomPacketPayload.codec(
                    (payload, buffer) -> payload.write(buffer),
                    buffer -> EditResultPayload.decode(buffer)
            );
}
