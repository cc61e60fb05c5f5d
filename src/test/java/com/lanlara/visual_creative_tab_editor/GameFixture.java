/*
 * Base class for game tests: before each test it copies the sample data packs into a fresh
 * temporary world, points the Fabric config directory inside that world, starts the game there and
 * clears the chat. After each test it stops the server and closes any screen. Subclasses drive the
 * game through play with text command lines and read the results back through row, messages and
 * frame.
 */
package com.lanlara.visual_creative_tab_editor;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The example game on a fresh copy of the sample world, played line by line. */
public abstract class GameFixture {
    @TempDir
    protected Path world;
    protected Main game;

    @BeforeEach
    void startGame() throws IOException {
        Path sample = Path.of("example/world/datapacks");
        // Files.walk lists a directory before its contents, starting with the sample root itself,
        // so each target directory exists before files are copied into it.
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : files.toList()) {
                Path target = world.resolve("datapacks").resolve(sample.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target);
                }
            }
        }
        // Set before the game starts, so config files a test writes land in its own temporary
        // world.
        System.setProperty("fabric.configDir", world.resolve("config").toString());
        game = new Main(world);
        // Start-up chat is cleared, so messages returns only what the test's own lines produced.
        Minecraft.getInstance().player.messages.clear();
    }

    @AfterEach
    void stopGame() {
        game.server().stopServer();
        Minecraft.getInstance().setScreen(null);
    }

    protected void play(String... lines) {
        for (String line : lines) {
            try {
                // Lines run in order and the first IOException stops the test, wrapped so test
                // methods need not declare it.
                game.run(line);
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
    }

    protected CreativeModeInventoryScreen screen() {
        return (CreativeModeInventoryScreen) Minecraft.getInstance().screen;
    }

    /** The item paths one picker row shows, "." for an empty slot. */
    protected List<String> row(int row) {
        // Row r covers slots r*9 to r*9+8; row 2 is slots 18 to 26.
        return screen().getMenu().slots.subList(row * 9, row * 9 + 9).stream()
                .map(slot -> slot.getItem().isEmpty() ? "." : BuiltInRegistries.ITEM.getKey(slot.getItem().getItem()).getPath())
                .toList();
    }

    /** The messages the player got since the last call. */
    protected List<String> messages() {
        List<String> texts = Minecraft.getInstance().player.messages.stream().map(Component::getString).toList();
        // Clearing after reading means each call reports only newer messages.
        Minecraft.getInstance().player.messages.clear();
        return texts;
    }

    /** Draws a frame with the mouse at x, y: what it drew, in order, as "blit ID", "sprite ID", "text TEXT" and "tooltip TEXT". */
    protected List<String> frame(int mouseX, int mouseY) {
        List<String> drawn = new ArrayList<>();
        // Renders against a 427 by 240 image at scale 1; the four overrides record an entry
        // instead of drawing, and every other call goes to the normal implementation.
        screen().extractRenderStateWithTooltipAndSubtitles(new GuiGraphicsExtractor(new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB), 1) {
            @Override
            public void blit(Identifier texture, int x, int y, int u, int v, int width, int height) {
                drawn.add("blit " + texture);
            }

            @Override
            public void blitSprite(Identifier sprite, int x, int y, int width, int height) {
                drawn.add("sprite " + sprite);
            }

            @Override
            public void text(Font font, String text, int x, int y, int color, boolean shadow) {
                drawn.add("text " + text);
            }

            @Override
            public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
                drawn.add("tooltip " + text.getString());
            }
        }, mouseX, mouseY, 0);
        return drawn;
    }

    /** A click on the centre of a picker slot. */
    protected static String slot(int column, int row, String... flags) {
        // Column 0, row 0 gives "click 133 78"; slot(1, 0, "shift") gives "click 151 78 shift",
        // each step being 18 pixels.
        return "click " + (133 + 18 * column) + " " + (78 + 18 * row) + (flags.length > 0 ? " " + String.join(" ", flags) : "");
    }
}
