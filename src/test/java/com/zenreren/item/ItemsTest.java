/*
 * Checks the mod's three items in a test world. All three show the enchantment glint, the template
 * and the spawner stack to one, and Euneopa stacks to 64. Euneopa's food values let a player who
 * is not hungry eat it, which raises saturation and uses up one item.
 */
package com.zenreren.item;

import static org.junit.jupiter.api.Assertions.*;

import com.zenreren.GameTest;
import java.util.List;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.food.*;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ItemsTest extends GameTest {
    @Test
    void itemsGlintStackAndEuneopaIsEatenWhenFull() {
        for (var item : List.of(ModItems.MENDING_TEMPLATE, ModItems.EUNEOPA, ModItems.YOUSAI_SPAWNER)) assertTrue(new ItemStack(item.get()).isFoil());
        assertEquals(1, new ItemStack(ModItems.MENDING_TEMPLATE.get()).getMaxStackSize());
        assertEquals(1, new ItemStack(ModItems.YOUSAI_SPAWNER.get()).getMaxStackSize());
        assertEquals(64, new ItemStack(ModItems.EUNEOPA.get()).getMaxStackSize());
        FoodProperties f = new ItemStack(ModItems.EUNEOPA.get()).get(DataComponents.FOOD);
        // Saturation is 20 × 5.0 × 2 = 200, and the true flag lets the item be eaten when full,
        // which the rest of the test depends on.
        assertEquals(new FoodProperties(20, 20 * 5.0F * 2, true), f);
        FoodData food = player.getFoodData();
        assertFalse(food.needsFood());
        float before = food.getSaturationLevel();
        // Two are held so that a remaining count of one shows exactly one item was eaten.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.EUNEOPA.get(), 2));
        mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
        assertTrue(food.getSaturationLevel() > before, "saturation " + before + " -> " + food.getSaturationLevel());
        assertEquals(1, player.getMainHandItem().getCount());
    }
}
