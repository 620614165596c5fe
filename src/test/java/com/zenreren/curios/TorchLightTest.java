/*
 * Tests a V key that places a torch taken from a worn torch curio, then the hands, then the
 * inventory, and tests dynamic light from held or worn light items. pressV and light read results
 * through the shared GameTest player, client and level. Each test changes config switches only
 * inside try/finally, so later tests start with the defaults restored.
 */
package com.zenreren.curios;

import static com.zenreren.curios.PortableTest.curio;
import static org.junit.jupiter.api.Assertions.*;

import com.legacy.lucent.api.LucentStandin;
import com.zenreren.GameTest;
import com.zenreren.config.ModConfig;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class TorchLightTest extends GameTest {
    /**
     * The block the player stands in. Torches placed under the feet land here.
     */
    static final BlockPos FEET = new BlockPos(0, 64, 0);

    /**
     * Fires one V key press through the client keyboard handler and returns the block found at
     * FEET. It then resets FEET to air, so each call sees only its own placement and finds the
     * spot free again.
     */
    Block pressV() {
        mc.keyboardHandler.keyPress(0, GLFW.GLFW_KEY_V, 0, GLFW.GLFW_PRESS, 0);
        Block b = level.getBlockState(FEET).getBlock();
        place(FEET, Blocks.AIR);
        return b;
    }

    /**
     * The packed light value holds sky light shifted left by 20 and block light shifted left by 4.
     * So 15 << 20 means full sky light with no block light, and masking with 0xFFFF keeps only the
     * block light part.
     */
    int light(int x) { return LevelRenderer.getLightColor(mc.level, new BlockPos(x, 64, 0)); }

    @Test
    void keyPlacesATorchFromTheCuriosSlotWhereThePlayerLooks() {
        curio(player, "torch", new ItemStack(Items.TORCH, 5));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.STICK));
        // An X rotation of 90 looks straight down, so the torch goes on the ground below FEET.
        player.setXRot(90);
        assertSame(Blocks.TORCH, pressV());
        // One torch is taken from the curio stack (5 becomes 4). The stick in the off hand is left
        // alone.
        assertEquals(4, curio(player, "torch").getCount());
        assertEquals(Items.STICK, player.getOffhandItem().getItem());
    }

    @Test
    void torchComesFromCuriosThenHandsThenInventoryAndGoesWithinReach() {
        // Each source holds one torch except inventory slot 10, which holds two. Each press below
        // empties the next source in order: curio, off hand, main hand, then slot 10.
        player.setXRot(90);
        curio(player, "torch", new ItemStack(Items.TORCH));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.SOUL_TORCH));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.REDSTONE_TORCH));
        player.getInventory().setItem(10, new ItemStack(Items.TORCH, 2));
        assertSame(Blocks.TORCH, pressV());
        assertTrue(curio(player, "torch").isEmpty(), "Curios slots before the off hand");
        assertSame(Blocks.SOUL_TORCH, pressV());
        assertTrue(player.getOffhandItem().isEmpty());
        assertSame(Blocks.REDSTONE_TORCH, pressV());
        assertTrue(player.getMainHandItem().isEmpty());
        // A non-torch in the off hand is skipped, so the search goes on to inventory slot 10 (2
        // becomes 1).
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.STICK));
        assertSame(Blocks.TORCH, pressV());
        assertEquals(1, player.getInventory().getItem(10).getCount());
        assertEquals(Items.STICK, player.getOffhandItem().getItem());
        // Looking at nothing: on the block under the feet, only while the feet are in air.
        player.setXRot(-90);
        assertSame(Blocks.TORCH, pressV());
        // Slot 10 ran out at the press above, so nothing is placed.
        assertSame(Blocks.AIR, pressV());
        player.getInventory().setItem(10, new ItemStack(Items.TORCH, 2));
        // A torch already fills the feet, so the press places nothing and the slot keeps both
        // torches.
        place(FEET, Blocks.TORCH);
        pressV();
        assertEquals(2, player.getInventory().getItem(10).getCount());
        player.setPos(9.5, 64, 0.5);
        // A raw key press, so FEET is neither read nor cleared. After the move to x 9.5 the count
        // still stays at 2.
        mc.keyboardHandler.keyPress(0, GLFW.GLFW_KEY_V, 0, GLFW.GLFW_PRESS, 0);
        assertEquals(2, player.getInventory().getItem(10).getCount());
        player.setPos(0.5, 64, 0.5);
        player.setXRot(0);
        place(new BlockPos(0, 65, 6), Blocks.STONE);
        assertSame(Blocks.TORCH, pressV(), "the stone ahead is out of reach: under the feet");
    }

    @Test
    void heldOrWornLightRaisesBlockLightAroundTheClientPlayer() {
        // With no light source the point at x 3 has sky light 15 and block light 0.
        assertEquals(15 << 20, light(3));
        curio(player, "torch", new ItemStack(Items.REDSTONE_TORCH));
        // The asserted values fit emission minus distance along x. A worn redstone torch gives 7 -
        // 2 = 5 at x 2. A held soul torch gives 10 - 2 = 8 at x 2, 10 - 9 = 1 at x 9, and nothing
        // at x 10.
        assertEquals(5 << 4, light(2) & 0xFFFF);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.SOUL_TORCH));
        assertEquals(8 << 4, light(2) & 0xFFFF);
        assertEquals(1 << 4, light(9) & 0xFFFF);
        assertEquals(0, light(10) & 0xFFFF);
        ModConfig.dynamicLightEnabled.set(false);
        try {
            assertEquals(0, light(2) & 0xFFFF);
        } finally {
            ModConfig.dynamicLightEnabled.set(true);
        }
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TORCH));
        // A held torch gives 14 - 3 = 11 at x 3, which beats the soul torch's 7. Only block light
        // changes.
        assertEquals(15 << 20 | 11 << 4, light(3), "the brightest source, sky light kept");
        place(new BlockPos(3, 64, 0), Blocks.TORCH);
        // A real torch at x 3 gives 14 there, which is above the player's 11, so the higher value
        // stays.
        assertEquals(14 << 4, light(3) & 0xFFFF, "never lowers");
        // At x 1 the held torch gives 14 - 1 = 13, which beats the placed torch's 14 - 2 = 12.
        assertEquals(15 << 20 | 13 << 4, light(1));
    }

    @Test
    void lucentLightsAPlayerWearingATorchToItsEmission() {
        // The Lucent entity light is 0 with no source and 14 for a worn torch.
        assertEquals(0, LucentStandin.getEntityLight(mc.player));
        curio(player, "torch", new ItemStack(Items.TORCH));
        assertEquals(14, LucentStandin.getEntityLight(mc.player));
        curio(player, "torch", new ItemStack(Items.REDSTONE_TORCH));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SOUL_TORCH));
        // A worn redstone torch (7) and a held soul torch (10) give 10, the brighter of the two.
        assertEquals(10, LucentStandin.getEntityLight(mc.player));
    }
}
