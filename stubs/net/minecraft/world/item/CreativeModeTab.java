// Stand-in for the game's CreativeModeTab: a tab with a title, icon, position and generated contents.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.fabricmc.fabric.impl.creativetab.FabricCreativeModeTabImpl;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class CreativeModeTab implements FabricCreativeModeTabImpl {
    private final Builder builder;
    private ItemStack iconItemStack;
    private Collection<ItemStack> displayItems = new ArrayList<>();
    private Set<ItemStack> displayItemsSearchTab = ItemStackLinkedSet.createTypeAndComponentsSet();
    private int fabric_page;

    CreativeModeTab(Builder builder) { this.builder = builder; }

    public static Builder builder(Row row, int column) { return new Builder(row, column); }

    public static Identifier createTextureLocation(String name) {
        return Identifier.withDefaultNamespace("textures/gui/container/creative_inventory/tab_" + name + ".png");
    }

    public Component getDisplayName() { return builder.title; }
    public Identifier getBackgroundTexture() { return builder.backgroundTexture; }
    public Row row() { return builder.row; }
    public int column() { return builder.column; }
    public Type getType() { return builder.type; }
    public Collection<ItemStack> getDisplayItems() { return displayItems; }
    public Collection<ItemStack> getSearchTabDisplayItems() { return displayItemsSearchTab; }
    public boolean shouldDisplay() { return builder.type != Type.CATEGORY || !displayItems.isEmpty(); }
    @Override public int fabric_getPage() { return fabric_page; }
    @Override public void fabric_setPage(int page) { fabric_page = page; }
    @Override public String toString() { return "CreativeModeTab[" + builder.title.getString() + "]"; }

    public ItemStack getIconItem() {
        if (iconItemStack == null) iconItemStack = builder.icon.get();
        return iconItemStack;
    }

    // Empty stacks are kept in the display items (reserved slots) but not in the search items.
    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        Set<ItemStack> search = ItemStackLinkedSet.createTypeAndComponentsSet();
        // Accepts stacks of any count, including empty ones, and accepts repeats, while the game's
        // builder throws unless a stack's count is exactly one or when the same stack is added
        // twice.
        builder.displayItems.accept(parameters, stack -> {
            items.add(stack);
            if (!stack.isEmpty()) search.add(stack);
        });
        displayItems = items;
        displayItemsSearchTab = search;
    }

    public enum Row { TOP, BOTTOM }

    public enum Type { CATEGORY, INVENTORY, HOTBAR, SEARCH }

    public record ItemDisplayParameters(boolean hasPermissions) {}

    public interface Output {
        void accept(ItemStack stack);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private final Row row;
        private final int column;
        private Component title = Component.empty();
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItems = (parameters, output) -> {};
        private Type type = Type.CATEGORY;
        private Identifier backgroundTexture = createTextureLocation("items");

        Builder(Row row, int column) {
            this.row = row;
            this.column = column;
        }

        public Builder title(Component title) { this.title = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.displayItems = generator; return this; }
        public Builder type(Type type) { this.type = type; return this; }
        public Builder backgroundTexture(Identifier texture) { this.backgroundTexture = texture; return this; }
        /**
         * Builds without checks, while the game's builder refuses inventory and hotbar tabs that
         * were given a display items generator.
         */
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
