// Stand-in for the game's Item: an item type named by its registry id.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public class Item {
    public String getDescriptionId() {
        return (this instanceof BlockItem ? "block." : "item.") + String.valueOf(BuiltInRegistries.ITEM.getKey(this)).replace(':', '.');
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
}
