/*
 * Tests a Diggable enchantment that lets a pickaxe crack and break bedrock and other unbreakable
 * blocks while attack is held. Crack stages are read from level.destroyProgress, keyed by
 * position. dig equips the tool, aims the client's hit result and holds attack for a number of
 * Host ticks. The tests trace the stage timing, the reset when digging stops or moves to another
 * block, and the cases that must leave no progress.
 */
package com.zenreren.enchantment;

import static org.junit.jupiter.api.Assertions.*;

import com.zenreren.GameTest;
import com.zenreren.config.ModConfig;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;
import standin.Host;

class DiggableTest extends GameTest {
    /**
     * One block on each side of the player's block, both within reach.
     */
    static final BlockPos A = new BlockPos(1, 64, 0), B = new BlockPos(-1, 64, 0);

    ItemStack tool(boolean diggable) {
        ItemStack s = new ItemStack(Items.DIAMOND_PICKAXE);
        // Only the enchanted variant gets Diggable, at level 1.
        if (diggable) s.enchant(level.registryAccess().holderOrThrow(ModEnchantments.DIGGABLE), 1);
        return s;
    }

    // Holds attack on pos with the tool for n ticks.
    void dig(BlockPos pos, ItemStack tool, int n) {
        player.setItemInHand(InteractionHand.MAIN_HAND, tool);
        mc.hitResult = hit(pos);
        // The attack key stays down after dig returns, so later Host.tick calls keep digging the
        // same target.
        mc.options.keyAttack.setDown(true);
        Host.tick(n);
    }

    /**
     * Null means no progress is recorded for pos.
     */
    Integer crack(BlockPos pos) { return level.destroyProgress.get(pos); }

    @Test
    void miningTicksCrackAndBreakBedrock() {
        List<BlockPos> broken = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener((BlockEvent.BreakEvent e) -> broken.add(e.getPos()));
        place(A, Blocks.BEDROCK);
        place(B, Blocks.BEDROCK);
        dig(A, tool(true), 30);
        // Bedrock moves up one stage per 10 ticks here: 30 ticks gives stage 3.
        assertEquals(3, crack(A));
        dig(B, tool(true), 50);
        // Turning to B drops A's entry.
        assertNull(crack(A));
        assertEquals(5, crack(B));
        Host.tick(49);
        // 50 + 49 = 99 ticks gives stage 9, and the 100th tick breaks the block.
        assertEquals(9, crack(B));
        assertSame(Blocks.BEDROCK, level.getBlockState(B).getBlock());
        Host.tick(1);
        assertTrue(level.getBlockState(B).isAir());
        assertNull(crack(B));
        // The break fires BlockEvent.BreakEvent exactly once, for B only.
        assertEquals(List.of(B), broken);
    }

    /**
     * Two ticks of digging must leave destroyProgress with no entries at all.
     */
    void noCrack(BlockPos pos, ItemStack tool) {
        dig(pos, tool, 2);
        assertEquals(Map.of(), level.destroyProgress);
    }

    @Test
    void nothingHappensOutOfReachUnenchantedOnBreakableOrDisabled() {
        // Six blocks away is beyond reach. The other cases are an unenchanted tool on A, stone on
        // B, and the disabled switch on A.
        BlockPos far = new BlockPos(6, 64, 0);
        place(far, Blocks.BEDROCK);
        place(A, Blocks.BEDROCK);
        place(B, Blocks.STONE);
        noCrack(far, tool(true));
        noCrack(A, tool(false));
        noCrack(B, tool(true));
        ModConfig.diggableBedrockEnabled.set(false);
        try {
            noCrack(A, tool(true));
        } finally {
            ModConfig.diggableBedrockEnabled.set(true);
        }
    }

    @Test
    void progressClearsWhenPayloadsStop() {
        place(A, Blocks.BEDROCK);
        dig(A, tool(true), 20);
        mc.options.keyAttack.setDown(false);
        // Progress survives three ticks with attack released and is cleared on the fourth.
        Host.tick(3);
        assertEquals(2, crack(A));
        Host.tick(1);
        assertNull(crack(A));
        dig(A, tool(true), 10);
        // Digging again starts from zero: 10 ticks gives stage 1.
        assertEquals(1, crack(A));
    }

    @Test
    void enchantedToolDigsUnbreakableBlocksSlowly() {
        place(A, Blocks.BEDROCK);
        place(B, Blocks.STONE);
        ModConfig.diggableBedrockEnabled.set(false);
        try {
            // A first tick starts; the diamond pickaxe then digs stone at 8 / 1.5 / 30 a tick and bedrock,
            // which it does not mine, at 1 / 100 / 30.
            dig(B, tool(true), 6);
            assertSame(Blocks.STONE, level.getBlockState(B).getBlock());
            Host.tick(1);
            assertTrue(level.getBlockState(B).isAir());
            // Trace of the stated rates: one start tick plus 5 ticks of 8 / 1.5 / 30 is about
            // 0.89, so the stone holds, and the next tick passes 1. Bedrock at 1 / 3000 a tick
            // needs 3001 ticks, so the unenchanted 3010 ticks leave no entry at all.
            dig(A, tool(false), 3010);
            assertNull(mc.level.destroyProgress.get(A));
            dig(A, tool(true), 2990);
            // 2989 ticks of digging give 2989 / 3000, which is stage 9, and 20 more ticks break
            // the block.
            assertEquals(9, mc.level.destroyProgress.get(A));
            Host.tick(20);
            assertTrue(level.getBlockState(A).isAir());
        } finally {
            ModConfig.diggableBedrockEnabled.set(true);
        }
    }
}
