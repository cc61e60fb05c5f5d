// Stand-in for the game's Holder: a registered value and whether its data components are bound.
package net.minecraft.core;

public interface Holder<T> {
    T value();
    boolean areComponentsBound();

    final class Reference<T> implements Holder<T> {
        private final T value;
        private boolean bound;

        Reference(T value) { this.value = value; }
        @Override public T value() { return value; }
        @Override public boolean areComponentsBound() { return bound; }
        public void bindComponents() { bound = true; }
    }
}
