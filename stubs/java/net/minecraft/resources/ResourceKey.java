// Stand-in for ResourceKey (Minecraft): an id inside a named registry; interned, so == works.
package net.minecraft.resources;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> INTERNED = new ConcurrentHashMap<>();
    public static final ResourceLocation ROOT = ResourceLocation.withDefaultNamespace("root");
    private final ResourceLocation registry, location;
    private ResourceKey(ResourceLocation registry, ResourceLocation location) { this.registry = registry; this.location = location; }
    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> of(ResourceLocation reg, ResourceLocation loc) { return (ResourceKey<T>) INTERNED.computeIfAbsent(reg + " / " + loc, s -> new ResourceKey<>(reg, loc)); }
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation loc) { return of(registry.location, loc); }
    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation loc) { return of(ROOT, loc); }
    public ResourceLocation location() { return location; }
    public ResourceKey<Registry<T>> registryKey() { return createRegistryKey(registry); }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
