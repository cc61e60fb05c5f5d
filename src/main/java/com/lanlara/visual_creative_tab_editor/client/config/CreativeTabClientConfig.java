package com.lanlara.visual_creative_tab_editor.client.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/** The player's settings, from visual_creative_tab_editor.properties in the loader's config folder. */
public final class CreativeTabClientConfig {
    private static FileTime modified;
    private static boolean groupSimilarItems = true;

    private CreativeTabClientConfig() {
    }

    /**
     * On unless the file says groupSimilarItems=false. Asked on every refresh of the item view, so
     * the file is read again only when its modified time changes.
     */
    public static boolean groupSimilarItems() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("visual_creative_tab_editor.properties");
        try {
            FileTime time = Files.getLastModifiedTime(file);
            if (!time.equals(modified)) {
                Properties properties = new Properties();
                try (Reader reader = Files.newBufferedReader(file)) {
                    properties.load(reader);
                }
                groupSimilarItems = Boolean.parseBoolean(properties.getProperty("groupSimilarItems", "true").trim());
                modified = time;
            }
        } catch (IOException absent) {
            // A missing or unreadable file means the default, and is looked for again next time.
            modified = null;
            groupSimilarItems = true;
        }
        return groupSimilarItems;
    }
}
