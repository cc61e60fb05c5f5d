/*
 * Wire form of the server's answer to an edit: a boolean for success, then the message text
 * component written through NativeComponentBuffer.
 */
package com.lanlara.visual_creative_tab_editor.network;

import com.lanlara.visual_creative_tab_editor.BuildInfo;
import com.lanlara.visual_creative_tab_editor.data.ResourceId;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

/** Tells the editing player whether the edit was saved, and why not. */
public record EditResultPayload(boolean success, Component message) implements CreativeTabPayload {
    public static final ResourceId ID = ResourceId.fromNamespaceAndPath(BuildInfo.MOD_ID, "edit_result");

    public static EditResultPayload decode(FriendlyByteBuf buffer) {
        // Field order matches write, with the boolean first and then the component, so the two
        // must change together.
        return new EditResultPayload(buffer.readBoolean(), NativeComponentBuffer.read(buffer));
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeBoolean(success);
        NativeComponentBuffer.write(buffer, message);
    }

    @Override
    public ResourceId payloadId() {
        return ID;
    }
}
