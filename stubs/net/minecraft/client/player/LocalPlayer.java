// Stand-in for the game's client player: an inventory (hotbar = slots 0-8) and the chat messages shown to it.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;

public class LocalPlayer {
    private final SimpleContainer inventory = new SimpleContainer(36);
    public final List<Component> messages = new ArrayList<>();

    public Container getInventory() {
        return this.inventory;
    }

    public void displayClientMessage(Component message, boolean overlay) {
        this.messages.add(message);
    }
}
