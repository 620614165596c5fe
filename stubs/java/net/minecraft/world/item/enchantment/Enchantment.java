// Stand-in for Enchantment (Minecraft): an enchantment read from data/<ns>/enchantment/<id>.json.
package net.minecraft.world.item.enchantment;
import com.google.gson.JsonObject;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.*;
public final class Enchantment {
    public record Definition(HolderSet<Item> supportedItems, int maxLevel, int anvilCost) { }
    private final Definition definition; private final HolderSet<Enchantment> exclusiveSet;
    public Enchantment(Definition definition, HolderSet<Enchantment> exclusiveSet) { this.definition = definition; this.exclusiveSet = exclusiveSet; }
    public static Enchantment fromJson(JsonObject j) {
        // Reads only supported_items, max_level, anvil_cost and exclusive_set, whereas Minecraft's
        // codec also decodes description, weight, costs, slots and effects.
        return new Enchantment(new Definition(HolderSet.parse(Registries.ITEM, j.get("supported_items")), j.get("max_level").getAsInt(), j.get("anvil_cost").getAsInt()),
                HolderSet.parse(Registries.ENCHANTMENT, j.get("exclusive_set")));
    }
    public Definition definition() { return definition; }
    public HolderSet<Enchantment> exclusiveSet() { return exclusiveSet; }
    public int getMaxLevel() { return definition.maxLevel(); }
    public int getAnvilCost() { return definition.anvilCost(); }
    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        return !first.equals(second) && !first.value().exclusiveSet().contains(second) && !second.value().exclusiveSet().contains(first);
    }
}
