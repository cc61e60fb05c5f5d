/*
 * Writes the running game's server data pack format into a pack JSON object as both min_format and
 * max_format. The pack therefore declares support for exactly the current version.
 */
package com.lanlara.visual_creative_tab_editor.platform.pack;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.SharedConstants;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackFormat;

public final class NativePackMetadata {
    private NativePackMetadata() {
    }

    public static void writeFormat(JsonObject pack) {
        PackFormat format = SharedConstants.getCurrentVersion().packVersion(PackType.SERVER_DATA);
        JsonArray encoded = new JsonArray();
        encoded.add(format.major());
        encoded.add(format.minor());
        // Each key gets its own deep copy of the two-element [major, minor] array, so a later edit
        // to one entry leaves the other unchanged.
        pack.add("min_format", encoded.deepCopy());
        pack.add("max_format", encoded.deepCopy());
    }
}
