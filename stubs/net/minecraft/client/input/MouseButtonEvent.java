// Stand-in for the game's mouse button event: gui position and button info.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
    public int button() {
        return this.buttonInfo.button();
    }

    public int modifiers() {
        return this.buttonInfo.modifiers();
    }

    public boolean hasShiftDown() {
        return (this.modifiers() & 1) != 0;
    }
}
