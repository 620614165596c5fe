// Stand-in for DimensionDataStorage (Minecraft): a level's named SavedData, saved to and read back from tags.
package net.minecraft.world.level.storage;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    public final Map<String, CompoundTag> files = new HashMap<>();
    private final HolderLookup.Provider registries;
    public DimensionDataStorage(HolderLookup.Provider registries) { this.registries = registries; }
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
        SavedData d = cache.get(name);
        if (d == null && files.containsKey(name)) { d = factory.deserializer().apply(files.get(name), registries); cache.put(name, d); }
        return (T) d;
    }
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        T d = get(factory, name);
        if (d == null) { d = factory.constructor().get(); cache.put(name, d); }
        return d;
    }
    public void save() { cache.forEach((n, d) -> { if (d.isDirty()) { files.put(n, d.save(new CompoundTag(), registries)); d.setDirty(false); } }); }
    // Stand-in: forgets the loaded objects, so the next lookup reads the saved tags back (a reload).
    public void clearCache() { cache.clear(); }
}
