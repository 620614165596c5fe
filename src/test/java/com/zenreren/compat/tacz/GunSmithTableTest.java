/*
 * Drives the gun smith table through the client, with chests at fixed positions around it. A
 * sneaking stick use on the table followed by a stick use on a chest links them, and any other use
 * opens the table. The tests check linking and the last-used record, and that the screen counts
 * ingredients from the held stack and linked chests without taking them. They also check that
 * crafting takes from the inventory before the linked chests.
 */
package com.zenreren.compat.tacz;

import static org.junit.jupiter.api.Assertions.*;

import com.tacz.guns.GunMod;
import com.tacz.guns.client.gui.GunSmithTableScreen;
import com.tacz.guns.crafting.*;
import com.tacz.guns.inventory.GunSmithTableMenu;
import com.zenreren.GameTest;
import com.zenreren.inventory.LinkedCraftingSavedData;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class GunSmithTableTest extends GameTest {
    static final BlockPos T = new BlockPos(2, 64, 0), C = new BlockPos(0, 64, 2), D = new BlockPos(-2, 64, 0);
    static final String LAST = "LastUsedGunSmithTable";

    void use(BlockPos pos, ItemStack held, boolean sneak) {
        // The server player holds the stack and both sides get the sneak flag before the client
        // uses it on the block.
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        player.setShiftKeyDown(sneak);
        mc.player.setShiftKeyDown(sneak);
        mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, hit(pos));
    }

    // Places the table and chests, each chest holding the given stack, and links each chest with a stick.
    void build(ItemStack... chests) {
        place(T, GunMod.GUN_SMITH_TABLE);
        for (int i = 0; i < chests.length; i++) {
            BlockPos c = i == 0 ? C : D;
            place(c, Blocks.CHEST);
            // Chest i holds its stack in slot i, so the second chest's stack is in slot 1.
            chest(c).setItem(i, chests[i]);
            use(T, new ItemStack(Items.STICK), true);
            use(c, new ItemStack(Items.STICK), false);
        }
    }

    Container chest(BlockPos pos) { return (Container) level.getBlockEntity(pos); }

    static ItemStack iron(int n) { return new ItemStack(Items.IRON_INGOT, n); }

    static RecipeHolder<GunSmithTableRecipe> recipe(int iron, int gold) {
        return new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("tacz", "pistol"), new GunSmithTableRecipe(List.of(
            new GunSmithTableIngredient(Ingredient.of(Items.IRON_INGOT), iron), new GunSmithTableIngredient(Ingredient.of(Items.GOLD_INGOT), gold)),
            new ItemStack(Items.DIAMOND)));
    }

    @Test
    void stickLinksTableAndOtherItemsRecordIt() {
        build(iron(1));
        // Linking neither records a last-used table nor opens a screen.
        assertFalse(player.getPersistentData().contains(LAST));
        assertEquals(List.of(C), LinkedCraftingSavedData.get(level).getLinkedChests(T));
        assertNull(mc.screen);
        use(T, iron(3), false);
        assertEquals(T.asLong(), player.getPersistentData().getLong(LAST));
        assertInstanceOf(GunSmithTableMenu.class, player.containerMenu);
    }

    @Test
    void openingSendsMergedChestItemsToScreenCounts() {
        build(iron(40), iron(30));
        chest(D).setItem(5, new ItemStack(Items.GOLD_INGOT, 7));
        use(T, iron(5), false);
        // Three chest stacks reach the client as two entries, one for iron and one for gold.
        assertEquals(2, ClientLinkedChestItems.items.size());
        GunSmithTableScreen screen = (GunSmithTableScreen) mc.screen;
        screen.selectRecipe(recipe(10, 2));
        // The 5 held ingots plus 40 and 30 in the chests make 75 iron; the gold count is the 7 in
        // the second chest.
        assertEquals(75, screen.getIngredientCount(0));
        assertEquals(7, screen.getIngredientCount(1));
        // Opening only counts, so the chest keeps its 40.
        assertEquals(40, chest(C).countItem(Items.IRON_INGOT));
    }

    // Selects the recipe in the table's screen and presses its craft button.
    void craft() {
        ((GunSmithTableScreen) mc.screen).selectRecipe(recipe(10, 0));
        mc.screen.mouseClicked(240, 92, 0);
    }

    @Test
    void craftTakesInventoryFirstThenLinkedChests() {
        place(T, GunMod.GUN_SMITH_TABLE);
        place(C, Blocks.CHEST);
        chest(C).setItem(0, iron(20));
        use(T, iron(4), false);
        craft();
        // The chest is not linked yet, so 4 iron falls short of 10 and nothing is crafted.
        assertEquals(4, player.getInventory().countItem(Items.IRON_INGOT));
        use(T, new ItemStack(Items.STICK), true);
        use(C, new ItemStack(Items.STICK), false);
        use(T, iron(4), false);
        craft();
        assertEquals(0, player.getInventory().countItem(Items.IRON_INGOT));
        // Once linked, the 4 ingots in the inventory go first, then 6 of the chest's 20, which
        // leaves 14.
        assertEquals(14, chest(C).countItem(Items.IRON_INGOT));
        assertEquals(1, player.getInventory().countItem(Items.DIAMOND));
    }
}
