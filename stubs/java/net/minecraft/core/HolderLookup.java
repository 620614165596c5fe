// Stand-in for HolderLookup (Minecraft): access to registries by their key.
package net.minecraft.core;
import net.minecraft.resources.ResourceKey;
public interface HolderLookup<T> {
    interface Provider {
    }
}
