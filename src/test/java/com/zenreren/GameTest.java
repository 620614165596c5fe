/*
 * Gives each test a freshly booted Host and a new world, plus the client Minecraft instance, the
 * server player and its server level. Two helpers set a block to its default state and aim at a
 * block.
 */
package com.zenreren;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import standin.Host;

/** Test base: a fresh stand-in world with the mod loaded, and the player's plain game actions. */
public abstract class GameTest {
    protected Minecraft mc;
    protected ServerPlayer player;
    protected ServerLevel level;

    @BeforeEach
    void newWorld() {
        Host.boot();
        Host.newWorld();
        mc = Minecraft.getInstance();
        player = Host.serverPlayer();
        level = (ServerLevel) player.level();
    }

    protected void place(BlockPos pos, Block block) {
        level.setBlockAndUpdate(pos, block.defaultBlockState());
    }

    protected static BlockHitResult hit(BlockPos pos) {
        // Hits the centre of the block's top face, as a player clicking it from above would.
        return new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false);
    }
}
