// Stand-in for Fabric API's creative gui internals: the tabs shown on every page (every tab that is not a category).
package net.fabricmc.fabric.impl.client.creativetab;

import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;

public final class FabricCreativeGuiComponents {
    public static final Set<CreativeModeTab> COMMON_TABS = BuiltInRegistries.CREATIVE_MODE_TAB.stream()
            .filter(tab -> tab.getType() != CreativeModeTab.Type.CATEGORY).collect(Collectors.toUnmodifiableSet());
}
