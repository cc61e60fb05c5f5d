/*
 * Holds tab definitions in an unmodifiable map that keeps insertion order. Each change through
 * with builds a new catalog, so the map of a catalog already handed out never changes.
 */
package com.lanlara.visual_creative_tab_editor.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** Every defined creative tab by its id, in load order. */
public record CreativeTabCatalog(Map<ResourceId, CreativeTabDefinition> definitions) {
    public static final CreativeTabCatalog EMPTY = new CreativeTabCatalog(Map.of());

    public CreativeTabCatalog {
        definitions = java.util.Collections.unmodifiableMap(new LinkedHashMap<>(definitions));
    }

    public Optional<CreativeTabDefinition> definition(ResourceId id) {
        return Optional.ofNullable(definitions.get(id));
    }

    /**
     * Replacing an existing id keeps that id's original position, because LinkedHashMap.put does
     * not reorder an existing key.
     */
    public CreativeTabCatalog with(ResourceId id, CreativeTabDefinition definition) {
        Map<ResourceId, CreativeTabDefinition> result = new LinkedHashMap<>(definitions);
        result.put(id, definition);
        return new CreativeTabCatalog(result);
    }
}
