// Stand-in for the game's registry: ids to values in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Unlike the game's registries, which are frozen after bootstrap and then refuse new entries, this
 * stub accepts registrations at any time. It has no defaulted variant, so an unknown id gives null
 * even for items, where the game's item registry gives air.
 */
public class Registry<T> {
    private final Identifier key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    public Registry(Identifier key) { this.key = key; }
    public T register(Identifier id, T value) { return registerForHolder(id, value).value(); }

    public Holder.Reference<T> registerForHolder(Identifier id, T value) {
        if (byId.containsKey(id) || byValue.containsKey(value)) throw new IllegalStateException("Duplicate registration in " + key + ": " + id);
        Holder.Reference<T> holder = new Holder.Reference<>(value);
        byId.put(id, holder);
        byValue.put(value, id);
        return holder;
    }

    public Identifier getKey(T value) { return byValue.get(value); }
    public T getValue(Identifier id) { return byId.containsKey(id) ? byId.get(id).value() : null; }
    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(getValue(id)); }

    public T getValueOrThrow(ResourceKey<T> key) {
        T value = key.registry().equals(this.key) ? getValue(key.identifier()) : null;
        if (value == null) throw new IllegalStateException("Missing key in " + this.key + ": " + key);
        return value;
    }

    public Stream<Holder.Reference<T>> listElements() { return byId.values().stream(); }
    public Stream<T> stream() { return listElements().map(Holder.Reference::value); }
}
