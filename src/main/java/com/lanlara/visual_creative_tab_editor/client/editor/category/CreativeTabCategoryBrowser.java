/*
 * Draws the category popup and handles its mouse input. A toolbar launcher opens a centred modal
 * panel that lists categories with checkboxes, which drive CreativeCategoryFilter. The panel also
 * has all and uncategorized buttons, paging buttons and, in editing mode, action buttons that are
 * passed to the editor callback. Every box is recomputed from the screen size on each call, and
 * click and render use the same helpers, so hit areas match what is drawn. sync resets the focus
 * and scroll when the host's selected tab changes or the focused category disappears.
 */
package com.lanlara.visual_creative_tab_editor.client.editor.category;

import com.lanlara.visual_creative_tab_editor.client.editor.CreativeTabEditorHost;
import com.lanlara.visual_creative_tab_editor.client.editor.layout.CreativeTabEditorToolbar;
import com.lanlara.visual_creative_tab_editor.client.editor.render.EditorGraphics;
import com.lanlara.visual_creative_tab_editor.client.editor.render.EditorTheme;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategory;

import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public final class CreativeTabCategoryBrowser {
    private final CreativeTabEditorHost host;
    /**
     * Read on every use, so the browser always works against the host's current filter.
     */
    private final Supplier<CreativeCategoryFilter> filter;
    private final BooleanSupplier editable;
    private final BooleanSupplier hasSelection;
    private final Runnable refresh;
    /**
     * Receives the clicked action and the focused id, which is null when nothing is focused, e.g.
     * for NEW.
     */
    private final BiConsumer<Action, String> editor;
    private final Supplier<CreativeTabEditorToolbar.Bounds> launcherBounds;
    private boolean open;
    /**
     * Captured from editable when the panel opens and kept until it reopens; it also changes row
     * count and button layout.
     */
    private boolean editing;
    /**
     * Index of the first category shown in the list.
     */
    private int scroll;
    private String focused;
    /**
     * Tab that focused and scroll belong to; sync compares it by identity.
     */
    private Object sourceTab;

    public enum Action {
        NEW, EDIT, DELETE, ADD, REMOVE, UP, DOWN, BACK
    }

    public CreativeTabCategoryBrowser(
            CreativeTabEditorHost host,
            Supplier<CreativeCategoryFilter> filter,
            BooleanSupplier editable,
            BooleanSupplier hasSelection,
            Runnable refresh,
            BiConsumer<Action, String> editor,
            Supplier<CreativeTabEditorToolbar.Bounds> launcherBounds
    ) {
        this.host = host;
        this.filter = filter;
        this.editable = editable;
        this.hasSelection = hasSelection;
        this.refresh = refresh;
        this.editor = editor;
        this.launcherBounds = launcherBounds;
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
    }

    /**
     * Records the current tab so the next sync does not treat the new focus as belonging to a
     * different tab and clear it.
     */
    public void focus(String id) {
        sourceTab = host.visualCreativeTabEditor$selectedTab();
        focused = id;
    }

    /**
     * Syncs first so a focus left over from another tab, or from a deleted category, comes back as
     * null.
     */
    public String focusedCategory() {
        sync();
        return focused;
    }

    /**
     * The launcher is usable when editing is allowed, or when there are categories to filter by.
     */
    private boolean available() {
        return editable.getAsBoolean() || !filter.get().categories().isEmpty();
    }

    /**
     * While open, the panel is modal: every click is consumed and true is returned. While closed,
     * only a left click on the launcher is handled.
     */
    public boolean click(double mouseX, double mouseY, int button, boolean additive) {
        if (!open) {
            if (button != 0 || !available() || !launcher().contains(mouseX, mouseY)) {
                return false;
            }
            open = true;
            editing = editable.getAsBoolean();
            sync();
            return true;
        }
        if (button != 0) {
            return true;
        }
        Box panel = panel();
        // Clicks outside the panel dismiss it, just like the close button.
        if (!panel.contains(mouseX, mouseY) || closeButton(panel).contains(mouseX, mouseY)) {
            close();
            return true;
        }
        if (allButton(panel).contains(mouseX, mouseY)) {
            focused = null;
            filter.get().showAll();
            refresh.run();
            return true;
        }
        if (uncategorizedButton(panel).contains(mouseX, mouseY)) {
            focused = null;
            filter.get().select(CreativeCategoryFilter.UNCATEGORIZED, additive);
            refresh.run();
            return true;
        }
        if (upButton(panel).contains(mouseX, mouseY)) {
            // A positive amount moves toward the start of the list, so the up button passes 1.0.
            scroll(1.0);
            return true;
        }
        if (downButton(panel).contains(mouseX, mouseY)) {
            scroll(-1.0);
            return true;
        }
        List<CreativeTabCategory> entries = filter.get().categories().entries();
        // Row r shows entries[r + scroll], matching the loop in render.
        for (int row = 0; row < visibleRows(panel) && row + scroll < entries.size(); row++) {
            Box bounds = row(panel, row);
            if (!bounds.contains(mouseX, mouseY)) {
                continue;
            }
            String id = entries.get(row + scroll).id();
            // The clicked row is focused even when only its checkbox toggled the filter.
            focused = id;
            // While editing, only the checkbox area toggles the filter; the rest of the row just focuses it
            if (!editing || mouseX < bounds.x + 20) {
                filter.get().select(id, additive);
                refresh.run();
            }
            return true;
        }
        // Disabled buttons still consume the click but do nothing.
        if (editing) {
            for (Action action : Action.values()) {
                if (!actionButton(panel, action).contains(mouseX, mouseY)) {
                    continue;
                }
                if (action == Action.BACK) {
                    close();
                } else if (enabled(action)) {
                    editor.accept(action, focused);
                }
                return true;
            }
        }
        return true;
    }

    public boolean scroll(double amount) {
        if (!open) {
            return false;
        }
        // Only the sign of amount counts: each call moves one row, and the result is clamped to
        // 0..entries−rows. For example, 10 entries with 7 visible rows allow scroll 0 to 3.
        scroll = Mth.clamp(
                scroll + (amount > 0.0 ? -1 : amount < 0.0 ? 1 : 0),
                0,
                Math.max(0, filter.get().categories().entries().size() - visibleRows(panel()))
        );
        return true;
    }

    private void sync() {
        Object tab = host.visualCreativeTabEditor$selectedTab();
        if (sourceTab != tab) {
            sourceTab = tab;
            focused = null;
            scroll = 0;
        }
        if (focused != null
                && filter.get().categories().entries().stream().noneMatch(category -> category.id().equals(focused))) {
            focused = null;
        }
        // Pulls scroll back after the list shrinks, e.g. scroll 3 with 8 entries and 7 rows
        // becomes 1.
        scroll = Math.min(
                scroll,
                Math.max(0, filter.get().categories().entries().size() - visibleRows(panel()))
        );
    }

    public void render(EditorGraphics graphics, int mouseX, int mouseY) {
        // With neither editing nor categories, the launcher is hidden and an open panel is closed.
        if (!available()) {
            close();
            return;
        }
        drawButton(graphics, launcher(), "open", open, true, mouseX, mouseY);
        if (!open) {
            return;
        }
        sync();
        Box panel = panel();
        // Dims the whole screen behind the panel.
        graphics.fill(0, 0, host.visualCreativeTabEditor$screenWidth(), host.visualCreativeTabEditor$screenHeight(), EditorTheme.SCRIM);
        EditorTheme.panel(graphics, panel.x, panel.y, panel.width, panel.height, 22);
        text(graphics, Component.translatable("visual_creative_tab_editor.category.open"), panel.x + 7, panel.y + 7, panel.width - 64, EditorTheme.TEXT_DARK);
        drawButton(graphics, upButton(panel), "previous", false, scroll > 0, mouseX, mouseY);
        // Next stays enabled while entries remain below the last visible row.
        drawButton(graphics, downButton(panel), "next", false, scroll + visibleRows(panel) < filter.get().categories().entries().size(), mouseX, mouseY);
        drawButton(graphics, allButton(panel), "all", filter.get().allSelected(), true, mouseX, mouseY);
        drawButton(graphics, uncategorizedButton(panel), "uncategorized", filter.get().selected(CreativeCategoryFilter.UNCATEGORIZED), true, mouseX, mouseY);

        List<CreativeTabCategory> entries = filter.get().categories().entries();
        for (int row = 0; row < visibleRows(panel) && row + scroll < entries.size(); row++) {
            CreativeTabCategory category = entries.get(row + scroll);
            Box bounds = row(panel, row);
            boolean selected = filter.get().selected(category.id());
            EditorTheme.row(graphics, bounds.x, bounds.y, bounds.width, bounds.height, category.id().equals(focused), bounds.contains(mouseX, mouseY));
            EditorTheme.checkbox(graphics, bounds.x + 5, bounds.y + 4, 12, selected, bounds.contains(mouseX, mouseY));
            graphics.item(category.icon(), bounds.x + 23, bounds.y + 3);
            text(graphics, category.title(), bounds.x + 43, bounds.y + 6, bounds.width - 93, EditorTheme.TEXT);
            EditorTheme.inset(graphics, bounds.right() - 48, bounds.y + 4, 44, 13, false);
            text(graphics, Component.literal(Integer.toString(category.itemCount())), bounds.right() - 45, bounds.y + 6, 38, EditorTheme.TEXT_MUTED);
            if (bounds.contains(mouseX, mouseY)) {
                graphics.tooltip(host.visualCreativeTabEditor$font(), category.title(), mouseX, mouseY);
            }
        }
        if (entries.isEmpty()) {
            text(graphics, Component.translatable("visual_creative_tab_editor.category.empty"), panel.x + 8, panel.y + 54, panel.width - 16, 0xFFCCCCCC);
        }
        if (editing) {
            for (Action action : Action.values()) {
                // BACK is always drawn enabled because it only closes the panel.
                drawButton(graphics, actionButton(panel, action), action.name().toLowerCase(Locale.ROOT), false, action == Action.BACK || enabled(action), mouseX, mouseY);
            }
        }
        text(graphics, Component.translatable("visual_creative_tab_editor.category.hint"), panel.x + 7, panel.bottom() - 17, panel.width - 39, 0xFFCCCCCC);
        drawButton(graphics, closeButton(panel), "collapse", false, true, mouseX, mouseY);
    }

    private boolean enabled(Action action) {
        boolean focused = this.focused != null;
        return switch (action) {
            // NEW is disabled once there are 512 categories.
            case NEW -> filter.get().categories().entries().size() < 512;
            case EDIT, DELETE -> focused;
            case ADD, REMOVE -> focused && hasSelection.getAsBoolean();
            // UP is disabled for the first category and DOWN for the last one, since neither can
            // move further.
            case UP -> focused && !filter.get().categories().entries().get(0).id().equals(this.focused);
            case DOWN -> focused && !filter.get().categories().entries()
                    .get(filter.get().categories().entries().size() - 1).id().equals(this.focused);
            case BACK -> true;
        };
    }

    private void text(EditorGraphics graphics, Component label, int x, int y, int width, int color) {
        Font font = host.visualCreativeTabEditor$font();
        graphics.text(font, font.plainSubstrByWidth(label.getString(), Math.max(0, width)), x, y, color, false);
    }

    private void drawButton(EditorGraphics graphics, Box box, String key, boolean selected, boolean enabled, int mouseX, int mouseY) {
        // Delete uses the danger tone; selected buttons and new use the primary tone.
        EditorTheme.Tone tone = key.equals("delete")
                ? EditorTheme.Tone.DANGER
                : selected || key.equals("new") ? EditorTheme.Tone.PRIMARY : EditorTheme.Tone.NORMAL;
        int textColor = EditorTheme.button(graphics, box.x, box.y, box.width, box.height, tone, enabled, box.contains(mouseX, mouseY));
        Component label = Component.translatable("visual_creative_tab_editor.category." + key);
        if (key.equals("collapse")) {
            // Draws an "X" glyph instead of a text label
            int centerX = box.x + box.width / 2;
            int centerY = box.y + box.height / 2 - 1;
            for (int offset = -3; offset <= 3; offset++) {
                graphics.fill(centerX + offset, centerY + offset, centerX + offset + 1, centerY + offset + 1, textColor);
                graphics.fill(centerX + offset, centerY - offset, centerX + offset + 1, centerY - offset + 1, textColor);
            }
        } else {
            text(graphics, label, box.x + 3, box.y + 5, box.width - 6, textColor);
        }
        // A tooltip shows the full label when it is cut short, and always for the X glyph, which
        // has no text.
        if ((key.equals("collapse") || host.visualCreativeTabEditor$font().width(label) > box.width - 6)
                && box.contains(mouseX, mouseY)) {
            graphics.tooltip(host.visualCreativeTabEditor$font(), label, mouseX, mouseY);
        }
    }

    private Box launcher() {
        CreativeTabEditorToolbar.Bounds bounds = launcherBounds.get();
        return new Box(bounds.x(), bounds.y(), bounds.width(), bounds.height());
    }

    private Box panel() {
        // At most 296×244, shrunk to leave 6 px on each side on small screens, and centred.
        int width = Math.min(296, host.visualCreativeTabEditor$screenWidth() - 12);
        int height = Math.min(244, host.visualCreativeTabEditor$screenHeight() - 12);
        return new Box((host.visualCreativeTabEditor$screenWidth() - width) / 2, (host.visualCreativeTabEditor$screenHeight() - height) / 2, width, height);
    }

    private int visibleRows(Box panel) {
        // Rows are 22 px apart; 68 px are kept for the header and footer, or 112 with the action
        // buttons. At height 244 this gives 8 rows, or 6 while editing, and never fewer than 1.
        return Math.max(1, (panel.height - (editing ? 112 : 68)) / 22);
    }

    private Box row(Box panel, int row) {
        // The list starts 46 px below the panel top; rows are 21 high, so a 1-px gap separates
        // them.
        return new Box(panel.x + 6, panel.y + 46 + row * 22, panel.width - 12, 21);
    }

    private Box upButton(Box panel) {
        return new Box(panel.right() - 52, panel.y + 3, 22, 18);
    }

    private Box downButton(Box panel) {
        return new Box(panel.right() - 27, panel.y + 3, 22, 18);
    }

    private Box allButton(Box panel) {
        // All and uncategorized split the inner width in half with a 3-px gap, starting at x+6 and
        // at x+9+half.
        return new Box(panel.x + 6, panel.y + 25, (panel.width - 15) / 2, 18);
    }

    private Box uncategorizedButton(Box panel) {
        return new Box(panel.x + 9 + (panel.width - 15) / 2, panel.y + 25, (panel.width - 15) / 2, 18);
    }

    private Box closeButton(Box panel) {
        return new Box(panel.right() - 31, panel.bottom() - 22, 25, 18);
    }

    private Box actionButton(Box panel, Action action) {
        // Four buttons per row with 3-px gaps; ordinals 0–3 sit at bottom−64 and 4–7 at bottom−44,
        // which places BACK last in the second row.
        int width = (panel.width - 21) / 4;
        return new Box(panel.x + 6 + action.ordinal() % 4 * (width + 3), panel.bottom() - 64 + action.ordinal() / 4 * 20, width, 18);
    }

    private record Box(int x, int y, int width, int height) {
        int right() {
            return x + width;
        }

        int bottom() {
            return y + height;
        }

        boolean contains(double mouseX, double mouseY) {
            // Ranges are half-open, so boxes that touch edges never both claim the same point.
            return mouseX >= x && mouseX < right() && mouseY >= y && mouseY < bottom();
        }
    }
}
