/*
 * Converts between the game's container input values and the editor's SlotInput. Wrap maps pickup
 * and quick-move to SlotInput's shared constants and gives any other value a new wrapper, while
 * unwrap reads the value back out. The package-private factories build those two constants.
 */
package com.lanlara.visual_creative_tab_editor.client.editor.input;

import net.minecraft.world.inventory.ContainerInput;

/**
 * Native/platform slot interaction values isolated from panels and operations.
 */
public final class NativeSlotInput {
    private NativeSlotInput() {
    }

    /**
     * Wraps the native container-input value.
     */
    public record Handle(ContainerInput value) {
    }

    public static SlotInput wrap(final ContainerInput value) {
        // Returning the shared constants lets callers compare pickup and quick-move inputs by
        // identity.
        if (value == ContainerInput.PICKUP) {
            return SlotInput.PICKUP;
        }
        if (value == ContainerInput.QUICK_MOVE) {
            return SlotInput.QUICK_MOVE;
        }
        // Other values get a new wrapper on each call, so these are not identity-equal.
        return new SlotInput(new Handle(value));
    }

    public static ContainerInput unwrap(final SlotInput input) {
        return input.handle().value();
    }

    static SlotInput pickup() {
        return new SlotInput(new Handle(ContainerInput.PICKUP));
    }

    static SlotInput quickMove() {
        return new SlotInput(new Handle(ContainerInput.QUICK_MOVE));
    }
}
