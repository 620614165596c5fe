// Stand-in for Enchantment (Minecraft): an enchantment read from data/<ns>/enchantment/<id>.json.
package net.minecraft.world.item.enchantment;
import java.util.*;
import com.google.gson.JsonObject;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
public final class Enchantment {
    public record Cost(int base, int perLevelAboveFirst) { public int calculate(int level) { return base + perLevelAboveFirst * (level - 1); } }
    public record Definition(HolderSet<Item> supportedItems, HolderSet<Item> primaryItems, int weight, int maxLevel, Cost minCost, Cost maxCost, int anvilCost, List<String> slots) { }
    private final Component description; private final Definition definition; private final HolderSet<Enchantment> exclusiveSet;
    public Enchantment(Component description, Definition definition, HolderSet<Enchantment> exclusiveSet) { this.description = description; this.definition = definition; this.exclusiveSet = exclusiveSet; }
    public static Enchantment fromJson(JsonObject j) {
        Component desc = j.has("description") && j.get("description").isJsonObject() ? Component.translatable(j.getAsJsonObject("description").get("translate").getAsString()) : Component.literal(String.valueOf(j.get("description")));
        HolderSet<Item> supported = HolderSet.parse(Registries.ITEM, j.get("supported_items"));
        List<String> slots = new ArrayList<>();
        if (j.has("slots")) j.getAsJsonArray("slots").forEach(s -> slots.add(s.getAsString()));
        return new Enchantment(desc, new Definition(supported, j.has("primary_items") ? HolderSet.parse(Registries.ITEM, j.get("primary_items")) : supported,
                j.get("weight").getAsInt(), j.get("max_level").getAsInt(), cost(j, "min_cost"), cost(j, "max_cost"), j.get("anvil_cost").getAsInt(), slots),
                HolderSet.parse(Registries.ENCHANTMENT, j.get("exclusive_set")));
    }
    private static Cost cost(JsonObject j, String k) { JsonObject c = j.getAsJsonObject(k); return new Cost(c.get("base").getAsInt(), c.get("per_level_above_first").getAsInt()); }
    public Definition definition() { return definition; }
    public HolderSet<Enchantment> exclusiveSet() { return exclusiveSet; }
    public int getMaxLevel() { return definition.maxLevel(); }
    public int getAnvilCost() { return definition.anvilCost(); }
    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        return !first.equals(second) && !first.value().exclusiveSet().contains(second) && !second.value().exclusiveSet().contains(first);
    }
    @Override public String toString() { return "Enchantment " + description.getString(); }
}
