// Stand-in for the game's chat Component: literal or translatable text.
package net.minecraft.network.chat;

public interface Component {
    String getString();
    MutableComponent copy();
    static MutableComponent literal(String text) { return new MutableComponent(text, null); }
    static MutableComponent empty() { return literal(""); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, args.clone()); }
}
