// Stand-in for the game's BlockTags: the block family tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/**
 * Only a few of the game's block tags are defined here; the game's class has many more.
 */
public final class BlockTags {
    public static final TagKey<Block> STAIRS = create("stairs"),
            SLABS = create("slabs"),
            WALLS = create("walls"),
            FENCES = create("fences"),
            FENCE_GATES = create("fence_gates"),
            DOORS = create("doors"),
            TRAPDOORS = create("trapdoors"),
            BUTTONS = create("buttons"),
            PRESSURE_PLATES = create("pressure_plates"),
            BEDS = create("beds"),
            WOOL = create("wool"),
            WOOL_CARPETS = create("wool_carpets"),
            PLANKS = create("planks"),
            LOGS = create("logs"),
            LEAVES = create("leaves"),
            CANDLES = create("candles");

    private static TagKey<Block> create(String name) {
        return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
    }
}
