// Stand-in for the Fabric API's creative tab page access, implemented by CreativeModeTab.
package net.fabricmc.fabric.impl.creativetab;

public interface FabricCreativeModeTabImpl {
    int fabric_getPage();

    void fabric_setPage(int page);
}
