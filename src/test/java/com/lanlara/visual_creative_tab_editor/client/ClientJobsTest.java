/*
 * Plays the client editor on the sample packs' building blocks, food and search tabs and checks
 * what the grid, tooltips and sprites show. The tests cover folding similar items under a group
 * header and unfolding it by a click, the grouping switch in the config file, items from
 * definitions replacing a tab's own, filtering by the sidebar and the category browser, hover
 * while the browser is open, paging and scrolling of both, and a defined page and background. Each
 * starts from a fresh world through GameFixture and reads the result through row, frame and
 * tooltips.
 */
package com.lanlara.visual_creative_tab_editor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanlara.visual_creative_tab_editor.GameFixture;
import com.lanlara.visual_creative_tab_editor.data.ResourceId;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategories;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategory;

import dev.propulsionteam.propulsionsimulated.client.PropulsionCreativeTabRenderer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ClientJobsTest extends GameFixture {
    @Test
    void similarItemsFoldAndAHeaderClickUnfoldsThem() {
        play("open minecraft:building_blocks");
        // Folded, column 1 is the stairs header standing for stone_stairs and cobblestone_stairs,
        // and the row ends after cobblestone because padding fills it.
        assertEquals(List.of("stone", "stone_stairs", "stone_slab", "cobblestone", ".", ".", ".", ".", "."), row(0));
        // The defined planks group shows its own icon.
        assertEquals(List.of("oak_log", "birch_planks", "oak_stairs", "oak_slab", "oak_fence", "white_wool", ".", ".", "."), row(2));
        // Clicking the header at column 1 keeps the header and inserts its two members after it,
        // pushing stone_slab and cobblestone to columns 4 and 5.
        play(slot(1, 0));
        assertEquals(List.of("stone", "stone_stairs", "stone_stairs", "cobblestone_stairs", "stone_slab", "cobblestone", ".", ".", "."), row(0));
        // A second click folds the group again, so stone_slab returns to column 2.
        play(slot(1, 0));
        assertEquals("stone_slab", row(0).get(2));
    }

    private List<String> tooltips(int mouseX, int mouseY) {
        // Keeps only the tooltip entries of a frame drawn with the mouse at that point.
        return frame(mouseX, mouseY).stream().filter(drawn -> drawn.startsWith("tooltip ")).toList();
    }

    @Test
    void headerTooltipIsTheGroupTitle() {
        play("open minecraft:building_blocks");
        // 151, 78 is slot(1, 0), the stairs header; 151, 114 is column 1 of row 2, the planks
        // header; 133, 78 is the plain stone slot, whose tooltip is its translation key here.
        assertEquals(List.of("tooltip Stairs"), tooltips(151, 78));
        assertEquals(List.of("tooltip All Planks"), tooltips(151, 114));
        assertEquals(List.of("tooltip block.minecraft.stone"), tooltips(133, 78));
    }

    @Test
    void theGroupSpritesShipWithTheMod() {
        play("open minecraft:building_blocks", slot(1, 0));
        // Collects the path of each sprite in the mod's namespace drawn while a group is expanded.
        Set<String> sprites = frame(0, 0).stream().filter(drawn -> drawn.startsWith("sprite visual_creative_tab_editor:"))
                .map(drawn -> drawn.substring("sprite visual_creative_tab_editor:".length())).collect(Collectors.toSet());
        assertEquals(Set.of("item_group/icon_slot", "item_group/item_slot", "item_group/plus", "item_group/minus"), sprites);
        // Each drawn sprite needs a PNG at that path on the classpath.
        sprites.forEach(sprite -> assertNotNull(getClass().getResource("/assets/visual_creative_tab_editor/textures/gui/sprites/" + sprite + ".png")));
    }

    @Test
    void groupingFollowsTheConfigFileWhileTheScreenIsOpen() throws Exception {
        play("open minecraft:building_blocks");
        Path config = Files.createDirectories(world.resolve("config")).resolve("visual_creative_tab_editor.properties");
        // With grouping turned off, show redraws the open screen as the flat list,
        // cobblestone_stairs included.
        Files.writeString(config, "groupSimilarItems=false\n");
        play("show");
        assertEquals(List.of("stone", "stone_stairs", "stone_slab", "cobblestone", "cobblestone_stairs", ".", ".", ".", "."), row(0));
        Files.delete(config);
        // Without the file grouping is on again, so after the header click cobblestone_stairs sits
        // at column 3 behind the header and stone_stairs.
        play("show", slot(1, 0));
        assertEquals("cobblestone_stairs", row(0).get(3));
    }

    @Test
    void definedItemsReplaceTheTabsOwnAndReachSearch() {
        play("open minecraft:food_and_drinks");
        // The food tab shows its definition's items, diamond included, in place of its own.
        assertEquals(List.of("bread", "cooked_beef", "apple", "carrot", "diamond", ".", ".", ".", "."), row(0));
        play("open minecraft:search");
        // The same defined items appear in the search tab, on its second row.
        assertEquals(List.of("cooked_beef", "apple", "carrot", "diamond", "stick", "paper", "compass", "iron_ingot", "gold_ingot"), row(1));
    }

    @Test
    void sidebarAndBrowserFilterTheGrid() {
        // After the sidebar click the filtered grid no longer reaches a third row.
        play("open minecraft:building_blocks", "click 104 94");
        assertEquals(List.of(".", ".", ".", ".", ".", ".", ".", ".", "."), row(2));
        play("click 104 150");
        assertEquals(List.of("oak_fence", "spruce_stairs", "spruce_slab", "birch_planks", "white_wool", ".", ".", ".", "."), row(1));
        // Row 2 again starts with oak_log, as in the unfiltered grid.
        play("click 104 66");
        assertEquals("oak_log", row(2).get(0));
        // The browser: the launcher, the wood row's checkbox, then "All".
        play("click 340 172", "click 80 84");
        assertEquals(List.of("oak_log", "birch_planks", "oak_stairs", "oak_slab", ".", ".", ".", ".", "."), row(1));
        play("click 141 40", "click 342 221");
        assertEquals("stone", row(0).get(0));
        // Collapsed, the rail takes no clicks; a row the browser selects shows it again.
        play("click 102 23", "click 104 94");
        assertEquals("oak_log", row(2).get(0));
        play("click 340 172", "click 200 84", "click 342 221", "click 104 94");
        assertEquals("stone", row(0).get(0));
    }

    @Test
    void whileTheBrowserIsOpenOnlyItHasHover() {
        play("open minecraft:building_blocks", "click 340 172");
        // The rail's "Next page" button and a slot lie beneath the panel; the Stone row is the panel's own.
        assertEquals(List.of(), tooltips(100, 180));
        assertEquals(List.of("tooltip Stone"), tooltips(140, 62));
    }

    @Test
    void sidebarAndBrowserPageAndScroll() {
        List<CreativeTabCategory> categories = new ArrayList<>();
        // Seven categories c1 to c7, each holding only its icon item.
        List.of(Items.STONE, Items.COBBLESTONE, Items.OAK_LOG, Items.OAK_FENCE, Items.WHITE_WOOL, Items.RED_WOOL, Items.BIRCH_PLANKS)
                .forEach(item -> categories.add(new CreativeTabCategory("c" + (categories.size() + 1),
                        Component.literal("c"), new ItemStack(item), List.of(new ItemStack(item)))));
        play("op");
        // The op line comes first, because the server drops edits from players without the edit
        // flag.
        CreativeTabClientState.sendEdit(ResourceId.parse("minecraft:building_blocks"), new CreativeTabCategories(categories));
        // Nine entries in four rows: the next page starts at c4, the last page at c5.
        play("open minecraft:building_blocks", "click 100 180", "click 104 66");
        assertEquals("oak_fence", row(1).get(0));
        play("click 100 180", "click 104 66");
        assertEquals("white_wool", row(1).get(0));
        // A wheel turn up on the rail pages back: c1 is on the second row.
        play("scroll 104 100 1", "scroll 104 100 1", "click 104 94");
        assertEquals("stone", row(0).get(0));
        // The browser shows five rows while editing and scrolls one row a turn.
        play("click 340 172", "scroll 200 100 -1", "click 80 62");
        assertEquals("cobblestone", row(0).get(0));
        // Three long scrolls reach the end of the browser list, where the row at 150 selects
        // birch_planks.
        play("scroll 200 100 -5", "scroll 200 100 -5", "scroll 200 100 -5", "click 80 150");
        assertEquals("birch_planks", row(1).get(0));
    }

    @Test
    void definedPageAndBackgroundTakeEffect() {
        play("open minecraft:food_and_drinks");
        assertEquals("blit minecraft:textures/gui/container/creative_inventory/tab_kitchen.png",
                frame(0, 0).stream().filter(drawn -> drawn.startsWith("blit ")).findFirst().orElseThrow());
        // The definition's page puts the food tab on page 1 of 2.
        assertEquals(1, screen().getCurrentPage());
        assertEquals(2, screen().getPageCount());
    }

    @Test
    void compatRowFollowsTheProjection() {
        play("open minecraft:building_blocks", "render " + world.resolve("a.png"));
        // The tab's reserved row starts in native row 0; folded and realigned it is shown as row 1.
        assertEquals(1, PropulsionCreativeTabRenderer.drawnRow);
        play(slot(1, 0), "render " + world.resolve("b.png"));
        assertEquals(1, PropulsionCreativeTabRenderer.drawnRow);
        assertTrue(Files.exists(world.resolve("b.png")));
    }
}
