/*
 * Wraps each of the game's key, character, preedit and mouse-button events in a record that
 * implements the matching EditorInput interface. Accessors read straight from the wrapped event,
 * and each apply method passes that same event to the matching EditBox handler and returns its
 * result, so editor code reaches the game's text-field input only through these adapters.
 */
package com.lanlara.visual_creative_tab_editor.client.editor.input;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.PreeditEvent;

/**
 * Editor input implementations backed by Minecraft's native input events.
 */
public final class NativeEditorInput {
    private NativeEditorInput() {
    }

    public record Key(KeyEvent event) implements EditorInput.Key {
        @Override public int key() { return this.event.key(); }
        @Override public int modifiers() { return this.event.modifiers(); }
        /**
         * The returned flag is the EditBox's answer on whether it consumed the key.
         */
        @Override public boolean press(final EditBox editBox) { return editBox.keyPressed(this.event); }
    }

    public record Character(CharacterEvent event) implements EditorInput.Character {
        @Override public boolean type(final EditBox editBox) { return editBox.charTyped(this.event); }
    }

    public record Preedit(PreeditEvent event) implements EditorInput.Preedit {
        @Override public boolean update(final EditBox editBox) { return editBox.preeditUpdated(this.event); }
    }

    /**
     * Position, button and shift state come from the wrapped mouse event, which also feeds drag
     * and release.
     */
    public record Pointer(MouseButtonEvent event) implements EditorInput.Pointer {
        @Override public double x() { return this.event.x(); }
        @Override public double y() { return this.event.y(); }
        @Override public int button() { return this.event.button(); }
        @Override public boolean hasShiftDown() { return this.event.hasShiftDown(); }

        @Override
        public boolean drag(final EditBox editBox, final double dragX, final double dragY) {
            return editBox.mouseDragged(this.event, dragX, dragY);
        }

        @Override public boolean release(final EditBox editBox) { return editBox.mouseReleased(this.event); }
    }
}
