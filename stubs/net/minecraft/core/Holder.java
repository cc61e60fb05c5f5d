// Stand-in for the game's Holder: a registered value and whether its data components are bound.
package net.minecraft.core;

public interface Holder<T> {
    boolean areComponentsBound();

    final class Reference<T> implements Holder<T> {
        private final T value;
        private boolean bound;

        Reference(T value) { this.value = value; }
        public T value() { return value; }
        @Override public boolean areComponentsBound() { return bound; }
        public void bindComponents() { bound = true; }
    }
}
