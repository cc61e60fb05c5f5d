/*
 * Hooks the mod into Forge's lifecycle: one method adds a server-tick listener that refreshes
 * creative-tab edit permissions, the other runs client registration only on the client
 * distribution.
 */
package com.lanlara.visual_creative_tab_editor.platform.forge;

import com.lanlara.visual_creative_tab_editor.client.VisualCreativeTabEditorForgeClient;
import com.lanlara.visual_creative_tab_editor.server.CreativeTabServerManager;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class ForgeLifecycle {
    private ForgeLifecycle() {
    }

    public static void registerPermissionTicks() {
        // LOWEST priority runs this after higher-priority listeners; the lambda ignores the tick
        // phase, so the refresh runs in both phases of every tick.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST,
                (TickEvent.ServerTickEvent event) -> CreativeTabServerManager.refreshEditPermissions(event.getServer()));
    }

    public static void initializeClient() {
        // On a dedicated server this call does nothing, so client-only classes are never touched
        // there.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            VisualCreativeTabEditorForgeClient.register();
        }
    }
}
