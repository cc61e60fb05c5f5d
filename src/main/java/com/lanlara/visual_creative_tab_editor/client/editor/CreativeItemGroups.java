/*
 * Projects a creative tab's flat item list into a display list where items of one family collapse
 * behind a single header slot, items rejected by the tab's category filter drop out, and long runs
 * of empty slots keep whole rows. refresh rebuilds entries, members and the source-to-display
 * index map only after invalidate has marked the state dirty, so mutators call invalidate before
 * refreshing. Family keys come from the grouping's explicit assignments, or else from an automatic
 * block-tag or registry-id family scoped to the section between empty runs. Expanded groups and
 * filters are stored per tab object, and when nothing needs projecting, display and source indices
 * are identical.
 */
package com.lanlara.visual_creative_tab_editor.client.editor;

import com.lanlara.visual_creative_tab_editor.client.config.CreativeTabClientConfig;
import com.lanlara.visual_creative_tab_editor.client.editor.category.CreativeCategoryFilter;
import com.lanlara.visual_creative_tab_editor.data.CreativeTabDefinition;
import com.lanlara.visual_creative_tab_editor.data.itemgroup.CreativeItemGroup;
import com.lanlara.visual_creative_tab_editor.data.itemgroup.CreativeItemGrouping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.StairBlock;

/**
 * Maps between native item indices and a grouped, filtered presentation. All projected state is
 * rebuilt on refresh after being invalidated.
 */
public final class CreativeItemGroups {
    /**
     * Keyed by tab identity; each value is the live set that expanded points to while that tab is
     * selected, so toggles persist across tab switches.
     */
    private final Map<CreativeModeTab, Set<Object>> expandedTabs = new IdentityHashMap<>();
    /**
     * Per-tab filters, also keyed by identity; categoryFilter refers to the selected tab's
     * instance.
     */
    private final Map<CreativeModeTab, CreativeCategoryFilter> categoryFilters =
            new IdentityHashMap<>();
    private CreativeCategoryFilter categoryFilter = new CreativeCategoryFilter();
    /**
     * Display list in order: one entry per visible slot, including group headers, padding and
     * reserved empty slots.
     */
    private final List<Entry> entries = new ArrayList<>();
    /**
     * Family key to the source indices carrying it, in source order; filled only from items the
     * category filter accepts.
     */
    private final Map<Object, List<Integer>> members = new HashMap<>();
    // Only groups the user has expanded exist in this set. Absence means collapsed.
    private Set<Object> expanded = new HashSet<>();
    private CreativeModeTab tab;
    private CreativeItemGrouping grouping = CreativeItemGrouping.EMPTY;
    /**
     * Exact item to explicit group id; when an item is listed in several groups, the last group
     * iterated overwrites the others.
     */
    private final Map<CreativeItemGrouping.ItemKey, String> assigned = new HashMap<>();
    private final Set<CreativeItemGrouping.ItemKey> ungrouped = new HashSet<>();
    private final Map<String, CreativeItemGroup> definitions = new HashMap<>();
    private boolean enabled;
    private boolean dirty = true;
    private int sourceSize;
    /**
     * Source index to display index; -1 for filtered-out items and skipped runs, and collapsed
     * members hold their header's index.
     */
    private int[] displayIndices = new int[0];
    /**
     * Number of empty runs before each non-empty slot, used to keep automatic families from
     * merging across sections; empty slots keep 0.
     */
    private int[] sourceSections = new int[0];
    /**
     * When false, size, sourceIndex and displayIndex treat display indices as source indices.
     */
    private boolean projected;
    /**
     * Start of each empty run of at least nine slots, mapped to its exclusive end.
     */
    private final Map<Integer, Integer> reservedRuns = new HashMap<>();
    /**
     * Source start index of each whole row at the tail of every reserved run, in source order.
     */
    private final List<Integer> reservedRowSources = new ArrayList<>();
    /**
     * Baseline, compared by identity, for which nativeRowOrdinals was last built.
     */
    private CreativeTabDefinition nativeLayout;
    private final Map<Integer, Integer> nativeRowOrdinals = new HashMap<>();

    public void selectTab(CreativeModeTab tab) {
        this.tab = tab;
        // Grouping applies only to category and search tabs while the client config allows it;
        // refresh re-checks this because the config can change.
        enabled = CreativeTabClientConfig.groupSimilarItems() && (tab.getType() == CreativeModeTab.Type.CATEGORY
                || tab.getType() == CreativeModeTab.Type.SEARCH);
        // Expanded groups and the category filter are kept per tab object.
        expanded = expandedTabs.computeIfAbsent(tab, ignored -> new HashSet<>());
        categoryFilter = categoryFilters.computeIfAbsent(tab, ignored -> new CreativeCategoryFilter());
        // State built for the previous tab is stale, so the next refresh rebuilds everything.
        invalidate();
    }

    public CreativeModeTab tab() {
        return tab;
    }

    public CreativeCategoryFilter categoryFilter() {
        return categoryFilter;
    }

    public void setGrouping(CreativeItemGrouping grouping) {
        // Compared by identity, so an equal but distinct grouping still forces a rebuild.
        if (this.grouping != grouping) {
            this.grouping = grouping;
            invalidate();
        }
    }

    /**
     * Builds a tab-less projection: grouping is forced on, and because tab stays null, refresh
     * never re-reads the config to switch it off.
     */
    public static CreativeItemGroups forItems(CreativeItemGrouping grouping,
            List<ItemStack> items) {
        CreativeItemGroups result = new CreativeItemGroups();
        result.enabled = true;
        result.setGrouping(grouping);
        result.refresh(items);
        return result;
    }

    public void invalidate() {
        dirty = true;
    }

    /**
     * Entries store indices into items, so later index-based calls must pass the same list that
     * was last refreshed.
     */
    public void refresh(List<ItemStack> items) {
        if (tab != null) {
            boolean configured = CreativeTabClientConfig.groupSimilarItems() && (tab.getType() == CreativeModeTab.Type.CATEGORY
                    || tab.getType() == CreativeModeTab.Type.SEARCH);
            // A config change since the last refresh forces a rebuild even without an explicit
            // invalidate.
            if (configured != enabled) {
                enabled = configured;
                invalidate();
            }
        }
        if (!dirty) {
            return;
        }
        dirty = false;
        sourceSize = items.size();
        entries.clear();
        members.clear();
        assigned.clear();
        ungrouped.clear();
        definitions.clear();
        displayIndices = new int[items.size()];
        Arrays.fill(displayIndices, -1);
        // Must run before projected is decided, because reserved rows alone require a projection,
        // and before family is called, because it reads sourceSections.
        prepareReservedRows(items);
        projected = enabled || categoryFilter.active() || !reservedRowSources.isEmpty();
        if (!projected) {
            // Nothing to project: display indices equal source indices.
            return;
        }

        // Assignments are rebuilt before any family key is computed, since family reads assigned
        // and ungrouped.
        for (CreativeItemGroup group : grouping.groups()) {
            definitions.put(group.id(), group);
            for (ItemStack item : group.items()) {
                assigned.put(new CreativeItemGrouping.ItemKey(item), group.id());
            }
        }
        ungrouped.addAll(CreativeItemGrouping.keys(grouping.ungrouped()));
        Object[] keys = new Object[items.size()];
        boolean[] included = new boolean[items.size()];
        // First pass collects every included item under its family key, so group sizes are known
        // before anything is emitted.
        for (int index = 0; index < items.size(); index++) {
            included[index] = categoryFilter.includes(items.get(index));
            if (included[index]) {
                Object key = family(items.get(index), sourceSections[index]);
                keys[index] = key;
                members.computeIfAbsent(key, ignored -> new ArrayList<>()).add(index);
            }
        }

        Set<Object> emitted = new HashSet<>();
        // Second pass emits entries in source order; a group is emitted whole at the position of
        // its first included member.
        for (int index = 0; index < items.size(); index++) {
            Integer reservedEnd = reservedRuns.get(index);
            if (reservedEnd != null) {
                // When filtering, a reserved run whose following section has no included item is
                // dropped entirely, leaving its slots at -1.
                if (categoryFilter.active() && !hasIncludedSection(included, reservedEnd)) {
                    index = reservedEnd - 1;
                    continue;
                }
                // Keeps only whole rows at the run's tail: a run from 5 to 25 has length 20, 20 /
                // 9 * 9 = 18, so headerStart is 7 and slots 5 and 6 get no entry.
                int headerStart = reservedEnd - (reservedEnd - index) / 9 * 9;
                // Slots in the partial prefix map to the next display position, which is the first
                // padding or reserved entry.
                for (int hiddenPrefix = index; hiddenPrefix < headerStart; hiddenPrefix++) {
                    displayIndices[hiddenPrefix] = entries.size();
                }
                // Pad so that the reserved rows start on a whole display row.
                while (entries.size() % 9 != 0) {
                    // Padding entries reuse the run's first empty slot as their source.
                    entries.add(new Entry(index, keys[index], false));
                }
                for (int source = headerStart; source < reservedEnd; source++) {
                    displayIndices[source] = entries.size();
                    entries.add(new Entry(source, keys[source], false));
                }
                // Jumps so the loop increment lands on reservedEnd.
                index = reservedEnd - 1;
                continue;
            }
            if (!included[index]) {
                continue;
            }
            Object key = keys[index];
            List<Integer> group = members.get(key);
            // Single-member automatic families and ungrouped or unique keys appear as plain
            // entries.
            if (!isGroup(key)) {
                displayIndices[index] = entries.size();
                entries.add(new Entry(index, key, false));
                continue;
            }
            // Only a group's first member reaches the body; later members are skipped because the
            // key is already emitted.
            if (emitted.add(key)) {
                int header = entries.size();
                // The header reuses the first member's source index. For example, members 3, 10
                // and 12 with the header at display 20 map to 21, 22 and 23 when expanded, and all
                // to 20 when collapsed.
                entries.add(new Entry(index, key, true));
                // Members can lie far apart, such as an explicitly assigned group spanning
                // sections, but all are placed next to the header.
                for (int member : group) {
                    // Collapsed members point at their group header.
                    displayIndices[member] = expanded.contains(key) ? entries.size() : header;
                    if (expanded.contains(key)) {
                        entries.add(new Entry(member, key, false));
                    }
                }
            }
        }
    }

    /**
     * Scans the section that follows a reserved run, stopping where the next reserved run begins
     * or the list ends.
     */
    private boolean hasIncludedSection(boolean[] included, int start) {
        for (int index = start; index < included.length && !reservedRuns.containsKey(index);
                index++) {
            if (included[index]) return true;
        }
        return false;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean hasProjection() {
        return projected;
    }

    public int size() {
        return projected ? entries.size() : sourceSize;
    }

    /**
     * Negative indices give -1, and indices past the end give sourceSize as a past-the-end value.
     */
    public int sourceIndex(int displayIndex) {
        if (displayIndex < 0) return -1;
        if (!projected) return Math.min(displayIndex, sourceSize);
        return displayIndex < entries.size() ? entries.get(displayIndex).sourceIndex : sourceSize;
    }

    public int displayIndex(int sourceIndex) {
        // Can return -1 when projected, for a filtered-out item or a skipped run.
        return projected ? displayIndices[sourceIndex] : sourceIndex;
    }

    public boolean isHeader(int displayIndex) {
        return enabled && displayIndex >= 0 && displayIndex < entries.size()
                && entries.get(displayIndex).header;
    }

    public boolean isExpanded(int displayIndex) {
        // Expects a valid display index; there is no bounds check.
        return expanded.contains(entries.get(displayIndex).key);
    }

    public int memberCount(int displayIndex) {
        // Expects a group header or member index, whose key is present in members.
        return members.get(entries.get(displayIndex).key).size();
    }

    public int memberCount(String id) {
        List<Integer> indices = members.get(id);
        return indices == null ? 0 : indices.size();
    }

    /**
     * Returns the id for headers and expanded members alike, since both carry the group key, and
     * null for plain entries.
     */
    public String groupId(int displayIndex) {
        if (!enabled || displayIndex < 0 || displayIndex >= entries.size()) return null;
        Object key = entries.get(displayIndex).key;
        return isGroup(key) ? (String) key : null;
    }

    public String groupIdForSource(int sourceIndex) {
        // A hidden source maps to -1, which groupId turns into null.
        return groupId(displayIndex(sourceIndex));
    }

    public boolean containsGroup(String id) {
        return enabled && members.containsKey(id) && isGroup(id);
    }

    public List<Integer> memberIndices(String id) {
        // Returns an unmodifiable copy, empty for unknown ids.
        return List.copyOf(members.getOrDefault(id, List.of()));
    }

    public List<String> groupIds() {
        // Lists only the groups emitted in the current projection, in display order.
        return entries.stream().filter(Entry::header).map(entry -> (String) entry.key).toList();
    }

    /**
     * Starts from the definition's items, then appends each included member whose exact item key
     * is not yet present. Title and icon come from the definition when it exists, otherwise from
     * the first member.
     */
    public CreativeItemGroup group(String id, List<ItemStack> items) {
        List<Integer> indices = members.get(id);
        if (indices == null || indices.isEmpty()) {
            throw new IllegalArgumentException("Unknown item group: " + id);
        }
        CreativeItemGroup definition = definitions.get(id);
        ItemStack first = items.get(indices.get(0));
        List<ItemStack> resolved = new ArrayList<>(definition == null ? List.of() : definition.items());
        Set<CreativeItemGrouping.ItemKey> present = CreativeItemGrouping.keys(resolved);
        for (int index : indices) {
            ItemStack member = items.get(index);
            if (present.add(new CreativeItemGrouping.ItemKey(member))) {
                resolved.add(member);
            }
        }
        return new CreativeItemGroup(id, groupTitle(id, first),
                definition == null ? first : definition.icon(), resolved);
    }

    public ItemStack displayStack(int index, List<ItemStack> items) {
        Entry entry = entries.get(index);
        // Explicitly defined headers show the definition icon, while automatic headers and plain
        // entries show their source stack.
        CreativeItemGroup definition = entry.header ? definitions.get(entry.key) : null;
        return definition == null ? items.get(entry.sourceIndex) : definition.icon();
    }

    public Component title(int displayIndex, List<ItemStack> items) {
        return groupTitle(groupId(displayIndex), items.get(entries.get(displayIndex).sourceIndex));
    }

    private Component groupTitle(String id, ItemStack first) {
        CreativeItemGroup definition = definitions.get(id);
        if (definition != null) {
            return definition.title();
        }
        // Strips the section prefix: "section/" is eight characters, so the next slash ends the
        // number, and "section/2/block/slabs" becomes "block/slabs".
        String family = id.startsWith("section/") ? id.substring(id.indexOf('/', 8) + 1) : id;
        // Block families use a translation key such as visual_creative_tab_editor.group.slabs;
        // item families and undefined ids use the first member's hover name.
        return family.startsWith("block/")
                ? Component.translatable("visual_creative_tab_editor.group."
                + family.substring("block/".length()))
                : first.getHoverName();
    }

    private boolean isGroup(Object key) {
        // Only String keys can be groups, and they need at least two included members unless the
        // grouping defines them; the key must be present in members.
        return key instanceof String && (members.get(key).size() > 1 || definitions.containsKey(key));
    }

    /** Expands or collapses the group at {@code displayIndex} and rebuilds the view. */
    public void toggle(int displayIndex, List<ItemStack> items) {
        // The expanded set is the tab's stored set, so the new state survives tab switches.
        Object key = entries.get(displayIndex).key;
        if (!expanded.remove(key)) {
            expanded.add(key);
        }
        invalidate();
        refresh(items);
    }

    /**
     * Makes {@code sourceIndex} visible by clearing a category filter that hides it and expanding
     * its group, then returns its display index.
     */
    public int reveal(int sourceIndex, List<ItemStack> items) {
        // Clearing the filter first makes the item included, so the group lookup below finds its
        // members.
        if (!categoryFilter.includes(items.get(sourceIndex))) {
            categoryFilter.showAll();
            invalidate();
            refresh(items);
        }
        // Uses the item's own section so that the key matches the one refresh stored in members.
        Object key = family(items.get(sourceIndex), sourceSections[sourceIndex]);
        // add returns false when the group is already expanded, which skips a needless rebuild.
        if (enabled && isGroup(key) && expanded.add(key)) {
            invalidate();
            refresh(items);
        }
        return displayIndex(sourceIndex);
    }

    private Object family(ItemStack stack, int section) {
        // Empty stacks and disabled grouping get a fresh Object, so no two items share a key.
        // Ungrouped items get a record key that is not a String, so they never form a group.
        // Explicit ids ignore sections, while automatic ids get a prefix outside section 0, so
        // slabs in section 2 become section/2/block/slabs.
        if (!enabled || stack.isEmpty()) return new Object();
        CreativeItemGrouping.ItemKey exactItem = new CreativeItemGrouping.ItemKey(stack);
        if (ungrouped.contains(exactItem)) return new UngroupedKey(exactItem);
        String assignedGroup = assigned.get(exactItem);
        if (assignedGroup != null) return assignedGroup;
        String automatic = automaticGroupId(stack);
        return section == 0 ? automatic : "section/" + section + "/" + automatic;
    }

    /** Maps a native reserved row to its row in the projected view, or null when it has none. */
    public Integer projectReservedRow(int nativeRow, CreativeTabDefinition baseline) {
        // Rebuilds the ordinal table only when a different baseline object arrives.
        if (nativeLayout != baseline) {
            nativeRowOrdinals.clear();
            if (baseline != null) {
                List<Integer> rows = reservedRows(baseline.items());
                for (int index = 0; index < rows.size(); index++) {
                    // Row number to ordinal: reserved rows starting at 18 and 45 give row 2 → 0
                    // and row 5 → 1.
                    nativeRowOrdinals.put(rows.get(index) / 9, index);
                }
            }
            nativeLayout = baseline;
        }
        // Without a baseline, the native row is looked up by its start index; a miss gives -1 and
        // so null.
        Integer ordinal = baseline == null ? Integer.valueOf(reservedRowSources.indexOf(nativeRow * 9))
                : nativeRowOrdinals.get(nativeRow);
        if (ordinal == null || ordinal < 0 || ordinal >= reservedRowSources.size()) return null;
        // For example, ordinal 1 selecting source 54 shown at display index 36 yields projected
        // row 4.
        int projectedIndex = displayIndex(reservedRowSources.get(ordinal));
        return projectedIndex < 0 ? null : projectedIndex / 9;
    }

    /**
     * Every empty run ends a section whatever its length, but only runs of nine or more are
     * reserved; for A, B, empty, C, item C is in section 1 and nothing is reserved.
     */
    private void prepareReservedRows(List<ItemStack> items) {
        reservedRuns.clear();
        reservedRowSources.clear();
        sourceSections = new int[items.size()];
        int section = 0;
        for (int index = 0; index < items.size();) {
            if (!items.get(index).isEmpty()) {
                sourceSections[index++] = section;
                continue;
            }
            int end = emptyRunEnd(items, index);
            if (end - index >= 9) {
                reservedRuns.put(index, end);
                int displayableRow = end - (end - index) / 9 * 9;
                for (int row = displayableRow; row < end; row += 9) {
                    reservedRowSources.add(row);
                }
            }
            section++;
            index = end;
        }
    }

    /** Lists the start indices of the whole empty rows at the end of each empty run. */
    private static List<Integer> reservedRows(List<ItemStack> items) {
        // Uses the same tail-row arithmetic as prepareReservedRows over any list, without
        // sections; runs shorter than nine add no rows.
        List<Integer> rows = new ArrayList<>();
        for (int index = 0; index < items.size();) {
            if (!items.get(index).isEmpty()) {
                ++index;
                continue;
            }
            int end = emptyRunEnd(items, index);
            int displayableRow = end - (end - index) / 9 * 9;
            for (int row = displayableRow; row < end; row += 9) rows.add(row);
            index = end;
        }
        return rows;
    }

    /**
     * Returns the exclusive end of the empty run at start, or start itself when that slot is not
     * empty.
     */
    private static int emptyRunEnd(List<ItemStack> items, int start) {
        int end = start;
        while (end < items.size() && items.get(end).isEmpty()) {
            ++end;
        }
        return end;
    }

    /** Default group id from the item's block family, or from its registry id. */
    public static String automaticGroupId(ItemStack stack) {
        if (stack.getItem() instanceof BlockItem blockItem) {
            Block block = blockItem.getBlock();
            // Any StairBlock counts as stairs even without the stairs tag.
            if (block instanceof StairBlock) return "block/stairs";
            for (Family family : Family.values()) {
                if (block.defaultBlockState().is(family.tag)) {
                    return "block/" + family.name().toLowerCase(Locale.ROOT);
                }
            }
        }
        // Every other item forms its own family keyed by registry id, such as
        // item/minecraft:stone.
        return "item/" + BuiltInRegistries.ITEM.getKey(stack.getItem());
    }

    /**
     * For padding entries, sourceIndex is the reserved run's first empty slot.
     */
    private record Entry(int sourceIndex, Object key, boolean header) {
    }

    /**
     * Equal for equal items, so duplicates share one members list, yet never a group because it is
     * not a String.
     */
    private record UngroupedKey(CreativeItemGrouping.ItemKey item) {
    }

    /** Checked in declaration order; the first matching tag wins. */
    private enum Family {
        STAIRS(BlockTags.STAIRS),
        SLABS(BlockTags.SLABS),
        WALLS(BlockTags.WALLS),
        FENCES(BlockTags.FENCES),
        FENCE_GATES(BlockTags.FENCE_GATES),
        DOORS(BlockTags.DOORS),
        TRAPDOORS(BlockTags.TRAPDOORS),
        BUTTONS(BlockTags.BUTTONS),
        PRESSURE_PLATES(BlockTags.PRESSURE_PLATES),
        BEDS(BlockTags.BEDS),
        WOOL(BlockTags.WOOL),
        /**
         * The id comes from the constant name, so wool carpets become block/carpets.
         */
        CARPETS(BlockTags.WOOL_CARPETS),
        PLANKS(BlockTags.PLANKS),
        LOGS(BlockTags.LOGS),
        LEAVES(BlockTags.LEAVES),
        CANDLES(BlockTags.CANDLES);

        private final TagKey<Block> tag;

        Family(TagKey<Block> tag) {
            this.tag = tag;
        }
    }
}
