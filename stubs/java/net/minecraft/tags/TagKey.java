// Stand-in for TagKey (Minecraft): a named tag; its members load from data/<ns>/tags/<registry>/<path>.json ("#ns:id" nests).
package net.minecraft.tags;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import com.google.gson.JsonElement;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> LOADED = new ConcurrentHashMap<>();
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
    public boolean contains(ResourceLocation id) { return members().contains(id); }
    public Set<ResourceLocation> members() {
        Set<ResourceLocation> s = LOADED.get(this);
        if (s == null) { s = new LinkedHashSet<>(); collect(s, new HashSet<>()); LOADED.put(this, s); }
        return s;
    }
    private void collect(Set<ResourceLocation> out, Set<TagKey<T>> seen) {
        if (!seen.add(this)) return;
        String dir = registry.location().getPath();
        for (var json : DataFiles.readAll("data/" + location.getNamespace() + "/tags/" + dir + "/" + location.getPath() + ".json")) {
            // Ignores the replace flag and merges every file, unlike Minecraft, where replace true
            // drops entries loaded before it.
            if (!json.has("values")) continue;
            for (JsonElement v : json.getAsJsonArray("values")) {
                String id = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
                if (id.startsWith("#")) create(registry, ResourceLocation.parse(id.substring(1))).collect(out, seen); else out.add(ResourceLocation.parse(id));
            }
        }
    }
    @Override public String toString() { return "TagKey[" + registry.location() + " / " + location + "]"; }
}
