/*
 * Converts tab definitions and whole catalogs between records and Gson trees, in both directions.
 * Reading builds ItemStacks by looking item ids up in the item registry, and it throws
 * IllegalArgumentException for an id that is not registered. Writing turns each stack back into
 * its registry key only, so stack counts and other stack data are not kept. Missing arrays read as
 * empty, but a group or category entry must have its id, title and icon keys. Categories have
 * their own pair of methods, so an edit can carry just one tab's categories.
 */
package com.lanlara.visual_creative_tab_editor.data;

import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategories;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategory;
import com.lanlara.visual_creative_tab_editor.data.itemgroup.CreativeItemGroup;
import com.lanlara.visual_creative_tab_editor.data.itemgroup.CreativeItemGrouping;
import com.lanlara.visual_creative_tab_editor.platform.registry.NativeIds;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * The JSON form of tab definitions, shared by data pack files, the saved world pack and the
 * network. Items are item ids; "" is an empty stack. Every rule of the records applies on reading.
 */
public final class CreativeTabJson {
    private CreativeTabJson() {
    }

    /**
     * Only the top-level items array maps "" to an empty stack. In groups, categories and
     * ungrouped, every string is looked up as an item id.
     */
    public static CreativeTabDefinition definition(JsonObject json) {
        List<ItemStack> items = new ArrayList<>();
        for (JsonElement item : array(json, "items")) {
            items.add(item.getAsString().isEmpty() ? ItemStack.EMPTY : stack(item.getAsString()));
        }
        // An absent key becomes a null field, not a default, so CreativeTabLayout.orElse can fill
        // it in later.
        CreativeTabLayout layout = new CreativeTabLayout(
                json.has("background") ? ResourceId.parse(json.get("background").getAsString()) : null,
                json.has("page") ? json.get("page").getAsInt() : null);
        List<CreativeItemGroup> groups = new ArrayList<>();
        for (JsonElement group : array(json, "groups")) {
            JsonObject entry = group.getAsJsonObject();
            groups.add(new CreativeItemGroup(entry.get("id").getAsString(), title(entry),
                    icon(entry), stacks(array(entry, "items"))));
        }
        return new CreativeTabDefinition(items, layout, categories(array(json, "categories")),
                new CreativeItemGrouping(groups, stacks(array(json, "ungrouped"))));
    }

    /**
     * Null layout values are written as absent keys, so reading the result back yields the same
     * nulls.
     */
    public static JsonObject definition(CreativeTabDefinition definition) {
        JsonObject json = new JsonObject();
        JsonArray items = new JsonArray();
        // Example: items [stone, EMPTY] are written as ["minecraft:stone", ""].
        definition.items().forEach(item -> items.add(item.isEmpty() ? "" : id(item)));
        json.add("items", items);
        if (definition.layout().background() != null) {
            json.addProperty("background", definition.layout().background().toString());
        }
        if (definition.layout().page() != null) {
            json.addProperty("page", definition.layout().page());
        }
        json.add("categories", categories(definition.categories()));
        JsonArray groups = new JsonArray();
        for (CreativeItemGroup group : definition.grouping().groups()) {
            groups.add(entry(group.id(), group.title(), group.icon(), group.items()));
        }
        json.add("groups", groups);
        // Always written, even when empty, unlike background and page.
        json.add("ungrouped", ids(definition.grouping().ungrouped()));
        return json;
    }

    /**
     * Public so an edit payload can carry a tab's categories alone. The order of entries in the
     * array becomes the categories' order.
     */
    public static CreativeTabCategories categories(JsonArray json) {
        List<CreativeTabCategory> categories = new ArrayList<>();
        for (JsonElement category : json) {
            JsonObject entry = category.getAsJsonObject();
            categories.add(new CreativeTabCategory(entry.get("id").getAsString(), title(entry),
                    icon(entry), stacks(array(entry, "items"))));
        }
        return new CreativeTabCategories(categories);
    }

    public static JsonArray categories(CreativeTabCategories categories) {
        JsonArray json = new JsonArray();
        for (CreativeTabCategory category : categories.entries()) {
            json.add(entry(category.id(), category.title(), category.icon(), category.items()));
        }
        return json;
    }

    /** A whole catalog, keyed by tab id. */
    public static CreativeTabCatalog catalog(JsonObject json) {
        Map<ResourceId, CreativeTabDefinition> definitions = new LinkedHashMap<>();
        json.entrySet().forEach(entry -> definitions.put(ResourceId.parse(entry.getKey()),
                definition(entry.getValue().getAsJsonObject())));
        return new CreativeTabCatalog(definitions);
    }

    public static JsonObject catalog(CreativeTabCatalog catalog) {
        JsonObject json = new JsonObject();
        catalog.definitions().forEach((id, definition) -> json.add(id.toString(), definition(definition)));
        return json;
    }

    private static JsonObject entry(String id, Component title, ItemStack icon, List<ItemStack> items) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        // Only the title's plain string is saved, so a translatable title reads back as a literal
        // of its text at the time of writing.
        json.addProperty("title", title.getString());
        json.addProperty("icon", id(icon));
        json.add("items", ids(items));
        return json;
    }

    /**
     * Read back as a literal, matching what entry writes.
     */
    private static Component title(JsonObject json) {
        return Component.literal(json.get("title").getAsString());
    }

    /**
     * Unlike the item arrays handled by stacks, an empty string here means an empty icon.
     */
    private static ItemStack icon(JsonObject json) {
        String icon = json.get("icon").getAsString();
        return icon.isEmpty() ? ItemStack.EMPTY : stack(icon);
    }

    /**
     * A missing key reads as an empty array, so a file may leave out items, groups, categories or
     * ungrouped.
     */
    private static JsonArray array(JsonObject json, String name) {
        return json.has(name) ? json.getAsJsonArray(name) : new JsonArray();
    }

    private static List<ItemStack> stacks(JsonArray json) {
        List<ItemStack> stacks = new ArrayList<>();
        json.forEach(item -> stacks.add(stack(item.getAsString())));
        return stacks;
    }

    private static JsonArray ids(List<ItemStack> stacks) {
        JsonArray json = new JsonArray();
        stacks.forEach(stack -> json.add(id(stack)));
        return json;
    }

    /**
     * Converts the parsed id to the game's own id type and looks it up in the item registry. An
     * unregistered id throws, which aborts reading the whole definition or catalog.
     */
    private static ItemStack stack(String id) {
        return BuiltInRegistries.ITEM.getOptional(NativeIds.unwrap(ResourceId.parse(id)))
                .map(ItemStack::new)
                .orElseThrow(() -> new IllegalArgumentException("Unknown item: " + id));
    }

    /**
     * Writes the item's registry key only; the stack's count and components are dropped.
     */
    private static String id(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }
}
