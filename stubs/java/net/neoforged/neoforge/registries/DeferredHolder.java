// Stand-in for NeoForge's DeferredHolder (NeoForge): a registry entry filled in at registration.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key; private T value;
    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    public T get() { if (value == null) throw new NullPointerException("Trying to access unbound value: " + key.location()); return value; }
    public ResourceLocation getId() { return key.location(); }
    @SuppressWarnings("unchecked") void bind(Object v) { value = (T) v; }
    @Override public boolean equals(Object o) { return o instanceof DeferredHolder<?, ?> h && h.key.equals(key); }
    @Override public int hashCode() { return key.hashCode(); }
    @Override public String toString() { return "DeferredHolder{" + key.location() + "}"; }
}
