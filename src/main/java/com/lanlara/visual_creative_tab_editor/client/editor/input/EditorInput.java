/*
 * Declares editor-side views of key, character, preedit and pointer input, each able to apply
 * itself to an EditBox, so editor controls can pass input to text fields without using the
 * platform event types. The outer class only groups the nested interfaces.
 */
package com.lanlara.visual_creative_tab_editor.client.editor.input;

import net.minecraft.client.gui.components.EditBox;
import org.lwjgl.glfw.GLFW;

/**
 * Logical input capabilities exposed by focused editor controls.
 *
 * <p>{@link NativeEditorInput} adapts Minecraft's native input records to
 * these interfaces.</p>
 */
public final class EditorInput {
    private EditorInput() {
    }

    public interface Key {
        int key();

        int modifiers();

        boolean press(EditBox editBox);

        /**
         * Checks only the key code; modifiers are ignored.
         */
        default boolean isEscape() {
            return this.key() == GLFW.GLFW_KEY_ESCAPE;
        }
    }

    public interface Character {
        boolean type(EditBox editBox);
    }

    public interface Preedit {
        boolean update(EditBox editBox);
    }

    public interface Pointer {
        double x();

        double y();

        int button();

        boolean hasShiftDown();

        /**
         * Forwards a drag with the given deltas to the text field and returns whether it handled
         * it.
         */
        boolean drag(EditBox editBox, double dragX, double dragY);

        boolean release(EditBox editBox);
    }
}
