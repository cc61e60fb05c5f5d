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
import net.minecraft.world.item.CreativeModeTab.DisplayItemsGenerator;
import net.minecraft.world.item.CreativeModeTab.Row;
import net.minecraft.world.item.CreativeModeTab.Type;

/**
 * Registers just five tabs, far fewer than the game has, and puts food and ingredients in the top
 * row at columns 1 and 2, where the game places them in the bottom row.
 */
public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks"), FOOD_AND_DRINKS = key("food_and_drinks"),
            INGREDIENTS = key("ingredients"), SEARCH = key("search"), INVENTORY = key("inventory");
    private static CreativeModeTab.ItemDisplayParameters cachedParameters;

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
    }

    // Items are looked up by name when a tab is built: the tabs may be registered while Items is still loading.
    private static ItemStack stack(String name) { return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(name))); }

    // "-" is a reserved empty slot.
    private static DisplayItemsGenerator items(String names) {
        return (parameters, output) -> {
            for (String name : names.split(" ")) output.accept(name.equals("-") ? ItemStack.EMPTY : stack(name));
        };
    }

    private static void register(Registry<CreativeModeTab> registry, ResourceKey<CreativeModeTab> key, Row row, int column, String title,
                                 String icon, Type type, String background, DisplayItemsGenerator generator) {
        registry.register(key.identifier(), CreativeModeTab.builder(row, column).title(Component.translatable("itemGroup." + title))
                .icon(() -> stack(icon)).type(type).backgroundTexture(CreativeModeTab.createTextureLocation(background)).displayItems(generator).build());
    }

    public static void bootstrap(Registry<CreativeModeTab> registry) {
        register(registry, BUILDING_BLOCKS, Row.TOP, 0, "buildingBlocks", "oak_planks", Type.CATEGORY, "items", items(
                "stone stone_stairs stone_slab cobblestone cobblestone_stairs - - - - - - - - - oak_log oak_planks oak_stairs"
                + " oak_slab oak_fence spruce_planks spruce_stairs spruce_slab birch_planks white_wool red_wool"));
        register(registry, FOOD_AND_DRINKS, Row.TOP, 1, "foodAndDrink", "apple", Type.CATEGORY, "items", items("apple bread carrot cooked_beef"));
        register(registry, INGREDIENTS, Row.TOP, 2, "ingredients", "iron_ingot", Type.CATEGORY, "items", items("stick paper compass iron_ingot gold_ingot diamond"));
        register(registry, SEARCH, Row.TOP, 6, "search", "compass", Type.SEARCH, "item_search", (parameters, output) -> {
            Set<ItemStack> all = ItemStackLinkedSet.createTypeAndComponentsSet();
            tabs().stream().filter(tab -> tab.getType() == Type.CATEGORY).forEach(tab -> all.addAll(tab.getSearchTabDisplayItems()));
            all.forEach(output::accept);
        });
        register(registry, INVENTORY, Row.BOTTOM, 6, "inventory", "stone", Type.INVENTORY, "inventory", (parameters, output) -> {});
    }

    public static List<CreativeModeTab> allTabs() { return BuiltInRegistries.CREATIVE_MODE_TAB.stream().toList(); }
    public static List<CreativeModeTab> tabs() { return allTabs().stream().filter(CreativeModeTab::shouldDisplay).toList(); }

    // Category tabs first, so that the search tab collects their items.
    public static boolean tryRebuildTabContents(CreativeModeTab.ItemDisplayParameters parameters) {
        // Rebuilds only when the parameters differ by equals, whereas the game asks the cached
        // parameters whether feature flags, permissions or registries need an update.
        if (parameters.equals(cachedParameters)) return false;
        cachedParameters = parameters;
        allTabs().stream().filter(tab -> tab.getType() == Type.CATEGORY).forEach(tab -> tab.buildContents(parameters));
        allTabs().stream().filter(tab -> tab.getType() != Type.CATEGORY).forEach(tab -> tab.buildContents(parameters));
        return true;
    }
}
