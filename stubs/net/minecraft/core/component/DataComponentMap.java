// Stand-in for the game's DataComponentMap: an item stack's data, compared by value.
package net.minecraft.core.component;

import java.util.Map;

public final class DataComponentMap {
    public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());
    private final Map<Object, Object> values;

    private DataComponentMap(Map<Object, Object> values) { this.values = values; }
    @Override public boolean equals(Object o) { return o instanceof DataComponentMap map && values.equals(map.values); }
    @Override public int hashCode() { return values.hashCode(); }
}
