// Stand-in for the game's StairBlock.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;

public class StairBlock extends Block {
    @SafeVarargs
    public StairBlock(TagKey<Block>... tags) { super(tags); }
}
