/*
 * Drives the creative tab server side through scripted game steps and checks what it loads, when
 * it sends snapshots to the one local client, how edits are saved or refused, and how parsed data
 * pack files wait for unbound items. Each test runs fixture commands through play(...) and then
 * reads both the server catalog and the client state. The snapshot test wraps the client receiver
 * for snapshot chunks to count them, then puts the original back, because the receiver map is
 * static and shared across tests.
 */
package com.lanlara.visual_creative_tab_editor.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanlara.visual_creative_tab_editor.GameFixture;
import com.lanlara.visual_creative_tab_editor.client.CreativeTabClientState;
import com.lanlara.visual_creative_tab_editor.data.ResourceId;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategories;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategory;
import com.lanlara.visual_creative_tab_editor.network.EditChunkPayload;
import com.lanlara.visual_creative_tab_editor.network.NativePayloadTypes;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ServerJobsTest extends GameFixture {
    private static final ResourceId BUILDING = ResourceId.parse("minecraft:building_blocks");
    private static final ResourceId INGREDIENTS = ResourceId.parse("minecraft:ingredients");

    /**
     * Reads the server's current catalog and throws if the tab has no definition; ids come back in
     * their stored order.
     */
    private static List<String> categoryIds(ResourceId tab) {
        return CreativeTabServerManager.catalog().definition(tab).orElseThrow().categories().entries().stream()
                .map(CreativeTabCategory::id).toList();
    }

    /**
     * One category holding a diamond and a gold ingot, used as an edit; the later checks show it
     * replaces the tab's categories outright, leaving only ores.
     */
    private static CreativeTabCategories ores() {
        return new CreativeTabCategories(List.of(new CreativeTabCategory("ores", Component.literal("Ores"),
                new ItemStack(Items.DIAMOND), List.of(new ItemStack(Items.DIAMOND), new ItemStack(Items.GOLD_INGOT)))));
    }

    @Test
    void dataPackDefinitionsLoadAndRejectedFileIsSkipped() {
        // Loaded definitions keep their category order, stone before wood.
        assertEquals(List.of("stone", "wood"), categoryIds(BUILDING));
        assertTrue(CreativeTabServerManager.catalog().definition(ResourceId.parse("minecraft:food_and_drinks")).isPresent());
        // ingredients.json names an unknown item.
        assertFalse(CreativeTabServerManager.catalog().definition(INGREDIENTS).isPresent());
    }

    @Test
    void snapshotGoesOutForNewPlayerFlagChangeAndCatalogChangeOnly() {
        AtomicInteger snapshots = new AtomicInteger();
        // The installed receiver is kept so the wrapper can forward to it and the finally block
        // can restore it; without that, later tests would still count through this wrapper.
        var receiver = LocalConnection.CLIENT_RECEIVERS.get(NativePayloadTypes.SNAPSHOT_CHUNK.id());
        LocalConnection.CLIENT_RECEIVERS.put(NativePayloadTypes.SNAPSHOT_CHUNK.id(), (player, payload) -> {
            snapshots.incrementAndGet();
            receiver.accept(player, payload);
        });
        try {
            // Any snapshot sent on join went out before the wrapper was installed, so plain ticks
            // must leave the count at zero.
            play("tick 3");
            assertEquals(0, snapshots.get());
            // Granting operator status changes the player's edit flag, and one tick later exactly
            // one snapshot carries it: 0 to 1.
            play("op", "tick 1");
            assertEquals(1, snapshots.get());
            assertTrue(CreativeTabClientState.canEdit());
            // A reload rebuilds the catalog, which counts as a catalog change: 1 to 2.
            play("reload", "tick 1");
            assertEquals(2, snapshots.get());
            // Losing operator status sends the third snapshot, and that snapshot clears the
            // client's edit flag.
            play("deop", "tick 1");
            assertEquals(3, snapshots.get());
            assertFalse(CreativeTabClientState.canEdit());
            // A player who leaves and joins again is new to the server; the client kept nothing of it.
            play("op", "tick 1", "rejoin");
            // Right after rejoining, the client has neither the edit flag nor the catalog until
            // the server's next tick.
            assertFalse(CreativeTabClientState.canEdit());
            assertFalse(CreativeTabClientState.catalog().definition(BUILDING).isPresent());
            play("tick 1");
            // Five in all: the op before the rejoin sent the fourth, and the rejoined player,
            // being new, gets the fifth on the next tick.
            assertEquals(5, snapshots.get());
            assertTrue(CreativeTabClientState.canEdit());
        } finally {
            LocalConnection.CLIENT_RECEIVERS.put(NativePayloadTypes.SNAPSHOT_CHUNK.id(), receiver);
        }
    }

    @Test
    void editIsSavedInTheWorldPackAndReadBackAfterRestart() throws Exception {
        // The edit must come from an operator; the next test shows a refused one.
        play("op");
        CreativeTabClientState.sendEdit(BUILDING, ores());
        assertEquals(List.of("Categories saved"), messages());
        assertEquals(List.of("ores"), categoryIds(BUILDING));
        // The edit is written into a pack folder inside the world, and that folder also gets its
        // own pack.mcmeta.
        Path saved = world.resolve("visual_creative_tab_editor/data/minecraft/creative_tabs/building_blocks.json");
        assertTrue(Files.readString(saved).contains("\"ores\""));
        assertTrue(Files.exists(world.resolve("visual_creative_tab_editor/pack.mcmeta")));
        // The client already holds the new state.
        assertEquals(List.of("ores"), CreativeTabClientState.catalog().definition(BUILDING).orElseThrow()
                .categories().entries().stream().map(CreativeTabCategory::id).toList());

        // Both a restart and a reload read the saved file back, so the edit outlives the in-memory
        // catalog.
        play("restart");
        assertEquals(List.of("ores"), categoryIds(BUILDING));
        play("reload");
        assertEquals(List.of("ores"), categoryIds(BUILDING));
        // The game's built-in pack stays selected beneath the world's packs; the pinned pack is on top.
        assertEquals(List.of("vanilla", "file/sample", "visual_creative_tab_editor/world"),
                List.copyOf(game.server().getPackRepository().getSelectedIds()));
    }

    @Test
    void editIsRefusedWithoutPermissionAndRejectedWhenTheRecordsDisagree() {
        // The player is not yet an operator here, so the edit is refused and the catalog keeps
        // stone and wood.
        CreativeTabClientState.sendEdit(BUILDING, ores());
        assertEquals(List.of("You may not edit creative tab categories"), messages());
        assertEquals(List.of("stone", "wood"), categoryIds(BUILDING));

        play("op");
        // Two categories sharing the id a are sent as one raw EditChunkPayload, bypassing
        // sendEdit, so the server's own validation must catch them.
        String duplicate = "{\"tab\":\"minecraft:building_blocks\",\"categories\":["
                + "{\"id\":\"a\",\"title\":\"A\",\"icon\":\"minecraft:stone\",\"items\":[]},"
                + "{\"id\":\"a\",\"title\":\"B\",\"icon\":\"minecraft:stone\",\"items\":[]}]}";
        ClientPlayNetworking.send(new EditChunkPayload(0, 1, duplicate.getBytes(StandardCharsets.UTF_8)));
        assertEquals(List.of("Edit rejected: Duplicate category id: a"), messages());
        assertEquals(List.of("stone", "wood"), categoryIds(BUILDING));
        // A rejected edit writes nothing; not even the world pack folder is created.
        assertFalse(Files.exists(world.resolve("visual_creative_tab_editor")));
    }

    @Test
    void parsedFilesWaitUntilEveryItemIsBound() throws Exception {
        // Replaces ingredients.json with a file naming only minecraft:stick, so the only thing
        // that can keep it out is item binding.
        Files.writeString(world.resolve("datapacks/sample/data/minecraft/creative_tabs/ingredients.json"),
                "{\"items\": [\"minecraft:stick\"]}");
        // The newly registered item is not yet bound to its components, which holds the parsed
        // files back during this reload.
        Item late = BuiltInRegistries.ITEM.register(Identifier.fromNamespaceAndPath("test", "late"), new Item());
        try {
            play("reload");
            assertFalse(CreativeTabServerManager.catalog().definition(INGREDIENTS).isPresent());
        } finally {
            // The late item is bound in finally so that a failed assertion cannot leave an unbound
            // item in the registry for later tests.
            BuiltInRegistries.ITEM.listElements().filter(holder -> holder.value() == late)
                    .forEach(Holder.Reference::bindComponents);
        }
        // One tick after binding, the held definition is applied.
        play("tick 1");
        assertTrue(CreativeTabServerManager.catalog().definition(INGREDIENTS).isPresent());
    }
}
