// Stand-in for the game's LevelResource: a path inside the world folder.
package net.minecraft.world.level.storage;

public class LevelResource {
    public static final LevelResource ROOT = new LevelResource("."), DATAPACK_DIR = new LevelResource("datapacks");
    private final String id;

    private LevelResource(String id) { this.id = id; }
    public String getId() { return id; }
}
