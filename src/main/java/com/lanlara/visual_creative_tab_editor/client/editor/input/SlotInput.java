package com.lanlara.visual_creative_tab_editor.client.editor.input;

/**
 * Logical slot interaction kind shared by editor panels and operations.
 *
 * @param handle the native slot input value, read through {@link NativeSlotInput}
 */
public record SlotInput(NativeSlotInput.Handle handle) {
    /**
     * Built here so the record never names ContainerInput directly.
     */
    public static final SlotInput PICKUP = NativeSlotInput.pickup();
    public static final SlotInput QUICK_MOVE = NativeSlotInput.quickMove();
}
