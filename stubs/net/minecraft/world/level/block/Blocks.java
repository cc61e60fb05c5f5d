// Stand-in for the game's Blocks: the blocks behind the block items, registered by BuiltInRegistries.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;

public final class Blocks {
    /**
     * Unlike the game's Blocks, which registers each block as its field is set, this stub only
     * records blocks here and registers them in declaration order when bootstrap is called.
     */
    private static final Map<String, Block> BLOCKS = new LinkedHashMap<>();
    /**
     * The tags passed here are fixed on each block, while the game binds block tags from data
     * packs.
     */
    public static final Block STONE = b("stone", new Block()),
            COBBLESTONE = b("cobblestone", new Block()),
            STONE_STAIRS = b("stone_stairs", new StairBlock(BlockTags.STAIRS)),
            COBBLESTONE_STAIRS = b("cobblestone_stairs", new StairBlock(BlockTags.STAIRS)),
            STONE_SLAB = b("stone_slab", new Block(BlockTags.SLABS)),
            OAK_PLANKS = b("oak_planks", new Block(BlockTags.PLANKS)),
            SPRUCE_PLANKS = b("spruce_planks", new Block(BlockTags.PLANKS)),
            BIRCH_PLANKS = b("birch_planks", new Block(BlockTags.PLANKS)),
            OAK_LOG = b("oak_log", new Block(BlockTags.LOGS)),
            OAK_STAIRS = b("oak_stairs", new StairBlock(BlockTags.STAIRS)),
            SPRUCE_STAIRS = b("spruce_stairs", new StairBlock(BlockTags.STAIRS)),
            OAK_SLAB = b("oak_slab", new Block(BlockTags.SLABS)),
            SPRUCE_SLAB = b("spruce_slab", new Block(BlockTags.SLABS)),
            OAK_FENCE = b("oak_fence", new Block(BlockTags.FENCES)),
            WHITE_WOOL = b("white_wool", new Block(BlockTags.WOOL)),
            RED_WOOL = b("red_wool", new Block(BlockTags.WOOL));

    private static Block b(String name, Block block) {
        BLOCKS.put(name, block);
        return block;
    }

    public static void bootstrap(Registry<Block> registry) {
        BLOCKS.forEach((name, block) -> registry.register(Identifier.withDefaultNamespace(name), block));
    }
}
