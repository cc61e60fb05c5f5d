// Stand-in for the game's input method preedit event: uncommitted text and its cursor.
package net.minecraft.client.input;

public record PreeditEvent(String text, int cursor) {
}
