/*
 * Keeps the server's creative tab catalog, built from data-pack files handed over on reload, and
 * pushes it to players as chunked JSON snapshots. load parks the files in pending, and they become
 * the catalog at once or, while the registry readiness check defers, on a later tick in
 * refreshEditPermissions. Each catalog change bumps revision, and each player's Sent record
 * compares revision and edit flag, so a player gets a snapshot only when one of them differs. Edit
 * chunks from a client are reassembled per player, checked against the edit permission and written
 * into the world's pinned pack folder. Only after that write succeeds is the edit applied to the
 * catalog and sent out again.
 */
package com.lanlara.visual_creative_tab_editor.server;

import com.lanlara.visual_creative_tab_editor.BuildInfo;
import com.lanlara.visual_creative_tab_editor.data.CreativeTabCatalog;
import com.lanlara.visual_creative_tab_editor.data.CreativeTabDefinition;
import com.lanlara.visual_creative_tab_editor.data.CreativeTabJson;
import com.lanlara.visual_creative_tab_editor.data.CreativeTabLayout;
import com.lanlara.visual_creative_tab_editor.data.ResourceId;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategories;
import com.lanlara.visual_creative_tab_editor.data.itemgroup.CreativeItemGrouping;
import com.lanlara.visual_creative_tab_editor.network.EditChunkPayload;
import com.lanlara.visual_creative_tab_editor.network.EditResultPayload;
import com.lanlara.visual_creative_tab_editor.network.PayloadChunks;
import com.lanlara.visual_creative_tab_editor.network.SnapshotChunkPayload;
import com.lanlara.visual_creative_tab_editor.platform.pack.NativePackMetadata;
import com.lanlara.visual_creative_tab_editor.platform.pack.NativePinnedPack;
import com.lanlara.visual_creative_tab_editor.platform.registry.NativeReloadReadiness;
import com.lanlara.visual_creative_tab_editor.platform.server.ServerEditPermission;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Holds the server's catalog, keeps every player's snapshot current and saves category edits into
 * the world's own pinned data pack.
 */
public final class CreativeTabServerManager {
    private static final System.Logger LOGGER = System.getLogger(CreativeTabServerManager.class.getName());

    /**
     * Starts as EMPTY, so callers that ask before the first reload get an empty catalog rather
     * than null.
     */
    private static CreativeTabCatalog catalog = CreativeTabCatalog.EMPTY;
    /**
     * Files from the latest reload not yet turned into definitions; null means nothing is waiting.
     * A second load before processing replaces the first map, so only the newest reload's files
     * are used.
     */
    private static Map<ResourceId, JsonObject> pending;
    /** Counts catalog changes, so each player's last snapshot can be compared with the current one. */
    private static int revision;
    /**
     * Last snapshot state sent to each online player. For a player with no entry, put returns
     * null, which a Sent never equals, so that player gets a snapshot.
     */
    private static final Map<UUID, Sent> sent = new HashMap<>();
    /**
     * One chunk assembler per player with an edit in transfer, created on that player's first
     * chunk.
     */
    private static final Map<UUID, PayloadChunks.Assembler> edits = new HashMap<>();

    private CreativeTabServerManager() {
    }

    public static CreativeTabCatalog catalog() {
        return catalog;
    }

    /** Takes the parsed files of a reload, or keeps them until the item registry is ready. */
    static void load(Map<ResourceId, JsonObject> files) {
        pending = files;
        // When deferred, the files stay in pending until a tick finds the registry ready.
        if (!NativeReloadReadiness.shouldDefer()) {
            takePending();
        }
    }

    private static void takePending() {
        Map<ResourceId, CreativeTabDefinition> definitions = new LinkedHashMap<>();
        // Each file is converted on its own; one that fails is logged and dropped while the rest
        // still load, in the pending map's iteration order.
        pending.forEach((id, json) -> {
            try {
                definitions.put(id, CreativeTabJson.definition(json));
            } catch (RuntimeException exception) {
                LOGGER.log(System.Logger.Level.WARNING, "Skipping creative tab file {0}: {1}", id, exception.getMessage());
            }
        });
        // Cleared before the catalog changes, so the tick check no longer sees work waiting.
        pending = null;
        change(new CreativeTabCatalog(definitions));
    }

    private static void change(CreativeTabCatalog next) {
        catalog = next;
        // Only equality of revisions is compared, so wrapping past the int range still reads as a
        // change.
        revision++;
    }

    /** Runs every server tick: sends a snapshot to each player who is new, whose edit flag changed, or when the catalog changed. */
    public static void refreshEditPermissions(MinecraftServer server) {
        // Applies a reload that load had to defer, on the first tick the readiness check allows
        // it.
        if (pending != null && !NativeReloadReadiness.shouldDefer()) {
            takePending();
        }
        // Encoded once a tick at most, for however many players need it.
        List<byte[]> chunks = null;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            Sent state = new Sent(revision, ServerEditPermission.canEdit(player));
            // Stores the new state and compares it with the old one; for example Sent(4, false)
            // followed by an op gives Sent(4, true), which differs, so the player is sent the
            // catalog again with the new flag.
            if (!state.equals(sent.put(player.getUUID(), state))) {
                if (chunks == null) {
                    // The catalog is serialized and split lazily, so a tick where nobody needs a
                    // snapshot does no encoding.
                    chunks = PayloadChunks.split(CreativeTabJson.catalog(catalog).toString().getBytes(StandardCharsets.UTF_8));
                }
                for (int index = 0; index < chunks.size(); index++) {
                    // Each chunk carries the edit flag, its index and the total count, which the
                    // client needs to put the message back together.
                    ServerPlayNetworking.send(player, new SnapshotChunkPayload(state.canEdit(), index, chunks.size(), chunks.get(index)));
                }
            }
        }
    }

    /** A player who leaves is forgotten, so the next join counts as new. */
    public static void forget(ServerPlayer player) {
        sent.remove(player.getUUID());
        // Drops any half-received edit as well, so a rejoin starts a fresh message.
        edits.remove(player.getUUID());
    }

    public static void handleEditChunk(ServerPlayer player, EditChunkPayload payload) {
        CreativeTabCatalog next;
        try {
            // accept returns null until the last chunk arrives; a chunk it refuses throws and is
            // answered as a rejected edit below.
            byte[] message = edits.computeIfAbsent(player.getUUID(), ignored -> new PayloadChunks.Assembler())
                    .accept(payload.index(), payload.count(), payload.data());
            if (message == null) {
                return;
            }
            // The permission is checked when the message completes, so a player deopped during the
            // transfer is denied.
            if (!ServerEditPermission.canEdit(player)) {
                reply(player, false, Component.translatable("visual_creative_tab_editor.edit.denied"));
                return;
            }
            // A malformed message or a missing tab field throws a RuntimeException here, which
            // ends in the rejected reply with the exception's message.
            JsonObject edit = JsonParser.parseString(new String(message, StandardCharsets.UTF_8)).getAsJsonObject();
            ResourceId tab = ResourceId.parse(edit.get("tab").getAsString());
            CreativeTabCategories categories = CreativeTabJson.categories(edit.getAsJsonArray("categories"));
            // A tab that no data pack defines gets a definition holding only its categories.
            CreativeTabDefinition definition = catalog.definition(tab)
                    .orElseGet(() -> new CreativeTabDefinition(List.of(), CreativeTabLayout.NATIVE,
                            CreativeTabCategories.EMPTY, CreativeItemGrouping.EMPTY))
                    .withCategories(categories);
            // Written to disk before the catalog changes; an IOException arrives as
            // UncheckedIOException, is caught below, and leaves the catalog as it was.
            save(player.getServer().getWorldPath(LevelResource.ROOT), tab, definition);
            next = catalog.with(tab, definition);
        } catch (RuntimeException exception) {
            // String.valueOf turns a null exception message into text the translation can show.
            reply(player, false, Component.translatable("visual_creative_tab_editor.edit.rejected", String.valueOf(exception.getMessage())));
            return;
        }
        // Runs outside the try, so only a fully saved edit bumps the revision.
        change(next);
        reply(player, true, Component.translatable("visual_creative_tab_editor.edit.saved"));
        // Sends the new catalog to every player at once instead of waiting for the next tick.
        refreshEditPermissions(player.getServer());
    }

    private static void reply(ServerPlayer player, boolean success, Component message) {
        ServerPlayNetworking.send(player, new EditResultPayload(success, message));
    }

    private static void save(Path world, ResourceId tab, CreativeTabDefinition definition) {
        Path root = pinnedPackRoot(world);
        // For tab minecraft:building_blocks the file is
        // data/minecraft/creative_tabs/building_blocks.json under the pinned pack root.
        Path file = root.resolve("data").resolve(tab.getNamespace()).resolve("creative_tabs").resolve(tab.getPath() + ".json");
        JsonObject pack = new JsonObject();
        pack.addProperty("description", "Creative tab edits of this world");
        NativePackMetadata.writeFormat(pack);
        JsonObject metadata = new JsonObject();
        metadata.add("pack", pack);
        try {
            Files.createDirectories(file.getParent());
            // The metadata is rewritten on every save; its presence is what pinnedPackSource
            // checks before offering the pack.
            Files.writeString(root.resolve("pack.mcmeta"), metadata.toString());
            Files.writeString(file, CreativeTabJson.definition(definition).toString());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private static Path pinnedPackRoot(Path world) {
        return world.resolve(BuildInfo.MOD_ID);
    }

    /** The world's own pack, always selected above every other data pack once an edit has created it. */
    public static RepositorySource pinnedPackSource(Path world) {
        // The root is checked each time the source runs, so a pack created by an edit after
        // startup is found on a later scan.
        return consumer -> {
            Path root = pinnedPackRoot(world);
            // Nothing is offered until a first save writes pack.mcmeta, and nothing is offered
            // either when NativePinnedPack.open returns null.
            if (Files.isRegularFile(root.resolve("pack.mcmeta"))) {
                Pack pack = NativePinnedPack.open(root, BuildInfo.MOD_ID + "/world", "Creative tab edits", Pack.Position.TOP);
                if (pack != null) {
                    consumer.accept(pack);
                }
            }
        };
    }

    /**
     * Record equality over both fields is what refreshEditPermissions relies on to decide whether
     * to resend.
     */
    private record Sent(int revision, boolean canEdit) {
    }
}
