/*
 * Checks what starting the game sets up: exactly the snapshot and edit-result payloads go to the
 * client and the edit chunk payload to the server, each with a receiver; the mod's reload listener
 * comes first; and the first server tick has already delivered the data pack's catalog to the
 * client. It then opens a tab, expects the editor host screen, and expects a rendered image that
 * is not empty.
 */
package com.lanlara.visual_creative_tab_editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanlara.visual_creative_tab_editor.client.CreativeTabClientState;
import com.lanlara.visual_creative_tab_editor.client.editor.CreativeTabEditorHost;
import com.lanlara.visual_creative_tab_editor.data.ResourceId;
import com.lanlara.visual_creative_tab_editor.network.NativePayloadTypes;
import com.lanlara.visual_creative_tab_editor.server.CreativeTabReloadListener;

import java.nio.file.Files;
import java.util.Set;

import net.fabricmc.fabric.api.resource.v1.DataResourceLoader;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.core.RegistryAccess;
import org.junit.jupiter.api.Test;

class StartTest extends GameFixture {
    @Test
    void startRegistersPayloadsReceiversTickAndReloadListener() throws Exception {
        assertEquals(Set.of(NativePayloadTypes.SNAPSHOT_CHUNK.id(), NativePayloadTypes.EDIT_RESULT.id()),
                LocalConnection.CLIENTBOUND.keySet());
        assertEquals(Set.of(NativePayloadTypes.EDIT_CHUNK.id()), LocalConnection.SERVERBOUND.keySet());
        // Receivers keyed exactly like the registered types means every payload has a handler and
        // no handler lacks a payload.
        assertEquals(LocalConnection.CLIENTBOUND.keySet(), LocalConnection.CLIENT_RECEIVERS.keySet());
        assertEquals(LocalConnection.SERVERBOUND.keySet(), LocalConnection.SERVER_RECEIVERS.keySet());
        // get(0) requires the mod's listener to be the first one created.
        assertInstanceOf(CreativeTabReloadListener.class,
                DataResourceLoader.get().createReloadListeners(RegistryAccess.EMPTY).get(0));
        // The tick listener sent the data pack's definitions to the client.
        assertTrue(CreativeTabClientState.catalog().definition(
                ResourceId.parse("minecraft:building_blocks")).isPresent());

        // The render line writes the PNG into the test's temporary world.
        play("open minecraft:building_blocks", "render " + world.resolve("screen.png"));
        assertInstanceOf(CreativeTabEditorHost.class, screen());
        assertTrue(Files.size(world.resolve("screen.png")) > 0);
    }
}
