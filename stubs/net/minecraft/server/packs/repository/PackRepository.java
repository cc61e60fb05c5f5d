// Stand-in for the game's PackRepository: the available packs and the ordered selection (last = top priority).
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.server.packs.PackResources;

public class PackRepository {
    private final Set<RepositorySource> sources;
    private Map<String, Pack> available = Map.of();
    private List<Pack> selected = List.of();

    public PackRepository(RepositorySource... sources) { this.sources = Collections.unmodifiableSet(new LinkedHashSet<>(List.of(sources))); }
    public Collection<String> getAvailableIds() { return available.keySet(); }
    public Collection<String> getSelectedIds() { return selected.stream().map(Pack::getId).toList(); }
    public List<PackResources> openAllSelected() { return selected.stream().map(Pack::open).toList(); }

    public void reload() {
        Map<String, Pack> found = new TreeMap<>();
        sources.forEach(source -> source.loadPacks(pack -> found.put(pack.getId(), pack)));
        available = found;
        setSelected(getSelectedIds());
    }

    // Unknown ids are dropped and required packs added; fixed BOTTOM packs go first and fixed TOP packs last.
    public void setSelected(Collection<String> ids) {
        List<Pack> packs = new ArrayList<>(new LinkedHashSet<>(ids).stream().filter(available::containsKey).map(available::get).toList());
        for (Pack pack : available.values()) {
            if (pack.isRequired() && !packs.contains(pack)) packs.add(pack.getDefaultPosition() == Pack.Position.TOP ? packs.size() : 0, pack);
        }
        packs.sort(Comparator.comparingInt(pack -> !pack.isFixedPosition() ? 1 : pack.getDefaultPosition() == Pack.Position.BOTTOM ? 0 : 2));
        selected = List.copyOf(packs);
    }
}
