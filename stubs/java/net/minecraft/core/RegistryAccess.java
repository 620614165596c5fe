// Stand-in for RegistryAccess (Minecraft): the built-in registries plus data-driven ones (enchantments from data JSON).
package net.minecraft.core;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.enchantment.Enchantment;
/**
 * Minecraft builds RegistryAccess from loaded data, but this single instance falls back to
 * BuiltInRegistries and reads each enchantment from its data JSON on first lookup.
 */
public class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess INSTANCE = new RegistryAccess();
    private final Map<ResourceKey<?>, Registry<?>> dynamic = new HashMap<>();
    protected RegistryAccess() {
        dynamic.put(Registries.ENCHANTMENT, new MappedRegistry<>(Registries.ENCHANTMENT, null,
                id -> DataFiles.readAll("data/" + id.getNamespace() + "/enchantment/" + id.getPath() + ".json").stream().findFirst().map(Enchantment::fromJson).orElse(null)));
    }
    @SuppressWarnings("unchecked")
    public <T> Optional<Registry<T>> registry(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> r = dynamic.get(key);
        if (r == null) r = BuiltInRegistries.REGISTRY.get(key.location());
        return Optional.ofNullable((Registry<T>) r);
    }
    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
    @SuppressWarnings("unchecked")
    public <T> Holder<T> holderOrThrow(ResourceKey<T> key) { return this.<T>registryOrThrow((ResourceKey<Registry<T>>) (Object) key.registryKey()).getHolderOrThrow(key); }
}
