// Stand-in for HolderSet (Minecraft): a set of entries given by ids and/or a tag ("#ns:id").
package net.minecraft.core;
import java.util.*;
import com.google.gson.JsonElement;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
/**
 * Minecraft's HolderSet is an interface read through a codec, but here one class keeps raw ids and
 * tags parsed straight from a JSON string or array.
 */
public final class HolderSet<T> {
    private final List<TagKey<T>> tags = new ArrayList<>(); private final Set<ResourceLocation> ids = new HashSet<>();
    public static <T> HolderSet<T> parse(ResourceKey<? extends Registry<T>> reg, JsonElement e) {
        HolderSet<T> s = new HolderSet<>();
        if (e == null) return s;
        for (JsonElement v : e.isJsonArray() ? e.getAsJsonArray() : List.of(e)) {
            String str = v.getAsString();
            if (str.startsWith("#")) s.tags.add(TagKey.create(reg, ResourceLocation.parse(str.substring(1)))); else s.ids.add(ResourceLocation.parse(str));
        }
        return s;
    }
    public boolean contains(Holder<T> h) {
        return h.unwrapKey().map(k -> ids.contains(k.location()) || tags.stream().anyMatch(t -> t.contains(k.location()))).orElse(false);
    }
}
