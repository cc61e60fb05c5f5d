// Stand-in for the game's Pack: an available pack whose pack.mcmeta was checked, opened on demand.
package net.minecraft.server.packs.repository;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;

public record Pack(PackLocationInfo location, ResourcesSupplier resources, PackSelectionConfig selectionConfig) {
    // Null when pack.mcmeta is missing or unreadable, or has no "pack" section with a format.
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig config) {
        try (PackResources pack = resources.openPrimary(location);
             var reader = new InputStreamReader(pack.getRootResource("pack.mcmeta").get(), StandardCharsets.UTF_8)) {
            JsonObject section = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("pack");
            // Only checks that a format key exists, while the game also reads the pack's
            // description and compares its format with the game's own.
            return section.has("pack_format") || section.has("min_format") ? new Pack(location, resources, config) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public String getId() { return location.id(); }
    public PackResources open() { return resources.openPrimary(location); }
    public boolean isRequired() { return selectionConfig.required(); }
    public Position getDefaultPosition() { return selectionConfig.defaultPosition(); }
    public boolean isFixedPosition() { return selectionConfig.fixedPosition(); }

    public enum Position { TOP, BOTTOM }

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
    }
}
