// Stand-in for MappedRegistry (Minecraft): a Registry over ordered maps; may bootstrap a holder class or load entries on demand.
package net.minecraft.core;
import java.util.*;
import java.util.function.Function;
import net.minecraft.resources.*;
/**
 * Minecraft's MappedRegistry is filled by explicit registration and then frozen, but this one can
 * load a holder class on first lookup and fetch unknown entries through a loader.
 */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key; private final String bootClass; private final Function<ResourceLocation, T> loader;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>(); private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Set<ResourceLocation> missing = new HashSet<>(); private boolean booted;
    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this(key, null, null); }
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, String bootClass, Function<ResourceLocation, T> loader) { this.key = key; this.bootClass = bootClass; this.loader = loader; }
    private void boot() {
        if (booted || bootClass == null) return;
        booted = true;
        try { Class.forName(bootClass, true, MappedRegistry.class.getClassLoader()); } catch (ClassNotFoundException ignored) { }
    }
    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public T register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        byId.put(id, value); byValue.put(value, id); return value;
    }
    @Override public T get(ResourceLocation id) {
        boot();
        T v = byId.get(id);
        // Minecraft gives null for an unknown id, but here the loader is asked once per id, and a
        // hit is registered.
        if (v == null && loader != null && id != null && missing.add(id)) { v = loader.apply(id); if (v != null) { missing.remove(id); register(id, v); } }
        return v;
    }
    @Override public ResourceLocation getKey(T value) { boot(); return byValue.get(value); }
    @Override public Iterator<T> iterator() { boot(); return Collections.unmodifiableCollection(byId.values()).iterator(); }
    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
