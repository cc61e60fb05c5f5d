// Stand-in for the game's Items: a few vanilla items, registered and bound at class load.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", new Item());
    public static final Item STONE = register(Blocks.STONE);
    public static final Item COBBLESTONE = register(Blocks.COBBLESTONE);
    public static final Item STONE_STAIRS = register(Blocks.STONE_STAIRS);
    public static final Item COBBLESTONE_STAIRS = register(Blocks.COBBLESTONE_STAIRS);
    public static final Item STONE_SLAB = register(Blocks.STONE_SLAB);
    public static final Item OAK_PLANKS = register(Blocks.OAK_PLANKS);
    public static final Item SPRUCE_PLANKS = register(Blocks.SPRUCE_PLANKS);
    public static final Item BIRCH_PLANKS = register(Blocks.BIRCH_PLANKS);
    public static final Item OAK_LOG = register(Blocks.OAK_LOG);
    public static final Item OAK_STAIRS = register(Blocks.OAK_STAIRS);
    public static final Item SPRUCE_STAIRS = register(Blocks.SPRUCE_STAIRS);
    public static final Item OAK_SLAB = register(Blocks.OAK_SLAB);
    public static final Item SPRUCE_SLAB = register(Blocks.SPRUCE_SLAB);
    public static final Item OAK_FENCE = register(Blocks.OAK_FENCE);
    public static final Item WHITE_WOOL = register(Blocks.WHITE_WOOL);
    public static final Item RED_WOOL = register(Blocks.RED_WOOL);
    public static final Item COMPASS = register("compass", new Item());
    public static final Item PAPER = register("paper", new Item());
    public static final Item STICK = register("stick", new Item());
    public static final Item DIAMOND = register("diamond", new Item());
    public static final Item IRON_INGOT = register("iron_ingot", new Item());
    public static final Item GOLD_INGOT = register("gold_ingot", new Item());
    public static final Item APPLE = register("apple", new Item());
    public static final Item BREAD = register("bread", new Item());
    public static final Item CARROT = register("carrot", new Item());
    public static final Item COOKED_BEEF = register("cooked_beef", new Item());

    public static void bootstrap() {}

    private static Item register(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block));
    }

    private static Item register(String name, Item item) {
        BuiltInRegistries.ITEM.registerForHolder(Identifier.withDefaultNamespace(name), item).bindComponents();
        return item;
    }
}
