// Stand-in for the game's Block: a block type with the tags it is in.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    @SafeVarargs
    public Block(TagKey<Block>... tags) { this.defaultState = new BlockState(this, Set.of(tags)); }
    public final BlockState defaultBlockState() { return defaultState; }
}
