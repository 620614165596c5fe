/*
 * Defines a rare, one-level enchantment for the main hand whose general and enchanting-table
 * checks both accept only stacks matching Items.f_42521_, while its first int hook returns 15 for
 * any level.
 */
package com.zenreren.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class EggcellentEnchantment extends Enchantment {

    public EggcellentEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.VANISHABLE, new EquipmentSlot[] {EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int level) {
        return 15;
    }

    @Override
    public int m_6175_(int level) {
        // Adds 50 to super's m_6183_ for the given level, not to this class's 15, because the call
        // goes through super and bypasses the override.
        return super.m_6183_(level) + 50;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public boolean m_6081_(net.minecraft.world.item.ItemStack stack) {
        return stack.m_150930_(Items.f_42521_);
    }

    @Override
    public boolean canApplyAtEnchantingTable(net.minecraft.world.item.ItemStack stack) {
        return stack.m_150930_(Items.f_42521_);
    }

    @Override
    public boolean m_6592_() {
        return false;
    }
}
