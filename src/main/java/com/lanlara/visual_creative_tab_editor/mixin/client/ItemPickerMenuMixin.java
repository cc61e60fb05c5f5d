package com.lanlara.visual_creative_tab_editor.mixin.client;

import com.lanlara.visual_creative_tab_editor.client.editor.CreativeItemGroups;
import com.lanlara.visual_creative_tab_editor.client.editor.CreativeModeItemPickerMenuVirtualTail;
import com.lanlara.visual_creative_tab_editor.client.editor.inventory.CreativeMenuItemList;
import com.lanlara.visual_creative_tab_editor.data.CreativeTabDefinition;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategories;
import com.lanlara.visual_creative_tab_editor.data.itemgroup.CreativeItemGrouping;
import com.lanlara.visual_creative_tab_editor.runtime.CreativeTabRuntime;

import java.util.Optional;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The picker's rows show the grouped and filtered projection of its items; the menu's own paging
 * and scrolling arithmetic runs unchanged on the projection's size.
 */
@Mixin(CreativeModeInventoryScreen.ItemPickerMenu.class)
public abstract class ItemPickerMenuMixin implements CreativeModeItemPickerMenuVirtualTail {
    @Shadow
    @Final
    @Mutable
    public NonNullList<ItemStack> items;

    @Unique
    private final CreativeItemGroups visualCreativeTabEditor$groups = new CreativeItemGroups();

    /** Any change to the items, whoever makes it, invalidates the projection. */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void visualCreativeTabEditor$wrapItems(CallbackInfo callback) {
        this.items = new CreativeMenuItemList(this.items, this.visualCreativeTabEditor$groups::invalidate);
    }

    /** Brings the projection up to date with the selected tab, its definition and the items. */
    @Override
    public CreativeItemGroups visualCreativeTabEditor$itemGroups() {
        CreativeItemGroups groups = this.visualCreativeTabEditor$groups;
        CreativeModeTab tab = CreativeModeInventoryScreen.selectedTab;
        if (tab != null) {
            if (groups.tab() != tab) {
                groups.selectTab(tab);
            }
            Optional<CreativeTabDefinition> definition = CreativeTabRuntime.definition(tab);
            groups.setGrouping(definition.map(CreativeTabDefinition::grouping).orElse(CreativeItemGrouping.EMPTY));
            if (groups.categoryFilter().setCategories(definition.map(CreativeTabDefinition::categories)
                    .orElse(CreativeTabCategories.EMPTY))) {
                groups.invalidate();
            }
        }
        groups.refresh(this.items);
        return groups;
    }

    /** Rows, scrolling and the visible window count the projection's entries, not the items. */
    @Redirect(method = {"scrollTo", "calculateRowCount", "canScroll"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/core/NonNullList;size()I"))
    private int visualCreativeTabEditor$projectedSize(NonNullList<ItemStack> items) {
        return this.visualCreativeTabEditor$itemGroups().size();
    }

    /** Each slot shows the projected entry; the size check before it has refreshed the projection. */
    @Redirect(method = "scrollTo",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/core/NonNullList;get(I)Ljava/lang/Object;"))
    private Object visualCreativeTabEditor$projectedStack(NonNullList<ItemStack> items, int index) {
        CreativeItemGroups groups = this.visualCreativeTabEditor$groups;
        // Without a projection, display and source indices are the same.
        return groups.hasProjection() ? groups.displayStack(index, items) : items.get(index);
    }
}
