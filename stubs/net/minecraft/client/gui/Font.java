// Stand-in for the game's font: fixed 6 px per character, 9 px lines.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }

    public int width(Component text) {
        return this.width(text.getString());
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth) / 6));
    }
}
