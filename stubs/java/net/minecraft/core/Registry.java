// Stand-in for Registry (Minecraft): ids to values, both ways, with holders.
package net.minecraft.core;
import java.util.*;
import net.minecraft.resources.*;
/**
 * Each getHolderOrThrow or wrapAsHolder call builds a new Holder here, where Minecraft hands back
 * the registry's stored holder.
 */
public interface Registry<T> extends Iterable<T>, HolderLookup<T> {
    ResourceKey<? extends Registry<T>> key();
    T register(ResourceLocation id, T value);
    T get(ResourceLocation id);
    ResourceLocation getKey(T value);
    default Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(get(id)); }
    default Optional<T> getOptional(ResourceKey<T> key) { return getOptional(key.location()); }
    default Holder<T> getHolderOrThrow(ResourceKey<T> key) { return getOptional(key).map(v -> new Holder<>(key, v)).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key)); }
    default Holder<T> wrapAsHolder(T value) { ResourceLocation id = getKey(value); return id == null ? new Holder<>(null, value) : new Holder<>(ResourceKey.create(key(), id), value); }
    static <V, T extends V> T register(Registry<V> reg, ResourceLocation id, T value) { reg.register(id, value); return value; }
}
