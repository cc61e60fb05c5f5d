// Stand-in for the game's button: a labelled box that runs its action when clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        this.onPress.onPress(this);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Flat grey fills and a one-pixel outline take the place of the game's button sprites.
        graphics.fill(this.x, this.y, this.x + this.width, this.y + this.height, this.active ? 0xFF6F6F6F : 0xFF3A3A3A);
        graphics.outline(this.x, this.y, this.width, this.height, this.isMouseOver(mouseX, mouseY) ? 0xFFFFFFFF : 0xFF000000);
        Font font = Minecraft.getInstance().font;
        graphics.text(font, this.message, this.x + (this.width - font.width(this.message)) / 2, this.y + (this.height - 8) / 2, this.active ? 0xFFFFFFFF : 0xFFA0A0A0, true);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
