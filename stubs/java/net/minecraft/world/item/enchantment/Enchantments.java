// Stand-in for Enchantments (Minecraft): keys of vanilla enchantments (their data files are in data/minecraft/enchantment).
package net.minecraft.world.item.enchantment;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
public class Enchantments {
    public static final ResourceKey<Enchantment> MENDING = key("mending"), INFINITY = key("infinity"), POWER = key("power"),
            UNBREAKING = key("unbreaking"), EFFICIENCY = key("efficiency");
    private static ResourceKey<Enchantment> key(String id) { return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(id)); }
}
