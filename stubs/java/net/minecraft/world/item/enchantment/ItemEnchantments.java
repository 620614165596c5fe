// Stand-in for ItemEnchantments (Minecraft): enchantments and their levels on a stack (immutable; Mutable to edit).
package net.minecraft.world.item.enchantment;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private final Map<Holder<Enchantment>, Integer> levels;
    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) { this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels)); }
    public int getLevel(Holder<Enchantment> e) { return levels.getOrDefault(e, 0); }
    public Set<Holder<Enchantment>> keySet() { return levels.keySet(); }
    public boolean isEmpty() { return levels.isEmpty(); }
    /**
     * Minecraft's ItemEnchantments has no save or load and is encoded by a codec; here a compound
     * tag maps each enchantment's registered name to its level.
     */
    public Tag save() {
        CompoundTag t = new CompoundTag();
        levels.forEach((h, l) -> t.putInt(h.getRegisteredName(), l));
        return t;
    }
    public static ItemEnchantments load(Tag tag) {
        Mutable m = new Mutable(EMPTY);
        CompoundTag t = (CompoundTag) tag;
        for (String k : t.getAllKeys()) m.set(RegistryAccess.INSTANCE.holderOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse(k))), t.getInt(k));
        return m.toImmutable();
    }
    @Override public boolean equals(Object o) { return o instanceof ItemEnchantments e && e.levels.equals(levels); }
    @Override public int hashCode() { return levels.hashCode(); }
    @Override public String toString() { return "ItemEnchantments" + levels; }
    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;
        public Mutable(ItemEnchantments from) { levels = new LinkedHashMap<>(from.levels); }
        public void set(Holder<Enchantment> e, int level) { if (level <= 0) levels.remove(e); else levels.put(e, Math.min(level, 255)); }
        public void upgrade(Holder<Enchantment> e, int level) { if (level > getLevel(e)) set(e, level); }
        public int getLevel(Holder<Enchantment> e) { return levels.getOrDefault(e, 0); }
        public Set<Holder<Enchantment>> keySet() { return levels.keySet(); }
        public ItemEnchantments toImmutable() { return levels.isEmpty() ? EMPTY : new ItemEnchantments(levels); }
    }
}
