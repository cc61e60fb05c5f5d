// Stand-in for the other mod's creative tab renderer: it finds its section row in the tab's items
// and records where, relative to the scrolled view, it would draw that row's decoration.
package dev.propulsionteam.propulsionsimulated.client;

import dev.simulated_team.simulated.registrate.simulated_tab.SimulatedCreativeTab;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.item.ItemStack;

public final class PropulsionCreativeTabRenderer {
    /** The visible row last decorated, or null when the section row is not in view. */
    public static Integer drawnRow;

    public static void render(CreativeModeInventoryScreen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        Integer row = sectionRow(List.copyOf(CreativeModeInventoryScreen.selectedTab.getDisplayItems()));
        drawnRow = null;
        if (row != null) {
            int visible = row - SimulatedCreativeTab.CURRENT_ROW;
            drawnRow = visible >= 0 && visible < 5 ? visible : null;
        }
    }

    /** The row where the tab's first run of nine empty stacks, kept for this mod's section, begins. */
    private static Integer sectionRow(List<ItemStack> items) {
        for (int start = 0; start + 9 <= items.size(); start++) {
            if (items.subList(start, start + 9).stream().allMatch(ItemStack::isEmpty)) {
                return start / 9;
            }
        }
        return null;
    }
}
