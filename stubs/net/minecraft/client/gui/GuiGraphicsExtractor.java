// Stand-in for the game's gui draw-state collector: not a renderer, it paints placeholders into a BufferedImage.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Paints every gui call straight into an AWT image through one Graphics2D scaled by the given
 * factor, whereas the game's class draws real textures, item models and its own font. Here a
 * texture becomes a flat panel labelled with its file name, an item becomes a coloured square with
 * two letters, and text becomes monospaced AWT glyphs 6 px apart.
 */
public class GuiGraphicsExtractor {
    private static boolean fontsWork = true;
    private final Graphics2D g;
    private final Pose pose = new Pose();
    private Runnable deferred;

    // scale: image pixels per gui pixel
    public GuiGraphicsExtractor(BufferedImage image, int scale) {
        this.g = image.createGraphics();
        this.g.scale(scale, scale);
        this.g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        this.g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
    }

    public Pose pose() {
        return this.pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        this.g.setColor(new Color(color, true));
        this.g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void outline(int x, int y, int width, int height, int color) {
        this.fill(x, y, x + width, y + 1, color);
        this.fill(x, y + height - 1, x + width, y + height, color);
        this.fill(x, y + 1, x + 1, y + height - 1, color);
        this.fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void blit(Identifier texture, int x, int y, int u, int v, int width, int height) {
        this.panel(texture, x, y, width, height);
        String name = texture.getPath().substring(texture.getPath().lastIndexOf('/') + 1).replace(".png", "");
        this.text(null, name, x + 3, y + height - 9, 0xFF505050, false);
    }

    // A sprite is a frame in its own colour, so what it would lie over stays visible.
    public void blitSprite(Identifier sprite, int x, int y, int width, int height) {
        this.outline(x, y, width, height, color(sprite));
    }

    private void panel(Identifier id, int x, int y, int width, int height) {
        this.fill(x, y, x + width, y + height, color(id));
        this.outline(x, y, width, height, 0xFF373737);
    }

    private static int color(Identifier id) {
        int h = id.hashCode();
        return 0xFF000000 | (160 + (h & 63)) << 16 | (160 + (h >> 6 & 63)) << 8 | 160 + (h >> 12 & 63);
    }

    public void item(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) {
            return;
        }
        Identifier key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        String id = key == null ? String.valueOf(stack.getItem()) : key.getPath();
        int h = id.hashCode();
        this.fill(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | (h & 0x7F7F7F) + 0x404040);
        this.outline(x + 1, y + 1, 14, 14, 0xFF202020);
        String[] words = id.split("_");
        String letters = words.length > 1
                ? ("" + words[0].charAt(0) + words[1].charAt(0)).toUpperCase()
                : id.substring(0, 1).toUpperCase() + id.substring(1, Math.min(2, id.length()));
        this.text(null, letters, x + 2, y + 2, 0xFFFFFFFF, true);
        if (stack.getCount() != 1) {
            String count = String.valueOf(stack.getCount());
            this.text(null, count, x + 17 - count.length() * 6, y + 9, 0xFFFFFFFF, true);
        }
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        this.text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color >>> 24) == 0) {
            color |= 0xFF000000;
        }
        if (shadow) {
            this.glyphs(text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        }
        this.glyphs(text, x, y, color);
    }

    private void glyphs(String text, int x, int y, int color) {
        this.g.setColor(new Color(color, true));
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ') {
                continue;
            }
            if (fontsWork) {
                try {
                    this.g.drawString(String.valueOf(c), x + i * 6, y + 7);
                    continue;
                } catch (Throwable noFonts) {
                    // Once one glyph throws, a static flag turns all later text of every instance
                    // into 5x6 blocks, which the game's font never does.
                    fontsWork = false;
                }
            }
            this.g.fillRect(x + i * 6, y + 1, 5, 6);
        }
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        String line = text.getString();
        this.deferred = () -> {
            this.fill(x + 9, y - 15, x + 15 + line.length() * 6, y - 1, 0xF0100010);
            this.outline(x + 9, y - 15, line.length() * 6 + 6, 14, 0xFF5000FF);
            this.text(font, line, x + 12, y - 12, 0xFFFFFFFF, true);
        };
    }

    // Draws what was deferred to the end of the frame (the tooltip).
    public void extractDeferredElements() {
        if (this.deferred != null) {
            this.deferred.run();
            this.deferred = null;
        }
    }

    // The pose stack: translations only.
    public class Pose {
        private final Deque<AffineTransform> stack = new ArrayDeque<>();

        public void pushMatrix() {
            this.stack.push(GuiGraphicsExtractor.this.g.getTransform());
        }

        public void translate(float x, float y) {
            GuiGraphicsExtractor.this.g.translate(x, y);
        }

        public void popMatrix() {
            GuiGraphicsExtractor.this.g.setTransform(this.stack.pop());
        }
    }
}
