// Stand-in for the game's mouse button info: button number and modifier bits (1 = shift).
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {
}
