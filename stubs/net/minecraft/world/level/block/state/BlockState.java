// Stand-in for the game's BlockState: here only its block and the block's tags.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class BlockState {
    private final Block block;
    private final Set<TagKey<Block>> tags;

    public BlockState(Block block, Set<TagKey<Block>> tags) {
        this.block = block;
        this.tags = tags;
    }

    public boolean is(TagKey<Block> tag) { return tags.contains(tag); }
}
