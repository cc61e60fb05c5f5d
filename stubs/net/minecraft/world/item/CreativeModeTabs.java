// Stand-in for the game's CreativeModeTabs: a few vanilla tabs and the rebuild of their contents.
package net.minecraft.world.item;

import java.util.List;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = key("food_and_drinks");
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = key("ingredients");
    public static final ResourceKey<CreativeModeTab> SEARCH = key("search");
    public static final ResourceKey<CreativeModeTab> INVENTORY = key("inventory");
    private static CreativeModeTab.ItemDisplayParameters cachedParameters;

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
    }

    private static void register(Registry<CreativeModeTab> registry, ResourceKey<CreativeModeTab> key, CreativeModeTab.Row row,
                                 int column, String title, String icon, CreativeModeTab.Type type, String background,
                                 CreativeModeTab.DisplayItemsGenerator generator) {
        registry.register(key.identifier(), CreativeModeTab.builder(row, column).title(Component.translatable("itemGroup." + title))
                .icon(() -> stack(icon)).type(type).backgroundTexture(CreativeModeTab.createTextureLocation(background))
                .displayItems(generator).build());
    }

    // Items are looked up when the tab is built, as the tabs may be registered while Items is still loading.
    private static ItemStack stack(String name) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(name)));
    }

    private static CreativeModeTab.DisplayItemsGenerator items(String items) {
        return (parameters, output) -> {
            for (String name : items.split(" ")) output.accept(name.equals("-") ? ItemStack.EMPTY : stack(name));
        };
    }

    public static void bootstrap(Registry<CreativeModeTab> registry) {
        CreativeModeTab.Type category = CreativeModeTab.Type.CATEGORY;
        CreativeModeTab.Row top = CreativeModeTab.Row.TOP;
        // A reserved empty row separates the stone and the wood sections.
        register(registry, BUILDING_BLOCKS, top, 0, "buildingBlocks", "oak_planks", category, "items", items(
                "stone stone_stairs stone_slab cobblestone cobblestone_stairs - - - - - - - - - oak_log oak_planks oak_stairs"
                + " oak_slab oak_fence spruce_planks spruce_stairs spruce_slab birch_planks white_wool red_wool"));
        register(registry, FOOD_AND_DRINKS, top, 1, "foodAndDrink", "apple", category, "items", items("apple bread carrot cooked_beef"));
        register(registry, INGREDIENTS, top, 2, "ingredients", "iron_ingot", category, "items",
                items("stick paper compass iron_ingot gold_ingot diamond"));
        register(registry, SEARCH, top, 6, "search", "compass", CreativeModeTab.Type.SEARCH, "item_search", (parameters, output) -> {
            Set<ItemStack> all = ItemStackLinkedSet.createTypeAndComponentsSet();
            for (CreativeModeTab tab : tabs()) {
                if (tab.getType() == CreativeModeTab.Type.CATEGORY) all.addAll(tab.getSearchTabDisplayItems());
            }
            all.forEach(output::accept);
        });
        register(registry, INVENTORY, CreativeModeTab.Row.BOTTOM, 6, "inventory", "stone", CreativeModeTab.Type.INVENTORY,
                "inventory", (parameters, output) -> {});
    }

    public static List<CreativeModeTab> allTabs() { return BuiltInRegistries.CREATIVE_MODE_TAB.stream().toList(); }
    public static List<CreativeModeTab> tabs() { return allTabs().stream().filter(CreativeModeTab::shouldDisplay).toList(); }
    public static CreativeModeTab searchTab() { return BuiltInRegistries.CREATIVE_MODE_TAB.getValueOrThrow(SEARCH); }

    // Category tabs first, so that the search tab collects their items.
    public static boolean tryRebuildTabContents(CreativeModeTab.ItemDisplayParameters parameters) {
        if (parameters.equals(cachedParameters)) return false;
        cachedParameters = parameters;
        allTabs().stream().filter(tab -> tab.getType() == CreativeModeTab.Type.CATEGORY).forEach(tab -> tab.buildContents(parameters));
        allTabs().stream().filter(tab -> tab.getType() != CreativeModeTab.Type.CATEGORY).forEach(tab -> tab.buildContents(parameters));
        return true;
    }
}
