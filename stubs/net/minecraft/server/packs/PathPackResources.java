// Stand-in for the game's PathPackResources: a pack read from a folder.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources implements PackResources {
    private final Path root;

    /**
     * The location is ignored here, while the game's class keeps it as the pack's identity.
     */
    public PathPackResources(PackLocationInfo location, Path root) {
        this.root = root;
    }

    private static IoSupplier<InputStream> file(Path path) { return Files.isRegularFile(path) ? () -> Files.newInputStream(path) : null; }
    @Override public IoSupplier<InputStream> getRootResource(String... path) { return file(root.resolve(String.join("/", path))); }
    @Override public void close() {}

    @Override
    public void listResources(PackType type, String namespace, String path, ResourceOutput output) {
        Path namespaceDir = root.resolve(type.getDirectory()).resolve(namespace);
        for (Path file : list(namespaceDir.resolve(path), true)) {
            Identifier id = Identifier.tryParse(namespace + ":" + namespaceDir.relativize(file).toString().replace('\\', '/'));
            if (id != null) output.accept(id, file(file));
        }
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        Set<String> namespaces = new TreeSet<>();
        for (Path dir : list(root.resolve(type.getDirectory()), false)) {
            if (Identifier.tryParse(dir.getFileName() + ":x") != null) namespaces.add(dir.getFileName().toString());
        }
        return namespaces;
    }

    // Files under dir (all depths), or the folders right in it.
    private static Iterable<Path> list(Path dir, boolean files) {
        if (!Files.isDirectory(dir)) return Set.of();
        try (Stream<Path> paths = files ? Files.walk(dir) : Files.list(dir)) {
            return paths.filter(files ? Files::isRegularFile : Files::isDirectory).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public record PathResourcesSupplier(Path content) implements Pack.ResourcesSupplier {
        @Override public PackResources openPrimary(PackLocationInfo location) { return new PathPackResources(location, content); }
    }
}
