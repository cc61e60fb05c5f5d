/*
 * Draws and handles input for a vertical rail of category tabs docked left of the creative
 * inventory panel, placed using the host's left, top and image height. Reveal, click, scroll and
 * render call sync first. Sync rebuilds the entry list (All, each category, then Uncategorized)
 * when the filter's categories object changes, and resets the scroll offset when the host's
 * selected tab changes. Clicks and wheel events move the page offset or change the filter
 * selection, then report through the focus and refresh callbacks. The rail shows only while
 * editing is enabled or categories exist.
 */
package com.lanlara.visual_creative_tab_editor.client.editor.category;

import com.lanlara.visual_creative_tab_editor.client.editor.CreativeTabEditorHost;
import com.lanlara.visual_creative_tab_editor.client.editor.layout.CreativeTabDockLayout;
import com.lanlara.visual_creative_tab_editor.client.editor.render.EditorGraphics;
import com.lanlara.visual_creative_tab_editor.client.editor.render.EditorTheme;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategories;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class CreativeTabCategorySidebar {

    private static final int WIDTH = 32;
    /**
     * Row pitch of one tab; the usable rail height is divided by it to get visibleRows.
     */
    private static final int TAB_HEIGHT = 28;

    private final CreativeTabEditorHost host;
    private final Supplier<CreativeCategoryFilter> filter;
    private final BooleanSupplier editable;
    private final Runnable refresh;
    private final Runnable create;
    private final Consumer<String> focus;
    private final ItemStack allIcon = new ItemStack(Items.COMPASS);
    private final ItemStack uncategorizedIcon = new ItemStack(Items.PAPER);

    /**
     * Categories object the entries were last built from, compared by identity, so only a new
     * object triggers a rebuild.
     */
    private CreativeTabCategories snapshot;
    private List<Entry> entries = List.of();
    /**
     * Host tab seen at the last sync, compared by identity; a different tab resets offset to 0.
     */
    private Object sourceTab;
    /**
     * Index of the first shown entry, kept by sync and page within 0 to entries.size() minus
     * visibleRows.
     */
    private int offset;
    /**
     * While set, only the collapse button is drawn or clickable.
     */
    private boolean collapsed;

    public CreativeTabCategorySidebar(
            final CreativeTabEditorHost host,
            final Supplier<CreativeCategoryFilter> filter,
            final BooleanSupplier editable,
            final Runnable refresh,
            final Runnable create,
            final Consumer<String> focus
    ) {
        this.host = host;
        this.filter = filter;
        this.editable = editable;
        this.refresh = refresh;
        this.create = create;
        this.focus = focus;
    }

    public boolean isVisible() {
        return this.editable.getAsBoolean() || !this.filter.get().categories().isEmpty();
    }

    public int reservedLeftEdge() {
        // A hidden rail reserves no space, so the host's own left edge is returned.
        return this.isVisible() ? this.left() : this.host.visualCreativeTabEditor$left();
    }

    public void reveal(final String id) {
        this.sync();
        this.collapsed = false;
        for (int i = 0; i < this.entries.size(); i++) {
            if (id.equals(this.entries.get(i).id)) {
                // Scrolls so the entry is shown without leaving a short last page: with 10
                // entries, 4 rows and the target at index 8, offset becomes min(8, 6) = 6. An
                // unknown id leaves offset as is, but the rail is still expanded.
                this.offset = Math.min(i, Math.max(0, this.entries.size() - this.visibleRows()));
                return;
            }
        }
    }

    public boolean click(final double mouseX, final double mouseY, final int button, final boolean additive) {
        if (!this.isVisible()) {
            return false;
        }
        this.sync();
        // Checked before the collapsed test so the toggle stays usable while collapsed; other
        // mouse buttons are consumed without toggling.
        if (this.collapseButton().contains(mouseX, mouseY)) {
            if (button == 0) {
                this.collapsed = !this.collapsed;
            }
            return true;
        }
        // Returning false here lets widgets outside the rail receive the click.
        if (this.collapsed || !this.rail().contains(mouseX, mouseY)) {
            return false;
        }
        // Non-left clicks inside the rail are swallowed with no effect.
        if (button != 0) {
            return true;
        }
        if (this.previousButton().contains(mouseX, mouseY)) {
            this.page(-1);
            return true;
        }
        // The create button only exists while editable; it consumes the click even when the
        // category limit blocks creation.
        if (this.editable.getAsBoolean() && this.createButton().contains(mouseX, mouseY)) {
            if (this.canCreate()) {
                this.create.run();
            }
            return true;
        }
        if (this.nextButton().contains(mouseX, mouseY)) {
            this.page(1);
            return true;
        }
        for (int row = 0; row < this.visibleRows() && row + this.offset < this.entries.size(); row++) {
            if (!this.tab(row).contains(mouseX, mouseY)) {
                continue;
            }
            final Entry entry = this.entries.get(row + this.offset);
            // "All" clears the selection to show everything and clears focus.
            if (entry.all) {
                this.filter.get().showAll();
                this.focus.accept(null);
            } else {
                this.filter.get().select(entry.id, additive);
                // The uncategorized entry clears focus like "All".
                this.focus.accept(entry.id.equals(CreativeCategoryFilter.UNCATEGORIZED) ? null : entry.id);
            }
            // Runs after every selection change so the host can redraw filtered contents.
            this.refresh.run();
            return true;
        }
        // Clicks on empty rail space, such as gaps or below the last tab, are still consumed.
        return true;
    }

    public boolean scroll(final double mouseX, final double mouseY, final double amount) {
        if (!this.isVisible() || this.collapsed || !this.rail().contains(mouseX, mouseY)) {
            return false;
        }
        this.sync();
        // Wheel up (positive) pages back, wheel down pages forward; zero only re-clamps the
        // offset.
        this.page(amount > 0.0D ? -1 : amount < 0.0D ? 1 : 0);
        return true;
    }

    private void sync() {
        final Object selectedTab = this.host.visualCreativeTabEditor$selectedTab();
        if (selectedTab != this.sourceTab) {
            this.sourceTab = selectedTab;
            this.offset = 0;
        }
        final CreativeTabCategories categories = this.filter.get().categories();
        if (categories != this.snapshot) {
            this.snapshot = categories;
            final List<Entry> next = new ArrayList<>();
            // "All" always comes first and "Uncategorized" last, so the list holds at least two
            // entries.
            next.add(new Entry(null, this.allIcon, Component.translatable("visual_creative_tab_editor.category.all"), true));
            categories.entries().forEach(entry -> next.add(new Entry(entry.id(), entry.icon(), entry.title(), false)));
            next.add(new Entry(CreativeCategoryFilter.UNCATEGORIZED, this.uncategorizedIcon, Component.translatable("visual_creative_tab_editor.category.uncategorized"), false));
            this.entries = List.copyOf(next);
        }
        // Re-clamped on every call because visibleRows follows the screen size: with 5 entries and
        // 3 rows, offset stays within 0 to 2.
        this.offset = Mth.clamp(this.offset, 0, Math.max(0, this.entries.size() - this.visibleRows()));
    }

    private void page(final int direction) {
        // Moves a whole page: with 10 entries and 4 rows, offset 0 goes to 4, then clamp(8, 0, 6)
        // gives 6.
        this.offset = Mth.clamp(this.offset + direction * this.visibleRows(), 0, Math.max(0, this.entries.size() - this.visibleRows()));
    }

    private boolean canCreate() {
        // Counts only real categories; the All and Uncategorized rows are not included in the 512
        // limit.
        return this.filter.get().categories().entries().size() < 512;
    }

    public void render(final EditorGraphics graphics, final int mouseX, final int mouseY) {
        if (!this.isVisible()) {
            return;
        }
        this.sync();
        // Each hovered control overwrites this, and it is drawn after everything so it stays on
        // top.
        Component tooltip = null;

        this.drawButton(graphics, this.collapseButton(), this.collapsed ? Glyph.RIGHT : Glyph.LEFT, true, mouseX, mouseY);
        if (this.collapseButton().contains(mouseX, mouseY)) {
            tooltip = Component.translatable("visual_creative_tab_editor.category."
                    + (this.collapsed ? "expand_sidebar" : "collapse_sidebar"));
        }
        if (this.collapsed) {
            if (tooltip != null) {
                this.tooltip(graphics, tooltip, mouseX, mouseY);
            }
            return;
        }

        // Previous is active only past the first page; next is active only while entries remain
        // below the shown window.
        this.drawButton(graphics, this.previousButton(), Glyph.UP, this.offset > 0, mouseX, mouseY);
        if (this.previousButton().contains(mouseX, mouseY)) {
            tooltip = Component.translatable("visual_creative_tab_editor.category.previous_page");
        }
        if (this.editable.getAsBoolean()) {
            this.drawButton(graphics, this.createButton(), Glyph.ADD, this.canCreate(), mouseX, mouseY);
            if (this.createButton().contains(mouseX, mouseY)) {
                tooltip = Component.translatable("visual_creative_tab_editor.category.new");
            }
        }
        this.drawButton(graphics, this.nextButton(), Glyph.DOWN, this.offset + this.visibleRows() < this.entries.size(), mouseX, mouseY);
        if (this.nextButton().contains(mouseX, mouseY)) {
            tooltip = Component.translatable("visual_creative_tab_editor.category.next_page");
        }

        for (int row = 0; row < this.visibleRows() && row + this.offset < this.entries.size(); row++) {
            final Entry entry = this.entries.get(row + this.offset);
            final Box bounds = this.tab(row);
            final boolean selected = entry.all ? this.filter.get().allSelected() : this.filter.get().selected(entry.id);
            // Index of the last drawn row, which is smaller than visibleRows on a short final
            // page.
            final int lastRow = Math.min(this.visibleRows(), this.entries.size() - this.offset) - 1;
            // Picks the tab shape: 0 for the top row, 2 for the bottom, 1 between; a lone row gets
            // 0 because the first test wins.
            final int position = row == 0 ? 0 : row == lastRow ? 2 : 1;
            graphics.categoryTab(position, selected, bounds.x, bounds.y);
            graphics.item(entry.icon, bounds.x + 10, bounds.y + 5);
            if (bounds.contains(mouseX, mouseY)) {
                tooltip = entry.title;
            }
        }
        if (tooltip != null) {
            this.tooltip(graphics, tooltip, mouseX, mouseY);
        }
    }

    public void renderFrame(final EditorGraphics graphics) {
        if (!this.isVisible() || this.collapsed) {
            return;
        }
        // The backdrop runs from the frame edge to 4 px past the host's left so it tucks under the
        // panel, and is skipped when there is no gap.
        final int x = this.frameLeft();
        final int right = this.host.visualCreativeTabEditor$left();
        if (x >= right) {
            return;
        }
        final int y = this.top();
        final int bottom = y + this.host.visualCreativeTabEditor$imageHeight();
        // Layered fills build an outer edge, an inner highlight, the face and a bottom shadow,
        // with 3 px insets notching the corners.
        graphics.fill(x, y + 3, right + 4, bottom - 3, 0xFF000000);
        graphics.fill(x + 3, y, right + 4, bottom, 0xFF000000);
        graphics.fill(x + 1, y + 3, right + 4, bottom - 3, 0xFFFFFFFF);
        graphics.fill(x + 3, y + 1, right + 4, bottom - 1, 0xFFFFFFFF);
        graphics.fill(x + 3, y + 3, right + 4, bottom - 3, 0xFFC6C6C6);
        graphics.fill(x + 3, bottom - 3, right + 4, bottom - 1, 0xFF555555);
        graphics.fill(x + 1, bottom - 5, x + 3, bottom - 3, 0xFF555555);
    }

    private void tooltip(final EditorGraphics graphics, final Component text, final int mouseX, final int mouseY) {
        graphics.tooltip(this.host.visualCreativeTabEditor$font(), text, mouseX, mouseY);
    }

    private void drawButton(
            final EditorGraphics graphics,
            final Box bounds,
            final Glyph glyph,
            final boolean active,
            final int mouseX,
            final int mouseY
    ) {
        // The theme draws the button body and returns the glyph colour for its active and hover
        // state.
        final int color = EditorTheme.button(graphics, bounds.x, bounds.y, bounds.width, bounds.height,
                EditorTheme.Tone.NORMAL, active, bounds.contains(mouseX, mouseY));
        final int centerX = bounds.x + bounds.width / 2;
        // Centres a glyph 3 px tall vertically.
        final int centerY = bounds.y + (bounds.height - 3) / 2;
        switch (glyph) {
            case UP, DOWN -> {
                // Three rows of widths 1, 3 and 5 make the arrow; UP puts the 1 px row on top so
                // it points up, DOWN reverses the order.
                for (int segment = 0; segment < 3; segment++) {
                    final int y = glyph == Glyph.UP ? centerY - 1 + segment : centerY + 1 - segment;
                    graphics.fill(centerX - segment, y, centerX + segment + 1, y + 1, color);
                }
            }
            case LEFT, RIGHT -> {
                for (int segment = 0; segment < 3; segment++) {
                    final int x = glyph == Glyph.LEFT ? centerX - 1 + segment : centerX + 1 - segment;
                    graphics.fill(x, centerY - segment, x + 1, centerY + segment + 1, color);
                }
            }
            case ADD -> {
                // A 5 by 5 plus sign made of one horizontal and one vertical bar.
                graphics.fill(centerX - 2, centerY, centerX + 3, centerY + 1, color);
                graphics.fill(centerX, centerY - 2, centerX + 1, centerY + 3, color);
            }
        }
    }

    private int left() {
        // Tabs and buttons start 28 px left of the frame edge.
        return this.frameLeft() - 28;
    }

    private int frameLeft() {
        return CreativeTabDockLayout.categoryFrameLeft(this.host.visualCreativeTabEditor$screen(),
                this.host.visualCreativeTabEditor$left(), this.top(), this.host.visualCreativeTabEditor$imageHeight());
    }

    private int top() {
        return this.host.visualCreativeTabEditor$top();
    }

    private int controlsTop() {
        // Controls sit 36 px above the panel top but never above y 2.
        return Math.max(2, this.top() - 36);
    }

    private int tabsTop() {
        // Tabs start at the panel top, or 34 px under the controls when that is lower.
        return Math.max(this.top(), this.controlsTop() + 34);
    }

    private int visibleRows() {
        final int bottom = this.top() + this.host.visualCreativeTabEditor$imageHeight() - 14;
        // Rows fit between tabsTop and the next button 14 px above the panel bottom, at least one:
        // top 50 and height 136 give (172 - 50) / 28 = 4.
        return Math.max(1, (bottom - this.tabsTop()) / TAB_HEIGHT);
    }

    private Box rail() {
        // Spans from the page-button row down to the panel bottom; clicks and scrolls outside it
        // go elsewhere.
        return new Box(this.left(), this.controlsTop() + 18, WIDTH, this.top()
                + this.host.visualCreativeTabEditor$imageHeight() - this.controlsTop() - 18);
    }

    private Box collapseButton() {
        // Centred over the 28 px button column.
        return new Box(this.left() + 7, this.controlsTop(), 14, 14);
    }

    private Box previousButton() {
        // Narrowed to 13 px while editable to leave room for the create button at left + 15.
        return new Box(this.left(), this.controlsTop() + 18, this.editable.getAsBoolean() ? 13 : 28, 14);
    }

    private Box createButton() {
        return new Box(this.left() + 15, this.controlsTop() + 18, 13, 14);
    }

    private Box nextButton() {
        return new Box(this.left(), this.top() + this.host.visualCreativeTabEditor$imageHeight() - 14, 28, 14);
    }

    private Box tab(final int row) {
        return new Box(this.left(), this.tabsTop() + row * TAB_HEIGHT, WIDTH, TAB_HEIGHT);
    }

    private enum Glyph { UP, DOWN, LEFT, RIGHT, ADD }

    private record Box(int x, int y, int width, int height) {
        boolean contains(final double mouseX, final double mouseY) {
            // Bounds are half-open, so neighbouring boxes never both claim the same point.
            return mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
        }
    }

    /**
     * id is null for "All" and UNCATEGORIZED for "Uncategorized".
     */
    private record Entry(String id, ItemStack icon, Component title, boolean all) {
    }
}
