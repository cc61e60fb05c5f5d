package com.lanlara.visual_creative_tab_editor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanlara.visual_creative_tab_editor.GameFixture;
import com.lanlara.visual_creative_tab_editor.data.ResourceId;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategory;
import com.lanlara.visual_creative_tab_editor.server.CreativeTabServerManager;

import java.util.List;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.input.PreeditEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import org.junit.jupiter.api.Test;

class CategoryEditingTest extends GameFixture {
    private static final String NEW = "click 105 179", RENAME = "click 176 179", DELETE = "click 247 179",
            ADD = "click 318 179", REMOVE = "click 105 199", UP = "click 176 199", DOWN = "click 247 199";

    private static List<String> categories() {
        return categories("minecraft:building_blocks");
    }

    private static List<String> categories(String tab) {
        return CreativeTabServerManager.catalog().definition(ResourceId.parse(tab)).orElseThrow()
                .categories().entries().stream()
                .map(category -> category.title().getString() + category.items().stream()
                        .map(item -> BuiltInRegistries.ITEM.getKey(item.getItem()).getPath()).toList())
                .toList();
    }

    @Test
    void gameMasterEditsCategoriesThroughTheScreen() {
        play("op", "tick 1", "open minecraft:building_blocks", slot(0, 0, "shift"), slot(3, 0, "shift"));
        // The sidebar's create button, then a typed title. The box keeps its text across a snapshot, and
        // takes a drag (the cursor to the start) and the text that an input method composes.
        play("click 109 41", "type cks", "reload", "tick 1");
        screen().mouseDragged(new MouseButtonEvent(137, 120, new MouseButtonInfo(0, 0)), 0, 0);
        screen().preeditUpdated(new PreeditEvent("Ro", 2));
        assertTrue(frame(0, 0).contains("text Rocks"));
        play("type Ro", "key enter");
        assertEquals(List.of("Stone[stone, stone_stairs, stone_slab, cobblestone, cobblestone_stairs]",
                "Wood[oak_log, oak_planks, oak_stairs, oak_slab, spruce_planks]", "Rocks[stone, cobblestone]"), categories());
        assertEquals(List.of("Categories saved"), messages());

        // In the browser: focus Rocks (third row), move it up, rename it, take the selection out and back.
        play("click 340 172", "click 200 106", UP);
        assertEquals("Rocks[stone, cobblestone]", categories().get(1));
        play(DOWN, RENAME, "key backspace", "key backspace", "type ss", "key enter");
        assertEquals("Rocss[stone, cobblestone]", categories().get(2));
        play(REMOVE);
        assertEquals("Rocss[]", categories().get(2));
        play(ADD);
        assertEquals("Rocss[stone, cobblestone]", categories().get(2));
        play(NEW, "key escape", DELETE);
        assertEquals(2, categories().size());
        // A sidebar entry focuses the browser's row.
        play("click 342 221", "click 104 94", "click 340 172", DELETE);
        assertEquals(List.of("Wood[oak_log, oak_planks, oak_stairs, oak_slab, spruce_planks]"), categories());

        // Until the next snapshot the client still offers the edit; the server refuses it.
        messages();
        play("deop", "click 200 62", DELETE);
        assertEquals(List.of("You may not edit creative tab categories"), messages());
        // With the flag gone no action edits.
        play("tick 1", DELETE, "click 109 41", "type X", "key enter");
        assertEquals(1, categories().size());
        assertEquals(List.of(), messages());
    }

    @Test
    void theSelectionStaysWithTheTabItWasMadeIn() {
        // Stone is selected; the next page's button, right after opening, selects the food tab.
        play("op", "tick 1", "open minecraft:building_blocks", slot(0, 0, "shift"), "click 305 8", "click 109 41", "type Snacks", "key enter");
        assertEquals(List.of("Snacks[]"), categories("minecraft:food_and_drinks"));
    }

    @Test
    void aTakenIdGetsANumber() {
        // A title whose id is taken gets the next free number.
        play("op", "tick 1", "open minecraft:building_blocks", "click 109 41", "type stone", "key enter");
        assertEquals(List.of("stone", "wood", "stone_2"), CreativeTabServerManager.catalog()
                .definition(ResourceId.parse("minecraft:building_blocks")).orElseThrow().categories().entries().stream()
                .map(CreativeTabCategory::id).toList());
    }
}
