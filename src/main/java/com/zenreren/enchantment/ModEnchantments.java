package com.zenreren.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Keys only name enchantments under the "zenreren" namespace; the enchantment definitions
 * themselves come from the registry, so a lookup fails if no matching entry is loaded.
 */
public class ModEnchantments {

        public static final ResourceKey<Enchantment> DIGGABLE = ResourceKey.create(Registries.ENCHANTMENT,
                        ResourceLocation.fromNamespaceAndPath("zenreren", "diggable"));

        public static final ResourceKey<Enchantment> EQUILIBRIUM = ResourceKey.create(Registries.ENCHANTMENT,
                        ResourceLocation.fromNamespaceAndPath("zenreren", "equilibrium"));

        /**
         * EggcellentEventHandler resolves this key with getHolderOrThrow, so a missing registry
         * entry throws on every egg impact rather than quietly skipping.
         */
        public static final ResourceKey<Enchantment> EGGCELLENT = ResourceKey.create(Registries.ENCHANTMENT,
                        ResourceLocation.fromNamespaceAndPath("zenreren", "eggcellent"));

}
