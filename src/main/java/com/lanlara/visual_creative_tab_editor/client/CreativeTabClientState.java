package com.lanlara.visual_creative_tab_editor.client;

import com.lanlara.visual_creative_tab_editor.client.platform.NativeScreenLifecycle;
import com.lanlara.visual_creative_tab_editor.data.CreativeTabCatalog;
import com.lanlara.visual_creative_tab_editor.data.CreativeTabDefinition;
import com.lanlara.visual_creative_tab_editor.data.CreativeTabJson;
import com.lanlara.visual_creative_tab_editor.data.ResourceId;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategories;
import com.lanlara.visual_creative_tab_editor.network.EditChunkPayload;
import com.lanlara.visual_creative_tab_editor.network.EditResultPayload;
import com.lanlara.visual_creative_tab_editor.network.PayloadChunks;
import com.lanlara.visual_creative_tab_editor.network.SnapshotChunkPayload;
import com.lanlara.visual_creative_tab_editor.runtime.CreativeTabRuntime;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;

/** What this client knows of the server's tabs, and the edits it sends back. */
public final class CreativeTabClientState {
    private static final PayloadChunks.Assembler SNAPSHOT = new PayloadChunks.Assembler();
    private static CreativeTabCatalog catalog = CreativeTabCatalog.EMPTY;
    private static CreativeTabCatalog base = CreativeTabCatalog.EMPTY;
    private static boolean canEdit;

    private CreativeTabClientState() {
    }

    /** Once the last chunk is in, the new catalog is applied to the tabs and to an open creative screen. */
    public static void receiveSnapshot(SnapshotChunkPayload payload) {
        byte[] message = SNAPSHOT.accept(payload.index(), payload.count(), payload.data());
        if (message == null) {
            return;
        }
        catalog = CreativeTabJson.catalog(JsonParser.parseString(new String(message, StandardCharsets.UTF_8)).getAsJsonObject());
        canEdit = payload.canEdit();
        CreativeTabRuntime.rebuild();
        // Re-running the screen's layout selects its tab again, which refills the menu from the
        // rebuilt contents.
        if (Minecraft.getInstance().screen instanceof CreativeModeInventoryScreen screen) {
            NativeScreenLifecycle.refresh(screen);
        }
    }

    /** Nothing of a server stays once its connection ends: its catalog, the edit flag and the tabs' contents. */
    public static void forget() {
        catalog = CreativeTabCatalog.EMPTY;
        canEdit = false;
        CreativeTabRuntime.rebuild();
    }

    public static void receiveResult(EditResultPayload payload) {
        if (Minecraft.getInstance().player != null) {
            Minecraft.getInstance().player.displayClientMessage(payload.message(), false);
        }
    }

    public static CreativeTabCatalog catalog() {
        return catalog;
    }

    public static boolean canEdit() {
        return canEdit;
    }

    /** Each tab as the game itself builds it, before the server's items are put in. */
    public static CreativeTabCatalog baseCatalog() {
        return base;
    }

    public static void recordBase(ResourceId id, CreativeTabDefinition definition) {
        base = base.with(id, definition);
    }

    /** Sends the tab's new categories; the server answers with a result and, if saved, a snapshot. */
    public static void sendEdit(ResourceId tab, CreativeTabCategories categories) {
        JsonObject edit = new JsonObject();
        edit.addProperty("tab", tab.toString());
        edit.add("categories", CreativeTabJson.categories(categories));
        List<byte[]> chunks = PayloadChunks.split(edit.toString().getBytes(StandardCharsets.UTF_8));
        for (int index = 0; index < chunks.size(); index++) {
            ClientPlayNetworking.send(new EditChunkPayload(index, chunks.size(), chunks.get(index)));
        }
    }
}
