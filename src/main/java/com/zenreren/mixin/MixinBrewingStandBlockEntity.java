/*
 * Speeds up brewing stands by the configured multiplier. When the feature is enabled, the head of
 * serverTick calls serverTick itself multiplier - 1 more times before vanilla's own pass runs.
 * That gives multiplier passes per game tick, with a per-thread flag keeping the nested calls from
 * looping.
 */
package com.zenreren.mixin;

import com.zenreren.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BrewingStandBlock;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BrewingStandBlockEntity.class)
public class MixinBrewingStandBlockEntity {

    @Unique
    private static final ThreadLocal<Boolean> zenreRen$isTicking = ThreadLocal.withInitial(() -> false);

    @Inject(method = "serverTick", at = @At("HEAD"), cancellable = true)
    private static void zenreRen$onServerTickHead(Level level, BlockPos pos, BlockState state, BrewingStandBlockEntity blockEntity, CallbackInfo ci) {
        // Checked before the guard, so switching it off takes effect on the very next tick.
        if (!ModConfig.brewingStandSpeedupEnabled.get()) return;

        // Inner calls made below land here and fall through to a single vanilla pass each.
        if (zenreRen$isTicking.get()) return;

        zenreRen$isTicking.set(true);
        try {
            int multiplier = ModConfig.brewingStandSpeedMultiplier.get();
            // A multiplier of 3 gives two extra passes plus vanilla's, three in all; a value of 1
            // or less adds none.
            for (int i = 0; i < multiplier - 1; i++) {
                BlockState currentState = level.getBlockState(pos);
                // Ends early if the block at pos is no longer a brewing stand.
                if (!(currentState.getBlock() instanceof BrewingStandBlock)) break;

                BrewingStandBlockEntity.serverTick(level, pos, currentState, blockEntity);
            }
        } finally {
            zenreRen$isTicking.set(false);
        }
    }
}
