// Stand-in for Holder (Minecraft): a registry entry, its key and value; equal by key.
package net.minecraft.core;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
/**
 * Minecraft's Holder is an interface with reference and direct forms, but here it is one final
 * class, and a null key marks a direct holder.
 */
public final class Holder<T> {
    private final ResourceKey<T> key; private final T value;
    public Holder(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
    public T value() { return value; }
    public Optional<ResourceKey<T>> unwrapKey() { return Optional.ofNullable(key); }
    public boolean is(ResourceKey<T> k) { return key != null && key.equals(k); }
    public boolean is(TagKey<T> tag) { return key != null && tag.contains(key.location()); }
    public String getRegisteredName() { return key == null ? "[unregistered]" : key.location().toString(); }
    @Override public boolean equals(Object o) { return o instanceof Holder<?> h && (key != null ? key.equals(h.key) : h.key == null && value == h.value); }
    @Override public int hashCode() { return key != null ? key.hashCode() : System.identityHashCode(value); }
    @Override public String toString() { return "Holder{" + getRegisteredName() + "}"; }
}
