// Stand-in for the game's creative inventory (with Fabric's tab pages): tab headers, a 9x5 scrolling item picker and the hotbar.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;
import net.fabricmc.fabric.api.client.creativetab.v1.FabricCreativeModeInventoryScreen;
import net.fabricmc.fabric.impl.client.creativetab.FabricCreativeGuiComponents;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu>
        implements FabricCreativeModeInventoryScreen {
    static final SimpleContainer CONTAINER = new SimpleContainer(45);
    public static CreativeModeTab selectedTab;
    private float scrollOffs;
    private int currentPage;
    private Button previousPage;
    private Button nextPage;

    public CreativeModeInventoryScreen(LocalPlayer player) {
        super(new ItemPickerMenu(player), Component.literal(""));
        this.imageWidth = 195;
        this.imageHeight = 136;
    }

    @Override
    protected void init() {
        super.init();
        this.previousPage = this.addRenderableWidget(new Button(this.leftPos, this.topPos - 50, 12, 12, Component.literal("<"), b -> this.switchToPage(this.currentPage - 1)));
        this.nextPage = this.addRenderableWidget(new Button(this.leftPos + this.imageWidth - 12, this.topPos - 50, 12, 12, Component.literal(">"), b -> this.switchToPage(this.currentPage + 1)));
        if (selectedTab == null) {
            selectedTab = CreativeModeTabs.tabs().get(0);
        }
        this.currentPage = this.getPage(selectedTab);
        this.selectTab(selectedTab);
    }

    private void selectTab(CreativeModeTab tab) {
        selectedTab = tab;
        this.menu.items.clear();
        // Only category and search tabs fill the picker, and search is not filtered by any text
        // box. The game also shows the player's inventory and saved hotbars for the other tab
        // types.
        if (tab.getType() == CreativeModeTab.Type.CATEGORY || tab.getType() == CreativeModeTab.Type.SEARCH) {
            this.menu.items.addAll(tab.getDisplayItems());
        }
        this.scrollOffs = 0;
        this.menu.scrollTo(0);
    }

    private int tabX(CreativeModeTab tab) {
        return this.leftPos + 27 * tab.column();
    }

    private int tabY(CreativeModeTab tab) {
        return tab.row() == CreativeModeTab.Row.TOP ? this.topPos - 28 : this.topPos + this.imageHeight - 4;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (CreativeModeTab tab : this.getTabsOnPage(this.currentPage)) {
            double x = event.x() - this.tabX(tab);
            double y = event.y() - this.tabY(tab);
            // Tabs switch when the button is pressed here, whereas the game switches them when it
            // is released.
            if (x >= 0 && x < 26 && y >= 0 && y < 32) {
                this.selectTab(tab);
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    // Present here (not only inherited) so that mixins can target them on this class.
    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        // The scroller cannot be dragged in this stub, unlike in the game, so only the mouse wheel
        // moves the picker.
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        return super.keyPressed(event);
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        return super.charTyped(event);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    protected List<Component> getTooltipFromContainerItem(ItemStack stack) {
        return super.getTooltipFromContainerItem(stack);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        if (!this.menu.canScroll()) {
            return super.mouseScrolled(x, y, horizontal, vertical);
        }
        this.scrollOffs = this.menu.subtractInputFromScroll(this.scrollOffs, vertical);
        this.menu.scrollTo(this.scrollOffs);
        return true;
    }

    @Override
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ContainerInput input) {
        // Every change stays in the local containers, whereas the game's creative screen also
        // reports hotbar edits to the server.
        if (slot.container == CONTAINER) {
            if (input == ContainerInput.QUICK_MOVE) {
                for (int i = 45; i < 54 && slot.hasItem(); i++) {
                    if (!this.menu.getSlot(i).hasItem()) {
                        this.menu.getSlot(i).set(slot.getItem().copyWithCount(64));
                        return;
                    }
                }
            } else if (input == ContainerInput.PICKUP) {
                this.menu.setCarried(this.menu.getCarried().isEmpty() ? slot.getItem().copy() : ItemStack.EMPTY);
            }
        } else if (input == ContainerInput.PICKUP) {
            ItemStack held = slot.getItem();
            slot.set(this.menu.getCarried());
            this.menu.setCarried(held);
        } else if (input == ContainerInput.QUICK_MOVE) {
            slot.set(ItemStack.EMPTY);
        }
    }

    @Override
    protected void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(selectedTab.getBackgroundTexture(), this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
        for (Slot slot : this.menu.slots) {
            int x = this.leftPos + slot.x;
            int y = this.topPos + slot.y;
            graphics.fill(x - 1, y - 1, x + 17, y + 17, 0xFF373737);
            graphics.fill(x, y, x + 17, y + 17, 0xFFFFFFFF);
            graphics.fill(x, y, x + 16, y + 16, 0xFF8B8B8B);
        }
        graphics.fill(this.leftPos + 175, this.topPos + 18, this.leftPos + 187, this.topPos + 130, 0xFF1E1E1E);
        graphics.blitSprite(Identifier.withDefaultNamespace("container/creative_inventory/scroller" + (this.menu.canScroll() ? "" : "_disabled")),
                this.leftPos + 175, this.topPos + 18 + (int) (97 * this.scrollOffs), 12, 15);
        for (CreativeModeTab tab : this.getTabsOnPage(this.currentPage)) {
            boolean top = tab.row() == CreativeModeTab.Row.TOP;
            int x = this.tabX(tab);
            int y = this.tabY(tab);
            graphics.blitSprite(Identifier.withDefaultNamespace("container/creative_inventory/tab_" + (top ? "top" : "bottom")
                    + (tab == selectedTab ? "_selected_" : "_unselected_") + (tab.column() + 1)), x, y, 26, 32);
            graphics.item(tab.getIconItem(), x + 5, y + (top ? 9 : 7));
        }
        // The page buttons follow the pages as they draw, after the background (and the tabs' arrangement).
        this.previousPage.visible = this.nextPage.visible = this.getPageCount() > 1;
        this.previousPage.active = this.currentPage > 0;
        this.nextPage.active = this.currentPage < this.getPageCount() - 1;
        if (this.getPageCount() > 1) {
            String page = (this.currentPage + 1) + "/" + this.getPageCount();
            graphics.text(this.font, page, this.leftPos + (this.imageWidth - this.font.width(page)) / 2, this.topPos - 48, 0xFFFFFFFF, true);
        }
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(this.font, selectedTab.getDisplayName(), 8, 6, 0xFF404040, false);
    }

    @Override
    public int getCurrentPage() {
        return this.currentPage;
    }

    @Override
    public int getPageCount() {
        return 1 + CreativeModeTabs.tabs().stream().filter(tab -> !FabricCreativeGuiComponents.COMMON_TABS.contains(tab))
                .mapToInt(CreativeModeTab::fabric_getPage).max().orElse(0);
    }

    @Override
    public int getPage(CreativeModeTab tab) {
        return FabricCreativeGuiComponents.COMMON_TABS.contains(tab) ? this.currentPage : tab.fabric_getPage();
    }

    @Override
    public List<CreativeModeTab> getTabsOnPage(int page) {
        return CreativeModeTabs.tabs().stream()
                .filter(tab -> tab.shouldDisplay() && (FabricCreativeGuiComponents.COMMON_TABS.contains(tab) || tab.fabric_getPage() == page))
                .toList();
    }

    @Override
    public boolean switchToPage(int page) {
        if (page < 0 || page >= this.getPageCount()) {
            return false;
        }
        this.currentPage = page;
        List<CreativeModeTab> tabs = this.getTabsOnPage(page);
        this.selectTab(tabs.contains(selectedTab) ? selectedTab : tabs.get(0));
        return true;
    }

    // The picker: 45 slots (9x5) over CONTAINER showing a scrolled window of items, then the 9 hotbar slots.
    public static class ItemPickerMenu extends AbstractContainerMenu {
        public final NonNullList<ItemStack> items = NonNullList.create();

        public ItemPickerMenu(LocalPlayer player) {
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 9; col++) {
                    this.addSlot(new Slot(CONTAINER, row * 9 + col, 9 + col * 18, 18 + row * 18));
                }
            }
            var hotbar = player == null ? new SimpleContainer(9) : player.getInventory();
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(hotbar, col, 9 + col * 18, 112));
            }
        }

        public int calculateRowCount() {
            return Mth.positiveCeilDiv(this.items.size(), 9) - 5;
        }

        public boolean canScroll() {
            return this.items.size() > 45;
        }

        public int getRowIndexForScroll(float scroll) {
            return Math.max((int) (scroll * this.calculateRowCount() + 0.5), 0);
        }

        public float subtractInputFromScroll(float scroll, double input) {
            return Mth.clamp(scroll - (float) (input / this.calculateRowCount()), 0.0F, 1.0F);
        }

        public void scrollTo(float scroll) {
            int first = this.getRowIndexForScroll(scroll) * 9;
            for (int i = 0; i < 45; i++) {
                int index = first + i;
                CONTAINER.setItem(i, index < this.items.size() ? this.items.get(index) : ItemStack.EMPTY);
            }
        }
    }
}
