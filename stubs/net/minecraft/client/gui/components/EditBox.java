// Stand-in for the game's one-line text field: value, cursor, max length, preedit text and a drawn box.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.PreeditEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private String preedit = "";
    private int maxLength = 32;
    private int cursorPos;
    private boolean textShadow = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setValue(String value) {
        this.value = value.length() > this.maxLength ? value.substring(0, this.maxLength) : value;
        this.cursorPos = this.value.length();
    }

    public String getValue() {
        return this.value;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        this.setValue(this.value);
    }

    public void setTextShadow(boolean textShadow) {
        this.textShadow = textShadow;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!this.isFocused() || !this.visible) {
            return false;
        }
        int length = this.value.length();
        // Only these keys do anything here: this stub has no text selection, delete key, copy or
        // paste, unlike the game's field.
        switch (event.key()) {
            case 259 -> { // backspace
                if (this.cursorPos > 0) {
                    this.value = this.value.substring(0, this.cursorPos - 1) + this.value.substring(this.cursorPos);
                    this.cursorPos--;
                }
            }
            case 262 -> this.cursorPos = Math.min(length, this.cursorPos + 1);
            case 263 -> this.cursorPos = Math.max(0, this.cursorPos - 1);
            case 268 -> this.cursorPos = 0;
            case 269 -> this.cursorPos = length;
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        if (!this.isFocused() || !this.visible || Character.isISOControl(event.codepoint())) {
            return false;
        }
        String typed = event.codepointAsString();
        if (this.value.length() + typed.length() <= this.maxLength) {
            this.value = this.value.substring(0, this.cursorPos) + typed + this.value.substring(this.cursorPos);
            this.cursorPos += typed.length();
        }
        return true;
    }

    @Override
    public boolean preeditUpdated(PreeditEvent event) {
        this.preedit = event == null ? "" : event.text();
        return this.isFocused();
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        this.setFocused(true);
        this.moveCursorTo(event.x());
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (!this.isFocused()) {
            return false;
        }
        this.moveCursorTo(event.x());
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        return this.isFocused() && this.isMouseOver(event.x(), event.y());
    }

    private void moveCursorTo(double mouseX) {
        this.cursorPos = Math.max(0, Math.min(this.value.length(), (int) Math.round((mouseX - this.x - 4) / 6)));
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(this.x, this.y, this.x + this.width, this.y + this.height, 0xFF000000);
        graphics.outline(this.x, this.y, this.width, this.height, this.isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        int textY = this.y + (this.height - 8) / 2;
        String shown = this.value.substring(0, this.cursorPos) + this.preedit + this.value.substring(this.cursorPos);
        // The text always shows from its first character and is cut at the width, so a cursor past
        // the right edge is drawn outside the box, where the game's field would scroll to keep it
        // in view.
        graphics.text(this.font, this.font.plainSubstrByWidth(shown, this.width - 8), this.x + 4, textY, 0xFFE0E0E0, this.textShadow);
        if (this.isFocused()) {
            int cursorX = this.x + 4 + this.font.width(this.value.substring(0, this.cursorPos) + this.preedit);
            graphics.fill(cursorX, textY - 1, cursorX + 1, textY + 9, 0xFFD0D0D0);
        }
    }
}
