/*
 * Holds the editor's colour palette and paints its standard controls by stacking filled rectangles
 * through EditorGraphics. Each helper draws back to front, so later fills overwrite earlier ones,
 * and reordering the fills changes what is visible. Colours are 0xAARRGGBB values.
 */
package com.lanlara.visual_creative_tab_editor.client.editor.render;

public final class EditorTheme {
    public static final int SCRIM = 0x99000000;
    public static final int PANEL = 0xFF48494A;
    public static final int SURFACE = 0xFF58585A;
    public static final int SURFACE_HOVER = 0xFF6D6D6E;
    public static final int HEADER = 0xFFE6E8EB;
    public static final int BORDER = 0xFF1E1E1F;
    public static final int TEXT = 0xFFFFFFFF;
    public static final int TEXT_MUTED = 0xFFD0D1D4;
    /**
     * Dark text and disabled text reuse the border and panel colours.
     */
    public static final int TEXT_DARK = BORDER;
    public static final int TEXT_DISABLED = PANEL;
    public static final int ACCENT = 0xFF3C8527;

    /**
     * Colour set for a button: the face when idle, the face when hovered, the lower lip beneath
     * the face, and the caption colour.
     */
    public enum Tone {
        NORMAL(TEXT_MUTED, 0xFFB1B2B5, SURFACE, TEXT_DARK),
        PRIMARY(ACCENT, 0xFF2A641C, 0xFF1D4D13, TEXT),
        DANGER(0xFFC33636, 0xFFC02D2D, 0xFFAD1D1D, TEXT);

        private final int face;
        private final int hover;
        private final int shadow;
        private final int text;

        Tone(int face, int hover, int shadow, int text) {
            this.face = face;
            this.hover = hover;
            this.shadow = shadow;
            this.text = text;
        }
    }

    private EditorTheme() {
    }

    public static void panel(EditorGraphics graphics, int x, int y, int width, int height, int headerHeight) {
        // A translucent shadow offset 2 pixels down and right, then a 1-pixel border. The body
        // stops 2 pixels above the bottom, so a border-coloured lip remains.
        graphics.fill(x + 2, y + 2, x + width + 2, y + height + 2, 0x66000000);
        graphics.fill(x, y, x + width, y + height, BORDER);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 2, PANEL);
        // The header band, a 1-pixel white top highlight and a border line under the header
        // overwrite the top of the body.
        graphics.fill(x + 1, y + 1, x + width - 1, y + headerHeight, HEADER);
        graphics.fill(x + 1, y + 1, x + width - 1, y + 2, TEXT);
        graphics.fill(x + 1, y + headerHeight, x + width - 1, y + headerHeight + 1, BORDER);
    }

    /**
     * Returns the caption colour to draw on top. Inactive buttons ignore the tone and use muted
     * greys with disabled text.
     */
    public static int button(EditorGraphics graphics, int x, int y, int width, int height, Tone tone, boolean active, boolean hovered) {
        int face = !active ? TEXT_MUTED : hovered ? tone.hover : tone.face;
        int border = !active ? 0xFF8C8D90 : hovered ? TEXT : BORDER;
        int shadow = active ? tone.shadow : 0xFFB1B2B5;
        graphics.fill(x, y, x + width, y + height, border);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, shadow);
        // The face stops 3 pixels from the bottom, which leaves a 2-pixel shadow lip inside the
        // border.
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 3, face);
        if (active) {
            // Normal buttons get a stronger top and left highlight than the coloured tones.
            int highlight = tone == Tone.NORMAL ? 0x99FFFFFF : 0x33FFFFFF;
            graphics.fill(x + 1, y + 1, x + width - 1, y + 2, highlight);
            graphics.fill(x + 1, y + 2, x + 2, y + height - 3, highlight);
            graphics.fill(x + width - 2, y + 2, x + width - 1, y + height - 3, 0x1AFFFFFF);
        }
        return active ? tone.text : TEXT_DISABLED;
    }

    public static void row(EditorGraphics graphics, int x, int y, int width, int height, boolean selected, boolean hovered) {
        graphics.fill(x, y, x + width, y + height, BORDER);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, hovered ? SURFACE_HOVER : SURFACE);
        graphics.fill(x + 1, y + 1, x + width - 1, y + 2, 0x26FFFFFF);
        if (selected) {
            // Selected rows get a 2-pixel accent strip on the left.
            graphics.fill(x + 1, y + 1, x + 3, y + height - 1, ACCENT);
        }
    }

    public static void inset(EditorGraphics graphics, int x, int y, int width, int height, boolean focused) {
        graphics.fill(x, y, x + width, y + height, focused ? ACCENT : BORDER);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF313233);
        graphics.fill(x + 1, y + height - 2, x + width - 1, y + height - 1, SURFACE_HOVER);
    }

    public static void checkbox(EditorGraphics graphics, int x, int y, int size, boolean active, boolean hovered) {
        graphics.fill(x, y, x + size, y + size, BORDER);
        graphics.fill(x + 1, y + 1, x + size - 1, y + size - 1,
                active ? (hovered ? Tone.PRIMARY.hover : ACCENT) : (hovered ? 0xFFB1B2B5 : 0xFF8C8D90));
        graphics.fill(x + 1, y + 1, x + size - 1, y + 2, 0x33FFFFFF);
        if (active) {
            // Centres an 8-pixel check mark, so size 12 gives an offset of 2. The five fills below
            // draw it as 1-pixel steps.
            int markX = x + (size - 8) / 2;
            int markY = y + (size - 8) / 2;
            graphics.fill(markX + 2, markY + 4, markX + 3, markY + 6, TEXT);
            graphics.fill(markX + 3, markY + 5, markX + 4, markY + 6, TEXT);
            graphics.fill(markX + 4, markY + 4, markX + 5, markY + 5, TEXT);
            graphics.fill(markX + 5, markY + 3, markX + 6, markY + 4, TEXT);
            graphics.fill(markX + 6, markY + 2, markX + 7, markY + 3, TEXT);
        }
    }
}
