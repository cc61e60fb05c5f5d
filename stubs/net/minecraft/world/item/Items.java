// Stand-in for the game's Items: a few vanilla items, registered and bound at class load.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    /**
     * Air here is a plain Item with no block behind it, whereas the game registers air as an
     * AirItem for the air block.
     */
    public static final Item AIR = register("air", new Item()),
            STONE = register(Blocks.STONE),
            COBBLESTONE = register(Blocks.COBBLESTONE),
            STONE_STAIRS = register(Blocks.STONE_STAIRS),
            COBBLESTONE_STAIRS = register(Blocks.COBBLESTONE_STAIRS),
            STONE_SLAB = register(Blocks.STONE_SLAB),
            OAK_PLANKS = register(Blocks.OAK_PLANKS),
            SPRUCE_PLANKS = register(Blocks.SPRUCE_PLANKS),
            BIRCH_PLANKS = register(Blocks.BIRCH_PLANKS),
            OAK_LOG = register(Blocks.OAK_LOG),
            OAK_STAIRS = register(Blocks.OAK_STAIRS),
            SPRUCE_STAIRS = register(Blocks.SPRUCE_STAIRS),
            OAK_SLAB = register(Blocks.OAK_SLAB),
            SPRUCE_SLAB = register(Blocks.SPRUCE_SLAB),
            OAK_FENCE = register(Blocks.OAK_FENCE),
            WHITE_WOOL = register(Blocks.WHITE_WOOL),
            RED_WOOL = register(Blocks.RED_WOOL),
            COMPASS = register("compass", new Item()),
            PAPER = register("paper", new Item()),
            STICK = register("stick", new Item()),
            DIAMOND = register("diamond", new Item()),
            IRON_INGOT = register("iron_ingot", new Item()),
            GOLD_INGOT = register("gold_ingot", new Item()),
            APPLE = register("apple", new Item()),
            BREAD = register("bread", new Item()),
            CARROT = register("carrot", new Item()),
            COOKED_BEEF = register("cooked_beef", new Item());

    public static void bootstrap() {}

    private static Item register(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block));
    }

    private static Item register(String name, Item item) {
        BuiltInRegistries.ITEM.registerForHolder(Identifier.withDefaultNamespace(name), item).bindComponents();
        return item;
    }
}
