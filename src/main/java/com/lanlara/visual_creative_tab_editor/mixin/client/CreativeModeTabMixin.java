/*
 * Hooks the game's creative tab so that, each time it finishes building its contents,
 * CreativeTabRuntime gets the tab and the display parameters and may swap in other contents. The
 * swap goes through the CreativeTabContents interface. Its replace method overwrites both shadowed
 * collections: the items the tab shows and the items it adds to search.
 */
package com.lanlara.visual_creative_tab_editor.mixin.client;

import com.lanlara.visual_creative_tab_editor.platform.item.StackData;
import com.lanlara.visual_creative_tab_editor.runtime.CreativeTabContents;
import com.lanlara.visual_creative_tab_editor.runtime.CreativeTabRuntime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreativeModeTab.class)
public abstract class CreativeModeTabMixin implements CreativeTabContents {
    @Shadow
    private Collection<ItemStack> displayItems;
    @Shadow
    private Set<ItemStack> displayItemsSearchTab;

    /** At TAIL, so the runtime first sees the contents the game built. */
    @Inject(method = "buildContents", at = @At("TAIL"))
    private void visualCreativeTabEditor$applyRuntime(CreativeModeTab.ItemDisplayParameters parameters, CallbackInfo callback) {
        // Goes through the interface method, so this hook and any outside caller reach the runtime
        // the same way.
        this.visualCreativeTabEditor$applyRegisteredContents(parameters);
    }

    @Override
    public void visualCreativeTabEditor$applyRegisteredContents(CreativeModeTab.ItemDisplayParameters parameters) {
        CreativeTabRuntime.apply((CreativeModeTab) (Object) this, parameters);
    }

    @Override
    public void visualCreativeTabEditor$replaceContents(Collection<ItemStack> contents, Collection<ItemStack> searchContents) {
        // A list, because empty stacks keep the slots of reserved rows in the display items.
        this.displayItems = new ArrayList<>(contents);
        Set<ItemStack> search = StackData.set();
        // Empty stacks are dropped here, so the row padding kept in the display list never reaches
        // search.
        searchContents.stream().filter(stack -> !stack.isEmpty()).forEach(search::add);
        this.displayItemsSearchTab = search;
    }
}
