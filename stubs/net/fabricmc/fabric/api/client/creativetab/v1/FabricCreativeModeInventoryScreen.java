// Stand-in for Fabric API's creative screen paging interface (implemented by the creative screen).
package net.fabricmc.fabric.api.client.creativetab.v1;

import java.util.List;
import net.minecraft.world.item.CreativeModeTab;

public interface FabricCreativeModeInventoryScreen {
    int getCurrentPage();

    int getPageCount();

    int getPage(CreativeModeTab tab);

    List<CreativeModeTab> getTabsOnPage(int page);

    boolean switchToPage(int page);
}
