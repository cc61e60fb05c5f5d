/*
 * Turns the creative inventory screen into the host of the category editor. It builds a sidebar
 * and a category browser once per screen, draws them after the screen's own frame, and gives them
 * mouse, scroll and key input before the game sees it. Shift-clicks on picker slots toggle a
 * selection of items. Pickup clicks on group headers expand or collapse the groups, and a modal
 * title box collects category names. Every change is built from the current filter's categories
 * and sent to the server through the client state.
 */
package com.lanlara.visual_creative_tab_editor.mixin.client;

import com.lanlara.visual_creative_tab_editor.client.CreativeTabClientState;
import com.lanlara.visual_creative_tab_editor.client.CreativeTabTextInput;
import com.lanlara.visual_creative_tab_editor.client.editor.CreativeItemGroupRenderer;
import com.lanlara.visual_creative_tab_editor.client.editor.CreativeItemGroups;
import com.lanlara.visual_creative_tab_editor.client.editor.CreativeModeItemPickerMenuVirtualTail;
import com.lanlara.visual_creative_tab_editor.client.editor.CreativeTabEditorHost;
import com.lanlara.visual_creative_tab_editor.client.editor.category.CreativeCategoryFilter;
import com.lanlara.visual_creative_tab_editor.client.editor.category.CreativeTabCategoryBrowser;
import com.lanlara.visual_creative_tab_editor.client.editor.category.CreativeTabCategoryBrowser.Action;
import com.lanlara.visual_creative_tab_editor.client.editor.category.CreativeTabCategorySidebar;
import com.lanlara.visual_creative_tab_editor.client.editor.input.NativeEditorInput;
import com.lanlara.visual_creative_tab_editor.client.editor.input.NativeSlotInput;
import com.lanlara.visual_creative_tab_editor.client.editor.input.SlotInput;
import com.lanlara.visual_creative_tab_editor.client.editor.layout.CreativeTabEditorToolbar;
import com.lanlara.visual_creative_tab_editor.client.editor.render.EditorGraphics;
import com.lanlara.visual_creative_tab_editor.client.editor.render.EditorTheme;
import com.lanlara.visual_creative_tab_editor.client.editor.render.NativeEditorGraphics;
import com.lanlara.visual_creative_tab_editor.client.platform.NativeFabricScreen;
import com.lanlara.visual_creative_tab_editor.client.platform.NativeFabricTabs;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategories;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategory;
import com.lanlara.visual_creative_tab_editor.platform.item.StackData;
import com.lanlara.visual_creative_tab_editor.runtime.CreativeTabRuntime;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.PreeditEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The creative screen as editor host. Extends the screen's superclass so the inherited fields
 * (font, leftPos, menu...) are reachable: Mixin shadows only members of the target itself.
 */
@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeModeInventoryScreenMixin
        extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu>
        implements CreativeTabEditorHost {
    /**
     * The static container behind the picker's slots. displayIndex treats a slot as a picker slot
     * only when it belongs to this container.
     */
    @Shadow @Final private static SimpleContainer CONTAINER;
    /**
     * The item list's scroll position. It is passed back to scrollTo to refill the slots at the
     * same place after any change to the projection.
     */
    @Shadow private float scrollOffs;

    /**
     * Both panels are created together in init and kept for the screen's life. The browser is set
     * whenever the sidebar is, and modal() and the input handlers rely on that.
     */
    private CreativeTabCategorySidebar visualCreativeTabEditor$sidebar;
    private CreativeTabCategoryBrowser visualCreativeTabEditor$browser;
    // Keyed by item and data, so an item is selected once whichever slot showed it.
    private final Set<ItemStack> visualCreativeTabEditor$selection = StackData.set();
    // Non-null while a title is typed.
    private EditBox visualCreativeTabEditor$titleBox;
    // The category being renamed; null when the title names a new one.
    private String visualCreativeTabEditor$renaming;
    // Whether the slots were last filled with grouping on.
    private boolean visualCreativeTabEditor$grouped;
    // The pointer as it is, for the panels that keep their hover while what lies beneath has none.
    private int visualCreativeTabEditor$mouseX;
    private int visualCreativeTabEditor$mouseY;

    /**
     * Never run: the mixin is applied to the screen rather than constructed. A constructor exists
     * only because the superclass has no no-argument one.
     */
    private CreativeModeInventoryScreenMixin() {
        super(null, null);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void visualCreativeTabEditor$createPanels(CallbackInfo callback) {
        // Made once, so a resize keeps the panels' state; a title being typed stays, placed for the new size.
        if (visualCreativeTabEditor$titleBox != null) {
            // Centers the 160 by 20 box again. Example: on a 480 by 270 screen it is placed at
            // (480 - 160) / 2 = 160 and (270 - 20) / 2 = 125.
            visualCreativeTabEditor$titleBox.setPosition((this.width - 160) / 2, (this.height - 20) / 2);
        }
        if (visualCreativeTabEditor$sidebar == null) {
            // The sidebar receives the filter, the edit permission, a refresh hook, a callback
            // that opens a new-category title, and one that focuses a category in the browser.
            // That last lambda reads the browser field when it is called, so it works even though
            // the browser is assigned on the next line.
            visualCreativeTabEditor$sidebar = new CreativeTabCategorySidebar(this, this::visualCreativeTabEditor$filter,
                    CreativeTabClientState::canEdit, this::visualCreativeTabEditor$refresh,
                    () -> visualCreativeTabEditor$edit(Action.NEW, null), id -> visualCreativeTabEditor$browser.focus(id));
            // The browser's last argument places it by the toolbar's secondary column. It is
            // computed again on every call, so it follows the sidebar's reserved edge and the
            // screen size.
            visualCreativeTabEditor$browser = new CreativeTabCategoryBrowser(this, this::visualCreativeTabEditor$filter,
                    CreativeTabClientState::canEdit, () -> !visualCreativeTabEditor$selection.isEmpty(),
                    this::visualCreativeTabEditor$refresh, this::visualCreativeTabEditor$edit,
                    // Row 0 of the secondary column is the group controls row.
                    () -> CreativeTabEditorToolbar.layout(this, visualCreativeTabEditor$sidebar.reservedLeftEdge(), true).secondary(1));
        }
    }

    // While the browser or the title box is up, the screen beneath and the sidebar get no hover.
    @ModifyVariable(method = "extractRenderState", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private int visualCreativeTabEditor$hoverX(int mouseX) {
        // The real pointer is stored before any masking, so the browser can still hover while
        // everything else sees -1.
        visualCreativeTabEditor$mouseX = mouseX;
        return visualCreativeTabEditor$modal() ? -1 : mouseX;
    }

    /**
     * The same for the second int argument, the y position.
     */
    @ModifyVariable(method = "extractRenderState", at = @At("HEAD"), argsOnly = true, ordinal = 1)
    private int visualCreativeTabEditor$hoverY(int mouseY) {
        visualCreativeTabEditor$mouseY = mouseY;
        return visualCreativeTabEditor$modal() ? -1 : mouseY;
    }

    private boolean visualCreativeTabEditor$modal() {
        return visualCreativeTabEditor$titleBox != null || visualCreativeTabEditor$browser.isOpen();
    }

    // At the end of the frame, so the panels lie over the slots and widgets.
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void visualCreativeTabEditor$renderPanels(GuiGraphicsExtractor nativeGraphics, int mouseX, int mouseY,
                                                      float partialTick, CallbackInfo callback) {
        // Wraps, once per frame, the collector that the game passed in.
        EditorGraphics graphics = new NativeEditorGraphics(nativeGraphics);
        // At TAIL the parameters hold the masked position, so the sidebar shows no hover under a
        // modal. The browser gets the stored real position.
        visualCreativeTabEditor$sidebar.render(graphics, mouseX, mouseY);
        visualCreativeTabEditor$browser.render(graphics, visualCreativeTabEditor$mouseX, visualCreativeTabEditor$mouseY);
        EditBox title = visualCreativeTabEditor$titleBox;
        if (title != null) {
            // Drawn as an overlay after both panels: first a scrim across the whole screen, then
            // the box at its current width.
            graphics.overlay(() -> {
                graphics.fill(0, 0, this.width, this.height, EditorTheme.SCRIM);
                graphics.title(title, title.getWidth(), title.getX() + title.getWidth(), 0.0F);
            });
        }
    }

    // The panels get clicks before the tabs and slots; an open title box takes them all.
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void visualCreativeTabEditor$clickPanels(MouseButtonEvent event, boolean doubleClick,
                                                     CallbackInfoReturnable<Boolean> callback) {
        // Read before the click, so a change of focus can be detected afterwards.
        String focused = visualCreativeTabEditor$browser.focusedCategory();
        if (visualCreativeTabEditor$titleBox != null) {
            // The box gets the click wherever it lands, and the click is consumed so the screen
            // beneath ignores it.
            visualCreativeTabEditor$titleBox.mouseClicked(event, doubleClick);
            callback.setReturnValue(true);
        } else if (visualCreativeTabEditor$browser.click(event.x(), event.y(), event.button(), event.hasShiftDown())) {
            // A category that the browser focuses or selects is shown in the sidebar too.
            String now = visualCreativeTabEditor$browser.focusedCategory();
            // Only a newly focused category is revealed; clicking the category already focused
            // does not reveal it again.
            if (now != null && !now.equals(focused)) {
                visualCreativeTabEditor$sidebar.reveal(now);
            }
            callback.setReturnValue(true);
        } else if (visualCreativeTabEditor$sidebar.click(event.x(), event.y(), event.button(), event.hasShiftDown())) {
            callback.setReturnValue(true);
        }
    }

    // An open title box takes drags, releases and the text an input method composes, as it takes keys.
    @Inject(method = "mouseDragged", at = @At("HEAD"), cancellable = true)
    private void visualCreativeTabEditor$dragTitle(MouseButtonEvent event, double dragX, double dragY,
                                                   CallbackInfoReturnable<Boolean> callback) {
        if (visualCreativeTabEditor$titleBox != null) {
            new NativeEditorInput.Pointer(event).drag(visualCreativeTabEditor$titleBox, dragX, dragY);
            callback.setReturnValue(true);
        }
    }

    @Inject(method = "mouseReleased", at = @At("HEAD"), cancellable = true)
    private void visualCreativeTabEditor$releaseTitle(MouseButtonEvent event, CallbackInfoReturnable<Boolean> callback) {
        if (visualCreativeTabEditor$titleBox != null) {
            new NativeEditorInput.Pointer(event).release(visualCreativeTabEditor$titleBox);
            callback.setReturnValue(true);
        }
    }

    @Override
    public boolean preeditUpdated(PreeditEvent event) {
        // When no title is being typed, this falls back to the inherited handling.
        if (visualCreativeTabEditor$titleBox != null) {
            new NativeEditorInput.Preedit(event).update(visualCreativeTabEditor$titleBox);
            return true;
        }
        return super.preeditUpdated(event);
    }

    @Inject(method = "mouseScrolled", at = @At("HEAD"), cancellable = true)
    private void visualCreativeTabEditor$scrollPanels(double x, double y, double horizontal, double vertical,
                                                      CallbackInfoReturnable<Boolean> callback) {
        // The order matters. An open title box swallows all scrolling. Then the browser gets a
        // turn, using only the scroll amount. Then the sidebar gets a turn, using the pointer's
        // position.
        if (visualCreativeTabEditor$titleBox != null || visualCreativeTabEditor$browser.scroll(vertical)
                || visualCreativeTabEditor$sidebar.scroll(x, y, vertical)) {
            callback.setReturnValue(true);
        }
    }

    // Every key belongs to an open title box, so Escape does not close the screen and letters do
    // not reach the game's key bindings.
    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void visualCreativeTabEditor$typeKey(KeyEvent event, CallbackInfoReturnable<Boolean> callback) {
        if (visualCreativeTabEditor$titleBox != null) {
            NativeEditorInput.Key key = new NativeEditorInput.Key(event);
            if (key.isEscape()) {
                // Escape drops the box and its text, and the screen stays open.
                visualCreativeTabEditor$titleBox = null;
            } else if (key.key() == GLFW.GLFW_KEY_ENTER || key.key() == GLFW.GLFW_KEY_KP_ENTER) {
                // If confirmTitle refuses an empty title or missing permission, the box stays
                // open.
                visualCreativeTabEditor$confirmTitle();
            } else {
                key.press(visualCreativeTabEditor$titleBox);
            }
            // The key is consumed in every case, including keys the box ignores.
            callback.setReturnValue(true);
        }
    }

    @Inject(method = "charTyped", at = @At("HEAD"), cancellable = true)
    private void visualCreativeTabEditor$typeCharacter(CharacterEvent event, CallbackInfoReturnable<Boolean> callback) {
        if (visualCreativeTabEditor$titleBox != null) {
            new NativeEditorInput.Character(event).type(visualCreativeTabEditor$titleBox);
            callback.setReturnValue(true);
        }
    }

    // The selection belongs to the tab it was made in.
    @Inject(method = "selectTab", at = @At("HEAD"))
    private void visualCreativeTabEditor$clearSelection(CreativeModeTab tab, CallbackInfo callback) {
        // Runs at HEAD, while selectedTab still holds the old tab, so clicking the tab already
        // shown keeps the selection.
        if (tab != CreativeModeInventoryScreen.selectedTab) {
            visualCreativeTabEditor$selection.clear();
        }
    }

    // A header slot's tooltip is its group's title.
    @Inject(method = "getTooltipFromContainerItem", at = @At("HEAD"), cancellable = true)
    private void visualCreativeTabEditor$groupTitle(ItemStack stack, CallbackInfoReturnable<List<Component>> callback) {
        int index = visualCreativeTabEditor$displayIndex(this.hoveredSlot);
        CreativeItemGroups groups = visualCreativeTabEditor$groups();
        // Slots that are not headers fall through to the game's own item tooltip.
        if (groups.isHeader(index)) {
            callback.setReturnValue(List.of(groups.title(index, this.menu.items)));
        }
    }

    @Inject(method = "slotClicked", at = @At("HEAD"), cancellable = true)
    private void visualCreativeTabEditor$clickGroupSlot(Slot slot, int slotId, int mouseButton, ContainerInput nativeInput,
                                                        CallbackInfo callback) {
        int index = visualCreativeTabEditor$displayIndex(slot);
        SlotInput input = NativeSlotInput.wrap(nativeInput);
        CreativeItemGroups groups = visualCreativeTabEditor$groups();
        // Only a pickup click on a header toggles its group. scrollTo then refills the slots at
        // the same scroll position, so the rows of an expanded or collapsed group show at once.
        // Cancelling keeps the game from picking the header up.
        if (index >= 0 && input.equals(SlotInput.PICKUP) && groups.isHeader(index)) {
            groups.toggle(index, this.menu.items);
            this.menu.scrollTo(this.scrollOffs);
            callback.cancel();
        } else if (index >= 0 && input.equals(SlotInput.QUICK_MOVE) && slot.hasItem() && CreativeTabClientState.canEdit()) {
            // In place of copying the stack to the hotbar.
            if (!visualCreativeTabEditor$selection.remove(slot.getItem())) {
                // A one-item copy is stored, so the selection does not hold the slot's own stack.
                // Shift-clicks are taken only with edit permission; without it the game's quick
                // move runs.
                visualCreativeTabEditor$selection.add(slot.getItem().copyWithCount(1));
            }
            callback.cancel();
        }
        // Other clicks go on: the slot already holds the source stack, so the game acts on it.
    }

    @Override
    public void visualCreativeTabEditor$renderItemGroupBackground(EditorGraphics graphics, Slot slot) {
        int index = visualCreativeTabEditor$displayIndex(slot);
        CreativeItemGroups groups = visualCreativeTabEditor$groups();
        // A slot with a group id is a header or a member of an expanded group.
        if (index >= 0 && groups.groupId(index) != null) {
            CreativeItemGroupRenderer.background(graphics, slot, groups.isHeader(index));
        }
    }

    @Override
    public void visualCreativeTabEditor$renderItemGroupBadge(EditorGraphics graphics, Slot slot) {
        int index = visualCreativeTabEditor$displayIndex(slot);
        CreativeItemGroups groups = visualCreativeTabEditor$groups();
        if (index >= 0 && groups.isHeader(index)) {
            // The badge shows whether the group is expanded and is passed the edit permission.
            CreativeItemGroupRenderer.badge(graphics, slot, groups.isExpanded(index), CreativeTabClientState.canEdit());
        }
        // Matching goes by item and data, so every slot that shows a selected item gets the 16 by
        // 16 outline.
        if (index >= 0 && visualCreativeTabEditor$selection.contains(slot.getItem())) {
            graphics.outline(slot.x, slot.y, 16, 16, 0xFFFFFF55);
        }
    }

    @Override
    public void visualCreativeTabEditor$renderCategoryFrame(EditorGraphics graphics) {
        visualCreativeTabEditor$sidebar.renderFrame(graphics);
    }

    @Override
    public void visualCreativeTabEditor$arrangeDataDrivenTabs() {
        // Moves each non-common tab whose definition names a page of zero or more to that page.
        // Tabs without a page, with a negative page or already on that page are left alone.
        // Example: page 2 for a tab on page 0 moves it to page 2, and page -1 is ignored.
        for (CreativeModeTab tab : CreativeModeTabs.allTabs()) {
            // Common tabs are on every page whatever their definition says.
            if (!NativeFabricTabs.commonTabs().contains(tab)) {
                CreativeTabRuntime.definition(tab).map(definition -> definition.layout().page())
                        .filter(page -> page >= 0 && page != NativeFabricTabs.page(tab))
                        .ifPresent(page -> NativeFabricTabs.setPage(tab, page));
            }
        }
        // The cast through Object lets the mixin refer to itself as the target screen class.
        CreativeModeInventoryScreen screen = (CreativeModeInventoryScreen) (Object) this;
        // The screen then follows the selected tab: if it now sits on another page, the screen
        // switches there so the tab stays visible.
        int page = NativeFabricScreen.page(screen, CreativeModeInventoryScreen.selectedTab);
        if (page != NativeFabricScreen.current(screen)) {
            NativeFabricScreen.switchTo(screen, page);
        }
    }

    /** The slot's index in the projected view; -1 outside the item picker. */
    private int visualCreativeTabEditor$displayIndex(Slot slot) {
        // Example: with the list scrolled to row 3, slot 4 of the 9-wide grid is item 3 * 9 + 4 =
        // 31 of the projection.
        return slot == null || slot.container != CONTAINER ? -1
                : this.menu.getRowIndexForScroll(this.scrollOffs) * 9 + slot.index;
    }

    private CreativeItemGroups visualCreativeTabEditor$groups() {
        // The menu is cast to the interface that exposes its grouped projection.
        CreativeItemGroups groups = ((CreativeModeItemPickerMenuVirtualTail) this.menu).visualCreativeTabEditor$itemGroups();
        // Grouping turned on or off in the config file: the slots show the new projection at once.
        if (groups.enabled() != visualCreativeTabEditor$grouped) {
            // The new state is recorded before scrolling, so the slots are refilled once per
            // change rather than on every call.
            visualCreativeTabEditor$grouped = groups.enabled();
            this.menu.scrollTo(this.scrollOffs);
        }
        return groups;
    }

    private CreativeCategoryFilter visualCreativeTabEditor$filter() {
        // The category filter belongs to the projection, so the panels always read categories
        // through the current groups.
        return visualCreativeTabEditor$groups().categoryFilter();
    }

    // The menu rebuilds an invalidated projection when it scrolls.
    private void visualCreativeTabEditor$refresh() {
        visualCreativeTabEditor$groups().invalidate();
        this.menu.scrollTo(this.scrollOffs);
    }

    private void visualCreativeTabEditor$edit(Action action, String id) {
        // Without edit permission every action is ignored. confirmTitle checks again, because
        // permission can change while the box is open.
        if (!CreativeTabClientState.canEdit()) {
            return;
        }
        CreativeTabCategories categories = visualCreativeTabEditor$filter().categories();
        if (action == Action.NEW || action == Action.EDIT) {
            // Placed as in init. Its message key comes from the action's name; for example,
            // Action.EDIT gives visual_creative_tab_editor.category.edit.
            EditBox box = new EditBox(this.font, (this.width - 160) / 2, (this.height - 20) / 2, 160, 20,
                    Component.translatable("visual_creative_tab_editor.category." + action.name().toLowerCase(Locale.ROOT)));
            // 64 characters keep a derived id well under the 256 an id may have.
            box.setMaxLength(64);
            CreativeTabTextInput.disableShadow(box);
            // For a new category, renaming is null, so the filter below matches nothing and the
            // box starts empty. For EDIT the box is prefilled with the current title.
            visualCreativeTabEditor$renaming = action == Action.EDIT ? id : null;
            categories.entries().stream().filter(category -> category.id().equals(visualCreativeTabEditor$renaming))
                    .forEach(category -> box.setValue(category.title().getString()));
            box.setFocused(true);
            visualCreativeTabEditor$titleBox = box;
            return;
        }
        // The other actions build the new categories inside the supplier, so an
        // IllegalArgumentException from remove, move or require is reported by send.
        visualCreativeTabEditor$send(() -> switch (action) {
            case DELETE -> categories.remove(id);
            // UP moves the category one place earlier, and DOWN moves it one place later.
            case UP, DOWN -> categories.move(id, action == Action.UP ? -1 : 1);
            default -> {
                CreativeTabCategory category = categories.require(id);
                // A set keyed by item and data, so adding items the category already holds does
                // not duplicate them.
                Set<ItemStack> items = StackData.set();
                items.addAll(category.items());
                // ADD merges the selection in; any other action that reaches here removes the
                // selection's items.
                if (action == Action.ADD) {
                    items.addAll(visualCreativeTabEditor$selection);
                } else {
                    items.removeAll(visualCreativeTabEditor$selection);
                }
                // The category keeps its title and icon, and only its item list changes, in the
                // set's iteration order.
                yield categories.put(new CreativeTabCategory(id, category.title(), category.icon(), List.copyOf(items)));
            }
        });
    }

    private void visualCreativeTabEditor$confirmTitle() {
        // Trimmed, so a title of only spaces counts as empty.
        String title = visualCreativeTabEditor$titleBox.getValue().trim();
        // An empty title keeps the box open.
        if (title.isEmpty() || !CreativeTabClientState.canEdit()) {
            return;
        }
        visualCreativeTabEditor$titleBox = null;
        String renaming = visualCreativeTabEditor$renaming;
        CreativeTabCategories categories = visualCreativeTabEditor$filter().categories();
        // The selection is copied, so the new category's items are fixed at the moment of
        // confirming.
        List<ItemStack> selection = List.copyOf(visualCreativeTabEditor$selection);
        visualCreativeTabEditor$send(() -> {
            if (renaming != null) {
                // A rename keeps the id, icon and items, and only the title changes.
                CreativeTabCategory category = categories.require(renaming);
                return categories.put(new CreativeTabCategory(renaming, Component.literal(title), category.icon(), category.items()));
            }
            // The id: the title's characters that an id allows, the others as "_", numbered until
            // unique. The new category holds the selection, its first item as icon.
            String base = title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_./:-]+", "_");
            List<String> taken = categories.entries().stream().map(CreativeTabCategory::id).toList();
            String id = base;
            for (int suffix = 2; taken.contains(id); suffix++) {
                id = base + "_" + suffix;
            }
            // With nothing selected, the category starts empty and takes the selected tab's icon.
            return categories.put(new CreativeTabCategory(id, Component.literal(title),
                    selection.isEmpty() ? CreativeModeInventoryScreen.selectedTab.getIconItem() : selection.get(0), selection));
        });
    }

    /**
     * Sends the changed categories; the screen shows them when the next snapshot comes. A broken
     * record rule is told to the player instead of failing the screen.
     */
    private void visualCreativeTabEditor$send(Supplier<CreativeTabCategories> change) {
        try {
            // The change is run here, so its exceptions are caught below.
            CreativeTabCategories result = change.get();
            // If the selected tab has no runtime id, nothing is sent and no message is shown.
            CreativeTabRuntime.id(CreativeModeInventoryScreen.selectedTab).ifPresent(tab -> CreativeTabClientState.sendEdit(tab, result));
        } catch (IllegalArgumentException exception) {
            // The exception's message becomes the argument of the rejection text.
            Minecraft.getInstance().player.displayClientMessage(
                    Component.translatable("visual_creative_tab_editor.edit.rejected", exception.getMessage()), false);
        }
    }

    /**
     * These host accessors return the screen's fields as they are at each call. selectedTab is the
     * screen class's static field.
     */
    @Override public CreativeModeTab visualCreativeTabEditor$selectedTab() { return CreativeModeInventoryScreen.selectedTab; }
    @Override public int visualCreativeTabEditor$screenWidth() { return this.width; }
    @Override public int visualCreativeTabEditor$screenHeight() { return this.height; }
    @Override public Font visualCreativeTabEditor$font() { return this.font; }
    @Override public int visualCreativeTabEditor$left() { return this.leftPos; }
    @Override public int visualCreativeTabEditor$top() { return this.topPos; }
    @Override public int visualCreativeTabEditor$imageWidth() { return this.imageWidth; }
    @Override public int visualCreativeTabEditor$imageHeight() { return this.imageHeight; }
    @Override public Screen visualCreativeTabEditor$screen() { return this; }
    @Override public CreativeModeInventoryScreen.ItemPickerMenu visualCreativeTabEditor$menu() { return this.menu; }
    @Override public float visualCreativeTabEditor$scrollOffset() { return this.scrollOffs; }
}
