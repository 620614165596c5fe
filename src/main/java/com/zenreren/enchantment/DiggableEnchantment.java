/*
 * Defines a very rare enchantment for the main hand that has one level and accepts only pickaxe,
 * axe and shovel items; its two int hooks return 25 and 50 whatever level they are given.
 */
package com.zenreren.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class DiggableEnchantment extends Enchantment {

    public DiggableEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }
    @Override
    public int m_6183_(int l) {
        return 25;
    }

    @Override
    public int m_6175_(int l) {
        return 50;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public boolean m_6081_(net.minecraft.world.item.ItemStack stack) {
        // 適用於所有鎬、斧、鏟
        return stack.m_41720_() instanceof PickaxeItem || stack.m_41720_() instanceof AxeItem || stack.m_41720_() instanceof ShovelItem;
    } 
    /**
     * Delegates to m_6081_, so the enchanting table accepts exactly the same pickaxe, axe and
     * shovel stacks as the general check.
     */
    public boolean canApplyAtEnchantingTable(net.minecraft.world.item.ItemStack stack) {
        return this.m_6081_(stack);
    }
}
