/*
 * Reloads creative tab definitions with the server's data. prepare walks every .json under
 * creative_tabs in the resource manager, turns its path into a tab id and parses the file as a
 * JSON object. apply then hands the finished map to CreativeTabServerManager.load. A file that
 * cannot be read, or that is not a JSON object, is logged and skipped, so one bad file does not
 * stop the reload.
 */
package com.lanlara.visual_creative_tab_editor.server;

import com.lanlara.visual_creative_tab_editor.data.ResourceId;
import com.lanlara.visual_creative_tab_editor.platform.registry.NativeIds;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Reads one creative tab definition a file, data/&lt;namespace&gt;/creative_tabs/&lt;path&gt;.json for
 * the tab &lt;namespace&gt;:&lt;path&gt;, from every selected data pack.
 */
public class CreativeTabReloadListener extends SimplePreparableReloadListener<Map<ResourceId, JsonObject>> {
    private static final String DIRECTORY = "creative_tabs";
    private static final System.Logger LOGGER = System.getLogger(CreativeTabReloadListener.class.getName());

    private final HolderLookup.Provider registries;

    public CreativeTabReloadListener(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    @Override
    protected Map<ResourceId, JsonObject> prepare(ResourceManager manager, ProfilerFiller profiler) {
        // Keeps the order in which listResources returned the files. A later file for the same tab
        // id replaces the earlier object but keeps its place.
        Map<ResourceId, JsonObject> files = new LinkedHashMap<>();
        for (Map.Entry<Identifier, Resource> file : manager.listResources(DIRECTORY, id -> id.getPath().endsWith(".json")).entrySet()) {
            Identifier location = file.getKey();
            String path = location.getPath();
            // Strips the directory prefix and the extension, so creative_tabs/foo/bar.json in
            // namespace mymod gives the tab mymod:foo/bar.
            ResourceId tab = ResourceId.fromNamespaceAndPath(location.getNamespace(),
                    path.substring(DIRECTORY.length() + 1, path.length() - ".json".length()));
            try (Reader reader = file.getValue().openAsReader()) {
                // getAsJsonObject throws a RuntimeException for valid JSON that is not an object,
                // so such files land in the catch below as well.
                files.put(tab, JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException | RuntimeException exception) {
                LOGGER.log(System.Logger.Level.WARNING, "Skipping creative tab file {0}: {1}", location, exception.getMessage());
            }
        }
        return files;
    }

    @Override
    protected void apply(Map<ResourceId, JsonObject> files, ResourceManager manager, ProfilerFiller profiler) {
        CreativeTabServerManager.load(files);
    }
}
