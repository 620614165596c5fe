// Stand-in for NeoForge's ModList (NeoForge): the ids of the loaded mods.
package net.neoforged.fml;

import java.util.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> ids = new LinkedHashSet<>();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return ids.contains(modId); }
    public Set<String> ids() { return Collections.unmodifiableSet(ids); }
    public void add(String modId) { ids.add(modId); }
    public void remove(String modId) { ids.remove(modId); }
}
