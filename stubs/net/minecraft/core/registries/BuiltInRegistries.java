// Stand-in for the game's BuiltInRegistries: blocks, items and creative tabs, filled at class load.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);

    static {
        // Blocks first: Items' class load reads them; Items register (bound) into ITEM themselves.
        Blocks.bootstrap(BLOCK);
        Items.bootstrap();
        CreativeModeTabs.bootstrap(CREATIVE_MODE_TAB);
    }
}
