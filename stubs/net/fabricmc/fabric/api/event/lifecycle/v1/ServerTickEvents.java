// Stand-in for the Fabric API's ServerTickEvents: the end-of-tick event.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
    public static final Event<EndTick> END_SERVER_TICK = Event.create(listeners -> server -> listeners.forEach(listener -> listener.onEndTick(server)));

    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }
}
