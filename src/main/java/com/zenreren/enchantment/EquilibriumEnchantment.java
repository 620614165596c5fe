/*
 * Defines a rare, one-level enchantment for the main hand restricted to pickaxe, axe and shovel
 * items, with its two int hooks returning 20 and 45 whatever the level; the enchanting-table check
 * reuses m_6081_ so both paths accept the same tools.
 */
package com.zenreren.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class EquilibriumEnchantment extends net.minecraft.world.item.enchantment.Enchantment {

    public EquilibriumEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int level) {
        return 20;
    }

    @Override
    public int m_6175_(int level) {
        return 45;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public boolean m_6081_(net.minecraft.world.item.ItemStack stack) {
        // Any item that is none of the three tool classes, including every non-tool item, is
        // rejected.
        return stack.m_41720_() instanceof PickaxeItem || stack.m_41720_() instanceof AxeItem || stack.m_41720_() instanceof ShovelItem;
    }

    @Override
    public boolean canApplyAtEnchantingTable(net.minecraft.world.item.ItemStack stack) {
        return this.m_6081_(stack);
    }
}
