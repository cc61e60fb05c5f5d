package com.lanlara.visual_creative_tab_editor.runtime;

import com.lanlara.visual_creative_tab_editor.client.CreativeTabClientState;
import com.lanlara.visual_creative_tab_editor.client.platform.NativeFabricTabs;
import com.lanlara.visual_creative_tab_editor.data.CreativeTabDefinition;
import com.lanlara.visual_creative_tab_editor.data.CreativeTabLayout;
import com.lanlara.visual_creative_tab_editor.data.ResourceId;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategories;
import com.lanlara.visual_creative_tab_editor.data.itemgroup.CreativeItemGrouping;
import com.lanlara.visual_creative_tab_editor.platform.item.StackData;
import com.lanlara.visual_creative_tab_editor.platform.registry.NativeIds;
import com.lanlara.visual_creative_tab_editor.platform.tab.NativeSearchContents;
import com.lanlara.visual_creative_tab_editor.platform.tab.NativeTabAppearance;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/** Puts the server's tab definitions into the tabs the game builds. */
public final class CreativeTabRuntime {
    private static CreativeModeTab.ItemDisplayParameters parameters;
    /** Merged definitions, dropped whenever the catalog or a base definition changes. */
    private static final Map<ResourceId, Optional<CreativeTabDefinition>> DEFINITIONS = new HashMap<>();

    private CreativeTabRuntime() {
    }

    /** Runs after a tab has built its native contents: records them, then puts in the server's items. */
    public static void apply(CreativeModeTab tab, CreativeModeTab.ItemDisplayParameters parameters) {
        CreativeTabRuntime.parameters = parameters;
        DEFINITIONS.clear();
        ResourceId id = id(tab).orElse(null);
        if (id == null) {
            return;
        }
        // The first layout is kept: the screen may since have moved the tab to the page its
        // definition names, which is not the game's own.
        CreativeTabLayout layout = CreativeTabClientState.baseCatalog().definition(id)
                .map(CreativeTabDefinition::layout)
                .orElseGet(() -> new CreativeTabLayout(NativeTabAppearance.background(tab, id), NativeFabricTabs.page(tab)));
        CreativeTabClientState.recordBase(id, new CreativeTabDefinition(List.copyOf(tab.getDisplayItems()), layout,
                CreativeTabCategories.EMPTY, CreativeItemGrouping.EMPTY));
        if (tab.getType() == CreativeModeTab.Type.SEARCH) {
            // Category tabs are built before the search tab, so their search items are already the
            // server's where it defines them.
            Set<ItemStack> all = StackData.set();
            BuiltInRegistries.CREATIVE_MODE_TAB.stream()
                    .filter(other -> other.getType() == CreativeModeTab.Type.CATEGORY)
                    .forEach(other -> all.addAll(other.getSearchTabDisplayItems()));
            NativeSearchContents.replace(tab, new ArrayList<>(all));
            return;
        }
        // An empty list only carries categories, layout or grouping; the native items stay.
        List<ItemStack> items = CreativeTabClientState.catalog().definition(id)
                .map(CreativeTabDefinition::items)
                .orElse(List.of());
        if (!items.isEmpty()) {
            ((CreativeTabContents) tab).visualCreativeTabEditor$replaceContents(items, items);
        }
    }

    /** Builds every tab again for a new catalog, category tabs first as the game does. */
    public static void rebuild() {
        DEFINITIONS.clear();
        if (parameters != null) {
            BuiltInRegistries.CREATIVE_MODE_TAB.stream()
                    .sorted(Comparator.comparing(tab -> tab.getType() != CreativeModeTab.Type.CATEGORY))
                    .forEach(tab -> tab.buildContents(parameters));
        }
    }

    /** The server's definition with missing layout values from the base one, else the base one. */
    public static Optional<CreativeTabDefinition> definition(CreativeModeTab tab) {
        return id(tab).flatMap(id -> DEFINITIONS.computeIfAbsent(id, ignored -> {
            Optional<CreativeTabDefinition> base = CreativeTabClientState.baseCatalog().definition(id);
            return CreativeTabClientState.catalog().definition(id)
                    .map(server -> base.map(own -> server.withLayout(server.layout().orElse(own.layout()))).orElse(server))
                    .or(() -> base);
        }));
    }

    public static Optional<ResourceId> id(CreativeModeTab tab) {
        return Optional.ofNullable(NativeIds.wrap(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab)));
    }
}
