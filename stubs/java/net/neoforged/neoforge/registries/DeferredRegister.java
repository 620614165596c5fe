// Stand-in for NeoForge's DeferredRegister (NeoForge): entries created in the registry when the loader reaches registration.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private static final Map<IEventBus, List<DeferredRegister<?>>> BY_BUS = new IdentityHashMap<>();
    private final ResourceKey<? extends Registry<T>> registryKey; private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean onBus, registered;
    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) { this.registryKey = registryKey; this.namespace = namespace; }
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) { return new DeferredRegister<>(key, namespace); }
    public static Items createItems(String namespace) { return new Items(namespace); }
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> sup) {
        if (registered) throw new IllegalStateException("Cannot register new entries to DeferredRegister after registration: " + name);
        DeferredHolder<T, I> holder = createHolder(ResourceLocation.fromNamespaceAndPath(namespace, name));
        if (entries.putIfAbsent(holder, sup) != null) throw new IllegalArgumentException("Duplicate registration " + name);
        return holder;
    }
    protected <I extends T> DeferredHolder<T, I> createHolder(ResourceLocation id) { return new DeferredHolder<>(ResourceKey.create(registryKey, id)); }
    /**
     * NeoForge's version subscribes the register to the bus's registry events. This stub only
     * records it in BY_BUS, and its entries are created only when registerAll is later called with
     * the same bus.
     */
    public void register(IEventBus bus) {
        if (onBus) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        onBus = true;
        BY_BUS.computeIfAbsent(bus, b -> new ArrayList<>()).add(this);
    }
    public Collection<DeferredHolder<T, ? extends T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }
    // The loader's registration phase for one mod bus: each entry's supplier runs once and goes into the registry.
    public static List<DeferredRegister<?>> registered(IEventBus bus) { return BY_BUS.getOrDefault(bus, List.of()); }
    public static void registerAll(IEventBus bus) { for (DeferredRegister<?> r : registered(bus)) r.addEntries(); }
    @SuppressWarnings("unchecked")
    private void addEntries() {
        Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.get(registryKey.location());
        if (registry == null) throw new IllegalStateException("No registry " + registryKey.location());
        // Unlike NeoForge, which registers through its RegisterEvent, each supplier's value goes
        // straight into the built-in registry and is then bound to its holder.
        entries.forEach((holder, sup) -> { T value = sup.get(); registry.register(holder.getId(), value); holder.bind(value); });
        registered = true;
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) { super(Registries.ITEM, namespace); }
        @Override public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> sup) { return (DeferredItem<I>) super.register(name, sup); }
        @Override protected <I extends Item> DeferredItem<I> createHolder(ResourceLocation id) { return new DeferredItem<>(ResourceKey.create(Registries.ITEM, id)); }
    }
}
