// Stand-in for HolderLookup (Minecraft): access to registries by their key.
package net.minecraft.core;
public interface HolderLookup<T> {
    /**
     * Minecraft's Provider offers registry lookups; this stub declares none.
     */
    interface Provider {
    }
}
