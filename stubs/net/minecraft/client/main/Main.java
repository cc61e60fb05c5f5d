// Stand-in for the game's start, as the example game: the loader's entrypoints, a server on the given
// world folder, one client player joined in the same process, then a script of player actions.
package net.minecraft.client.main;

import dev.propulsionteam.propulsionsimulated.client.PropulsionCreativeTabRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

/**
 * Unlike the game's launcher, which parses command-line options and opens a window, this stub
 * takes a world folder and a script file. It starts an in-process server with one player and plays
 * each script line that is neither blank nor starting with # through run, printing it with a "> "
 * prefix, then stops the server. The server ticks once when start joins the player and otherwise
 * only on tick lines. Screens draw into an off-screen 427 by 240 image, or a double-size one for
 * render, rather than a window.
 */
public final class Main {
    private final Path world;
    private final Minecraft minecraft = Minecraft.getInstance();
    private MinecraftServer server;
    private ServerPlayer player;
    private boolean op;
    private int mouseX;
    private int mouseY;

    // The loader starts the mod once a process, as the game does.
    static {
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main");
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("client");
        Minecraft.getInstance().player = new LocalPlayer();
        CreativeModeTabs.tryRebuildTabContents(new CreativeModeTab.ItemDisplayParameters(false));
    }

    public Main(Path world) {
        this.world = world;
        start();
    }

    public static void main(String[] args) throws IOException {
        Main game = new Main(Path.of(args[0]));
        for (String line : Files.readAllLines(Path.of(args[1]))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println("> " + line);
                game.run(line.trim());
            }
        }
        game.server.stopServer();
    }

    private void start() {
        server = new MinecraftServer(world);
        player = new ServerPlayer(server, "Player");
        server.getPlayerList().placeNewPlayer(player);
        if (op) {
            server.getPlayerList().op(player);
        }
        // The first tick after joining, before the player acts.
        server.tickServer();
    }

    public MinecraftServer server() {
        return server;
    }

    /** Plays one script line; the server ticks only on "tick" lines. */
    public void run(String line) throws IOException {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "op" -> {
                op = true;
                server.getPlayerList().op(player);
            }
            case "deop" -> {
                op = false;
                server.getPlayerList().deop(player);
            }
            case "reload" -> {
                server.getPackRepository().reload();
                server.reloadResources(server.getPackRepository().getAvailableIds()).join();
            }
            case "rejoin" -> {
                server.getPlayerList().remove(player);
                player = new ServerPlayer(server, "Player");
                server.getPlayerList().placeNewPlayer(player);
            }
            case "restart" -> {
                server.stopServer();
                start();
            }
            case "tick" -> {
                for (int tick = 0; tick < Integer.parseInt(words[1]); tick++) {
                    server.tickServer();
                }
            }
            case "open" -> {
                CreativeModeInventoryScreen.selectedTab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse(words[1]));
                minecraft.setScreen(new CreativeModeInventoryScreen(minecraft.player));
                frame();
            }
            case "click" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                List<String> flags = List.of(words).subList(3, words.length);
                MouseButtonEvent event = new MouseButtonEvent(mouseX, mouseY, new MouseButtonInfo(
                        flags.contains("right") ? 1 : 0, flags.contains("shift") ? GLFW.GLFW_MOD_SHIFT : 0));
                minecraft.screen.mouseClicked(event, false);
                minecraft.screen.mouseReleased(event);
            }
            case "scroll" -> minecraft.screen.mouseScrolled(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0, Double.parseDouble(words[3]));
            case "type" -> line.substring(5).codePoints().forEach(point -> minecraft.screen.charTyped(new CharacterEvent(point, 0)));
            case "key" -> minecraft.screen.keyPressed(new KeyEvent(switch (words[1]) {
                case "enter" -> GLFW.GLFW_KEY_ENTER;
                case "escape" -> GLFW.GLFW_KEY_ESCAPE;
                default -> GLFW.GLFW_KEY_BACKSPACE;
            }, 0, 0));
            case "show" -> show();
            case "render" -> render(new File(words[1]));
            default -> System.out.println("unknown line, skipped: " + line);
        }
    }

    // The game draws frames all the time; here one when a screen opens and one on "show". The screen lays itself out while drawing.
    private void frame() {
        minecraft.screen.extractRenderStateWithTooltipAndSubtitles(new GuiGraphicsExtractor(
                new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB), 1), mouseX, mouseY, 0);
    }

    private void show() {
        if (minecraft.screen instanceof CreativeModeInventoryScreen screen) {
            frame();
            List<ItemStack> slots = screen.getMenu().slots.stream().limit(45).map(slot -> slot.getItem()).toList();
            for (int row = 0; row < 5; row++) {
                System.out.println(String.join(" ", slots.subList(row * 9, row * 9 + 9).stream()
                        .map(stack -> stack.isEmpty() ? "." : BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath())
                        .toList()));
            }
            System.out.println("tab " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(CreativeModeInventoryScreen.selectedTab)
                    + ", page " + (screen.getCurrentPage() + 1) + " of " + screen.getPageCount());
        } else {
            System.out.println("no screen open");
        }
        minecraft.player.messages.forEach(message -> System.out.println("message: " + message.getString()));
        minecraft.player.messages.clear();
    }

    private void render(File file) throws IOException {
        BufferedImage image = new BufferedImage(427 * 2, 240 * 2, BufferedImage.TYPE_INT_ARGB);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(image, 2);
        if (minecraft.screen instanceof CreativeModeInventoryScreen screen) {
            screen.extractRenderStateWithTooltipAndSubtitles(graphics, mouseX, mouseY, 0);
            PropulsionCreativeTabRenderer.render(screen, graphics, mouseX, mouseY);
            System.out.println("compat row: " + PropulsionCreativeTabRenderer.drawnRow);
        }
        ImageIO.write(image, "png", file);
        System.out.println("rendered " + file);
    }
}
