/*
 * Unit tests of the data rules that run without a game: display projection of item groups with
 * folding, padding, reserved rows, a category filter and revealing; the category filter's
 * selection rules; category and grouping operations and their duplicate checks; rejection of
 * definition files that break a record's rules; and splitting and reassembly of payload chunks.
 */
package com.lanlara.visual_creative_tab_editor.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanlara.visual_creative_tab_editor.client.editor.CreativeItemGroups;
import com.lanlara.visual_creative_tab_editor.client.editor.category.CreativeCategoryFilter;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategories;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategory;
import com.lanlara.visual_creative_tab_editor.data.itemgroup.CreativeItemGroup;
import com.lanlara.visual_creative_tab_editor.data.itemgroup.CreativeItemGrouping;
import com.lanlara.visual_creative_tab_editor.network.PayloadChunks;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class RulesTest {
    private static ItemStack stack(Item item) {
        return new ItemStack(item);
    }

    private static CreativeTabCategory category(String id, Item... items) {
        // Test categories all use stone as their icon, whatever items they hold.
        return new CreativeTabCategory(id, Component.literal(id), stack(Items.STONE), List.of(items).stream().map(RulesTest::stack).toList());
    }

    private static CreativeItemGroup group(String id, Item... items) {
        // The group's icon is its first item, so at least one item must be passed.
        return new CreativeItemGroup(id, Component.literal(id), stack(items[0]), List.of(items).stream().map(RulesTest::stack).toList());
    }

    private static List<String> ids(CreativeTabCategories categories) {
        return categories.entries().stream().map(CreativeTabCategory::id).toList();
    }

    @Test
    void groupsProjectReservedRowsToggleAndReveal() {
        List<ItemStack> items = new ArrayList<>(List.of(stack(Items.STONE), stack(Items.STONE_STAIRS), stack(Items.COBBLESTONE_STAIRS)));
        // Native list: stone at 0, the two stairs at 1 and 2, nine empty slots at 3 to 11, planks
        // at 12.
        items.addAll(Collections.nCopies(9, ItemStack.EMPTY));
        items.add(stack(Items.OAK_PLANKS));
        CreativeItemGroups groups = CreativeItemGroups.forItems(CreativeItemGrouping.EMPTY, items);
        // stone, the stairs header, padding to the row's end, the reserved row, then the planks.
        assertEquals(19, groups.size());
        assertTrue(groups.isHeader(1));
        assertEquals(1, groups.displayIndex(2));
        assertEquals(9, groups.displayIndex(3));
        assertEquals(18, groups.displayIndex(12));
        CreativeTabDefinition baseline = new CreativeTabDefinition(items, CreativeTabLayout.NATIVE,
                CreativeTabCategories.EMPTY, CreativeItemGrouping.EMPTY);
        // Native row 0, where the reserved empties begin, is shown as display row 1; native row 1
        // projects to null.
        assertEquals(1, groups.projectReservedRow(0, baseline));
        assertNull(groups.projectReservedRow(1, baseline));

        groups.toggle(1, items);
        assertTrue(groups.isExpanded(1));
        // Expanded, the header keeps index 1, stone_stairs takes 2 and cobblestone_stairs 3.
        assertEquals(3, groups.displayIndex(2));
        groups.toggle(1, items);
        assertEquals(1, groups.displayIndex(2));

        groups.categoryFilter().setCategories(new CreativeTabCategories(List.of(category("wood", Items.OAK_PLANKS))));
        groups.categoryFilter().select("wood", false);
        groups.invalidate();
        groups.refresh(items);
        // With only the wood category selected, the stairs are filtered out and their display
        // index is -1.
        assertEquals(-1, groups.displayIndex(2));
        // Revealing clears the filter and expands the group.
        assertEquals(3, groups.reveal(2, items));
        assertTrue(groups.categoryFilter().allSelected());
    }

    @Test
    void categoryFilterSelectionRules() {
        CreativeCategoryFilter filter = new CreativeCategoryFilter();
        CreativeTabCategories categories = new CreativeTabCategories(List.of(category("a", Items.STONE), category("b", Items.OAK_PLANKS)));
        // setCategories reports true on a change and false when given the same categories again.
        assertTrue(filter.setCategories(categories));
        assertFalse(filter.setCategories(categories));
        filter.select("a", true);
        // After select("a", true), stone from a is excluded while planks from b and diamond, which
        // is in no category, are still included.
        assertFalse(filter.includes(stack(Items.STONE)));
        assertTrue(filter.includes(stack(Items.OAK_PLANKS)));
        assertTrue(filter.includes(stack(Items.DIAMOND)));
        // Selecting an id that is not among the categories throws.
        assertThrows(IllegalArgumentException.class, () -> filter.select("missing", false));
        filter.select("a", false);
        // The only selected category disappears: the filter shows all again.
        filter.setCategories(categories.remove("a"));
        assertTrue(filter.allSelected());
    }

    @Test
    void categoryOperations() {
        CreativeTabCategory b = category("b", Items.OAK_PLANKS);
        CreativeTabCategories categories = new CreativeTabCategories(List.of(category("a", Items.STONE, Items.COBBLESTONE), b, category("c")));
        // A move past either end stops there: a moved by 5 ends last, and by -1 it stays first.
        assertEquals(List.of("b", "c", "a"), ids(categories.move("a", 5)));
        assertEquals(List.of("a", "b", "c"), ids(categories.move("a", -1)));
        CreativeTabCategories replaced = categories.replaceItems(List.of(stack(Items.STONE)), stack(Items.DIAMOND));
        assertTrue(replaced.require("a").items().stream().anyMatch(item -> item.getItem() == Items.DIAMOND));
        // Only a holds stone, so b comes back as the same instance.
        assertSame(categories.entries().get(1), replaced.entries().get(1));
        // Putting a category with an existing id replaces it in place, keeping the order a, b, c.
        assertEquals(List.of("a", "b", "c"), ids(categories.put(category("b"))));
        assertThrows(IllegalArgumentException.class, () -> new CreativeTabCategories(List.of(b, b)));
        // A duplicate category id and a duplicate item in one category each throw.
        assertThrows(IllegalArgumentException.class, () -> category("a", Items.STONE, Items.STONE));
    }

    @Test
    void groupingOperations() {
        CreativeItemGrouping grouping = new CreativeItemGrouping(
                List.of(group("rock", Items.STONE, Items.COBBLESTONE), group("wood", Items.OAK_PLANKS)), List.of());
        CreativeItemGrouping assigned = grouping.assign(group("mixed", Items.COBBLESTONE, Items.OAK_PLANKS));
        // Cobblestone and planks move to mixed, leaving rock with only stone and wood with
        // nothing, so wood no longer appears.
        assertEquals(List.of("rock", "mixed"), assigned.groups().stream().map(CreativeItemGroup::id).toList());
        assertEquals(1, assigned.groups().get(0).itemCount());
        CreativeItemGrouping detached = grouping.detach(List.of(stack(Items.OAK_PLANKS)));
        assertEquals(1, detached.groups().size());
        // Detaching the planks empties wood, which disappears, and the planks become ungrouped.
        assertEquals(1, detached.ungrouped().size());
        CreativeItemGrouping replaced = grouping.replaceItems(List.of(stack(Items.STONE)), stack(Items.DIAMOND));
        // Stone's replacement is diamond, placed after cobblestone in the rock group.
        assertEquals(Items.DIAMOND, replaced.groups().get(0).items().get(1).getItem());
        assertThrows(IllegalArgumentException.class,
                () -> new CreativeItemGrouping(List.of(group("x", Items.STONE)), List.of(stack(Items.STONE))));
    }

    @Test
    void definitionFilesBreakingTheRecordsRulesAreRejected() {
        // The files break one rule each: an id with a space and capitals, a repeated item, a blank
        // group icon, an unknown item id.
        for (String file : List.of(
                "{\"categories\": [{\"id\": \"Bad Id\", \"title\": \"x\", \"icon\": \"minecraft:stone\"}]}",
                "{\"categories\": [{\"id\": \"a\", \"title\": \"x\", \"icon\": \"minecraft:stone\", \"items\": [\"minecraft:stone\", \"minecraft:stone\"]}]}",
                "{\"groups\": [{\"id\": \"a\", \"title\": \"x\", \"icon\": \"\", \"items\": [\"minecraft:stone\"]}]}",
                "{\"items\": [\"minecraft:stone\", \"minecraft:unobtainium\"]}")) {
            assertThrows(IllegalArgumentException.class, () -> CreativeTabJson.definition(JsonParser.parseString(file).getAsJsonObject()), file);
        }
        CreativeTabDefinition definition = CreativeTabJson.definition(JsonParser.parseString(
                "{\"items\": [\"minecraft:stone\", \"\"], \"page\": 2}").getAsJsonObject());
        // An empty item string becomes an empty stack at its position.
        assertTrue(definition.items().get(1).isEmpty());
        assertEquals(new CreativeTabLayout(ResourceId.parse("minecraft:a"), 2),
                definition.layout().orElse(new CreativeTabLayout(ResourceId.parse("minecraft:a"), 0)));
    }

    @Test
    void chunksComeBackTogetherOnlyInOrder() {
        byte[] message = new byte[40000];
        // A non-zero last byte makes a lost or misplaced tail show up in the comparison.
        message[39999] = 7;
        List<byte[]> chunks = PayloadChunks.split(message);
        assertEquals(3, chunks.size());
        PayloadChunks.Assembler assembler = new PayloadChunks.Assembler();
        // Until the last chunk arrives, accept returns null.
        assertNull(assembler.accept(0, 3, chunks.get(0)));
        assertNull(assembler.accept(1, 3, chunks.get(1)));
        assertArrayEquals(message, assembler.accept(2, 3, chunks.get(2)));
        // Sending the last chunk again after the message is complete throws.
        assertThrows(IllegalArgumentException.class, () -> assembler.accept(2, 3, chunks.get(2)));
        // Even an empty message gives one chunk, so a receiver always gets a count of at least 1.
        assertEquals(1, PayloadChunks.split(new byte[0]).size());
    }
}
