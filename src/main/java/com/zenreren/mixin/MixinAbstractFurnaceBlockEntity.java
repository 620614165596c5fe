/*
 * Makes each furnace-type block entity run its server tick five times per game tick. The head hook
 * calls serverTick four more times, and then vanilla's own pass continues. A per-thread flag stops
 * those nested calls from re-entering the loop.
 */
package com.zenreren.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractFurnaceBlockEntity.class)
public class MixinAbstractFurnaceBlockEntity {

    @Unique
    private static final ThreadLocal<Boolean> zenreRen$isTicking = ThreadLocal.withInitial(() -> false);

    @Inject(method = "serverTick", at = @At("HEAD"), cancellable = true)
    private static void zenreRen$onServerTickHead(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity blockEntity, CallbackInfo ci) {
        // The nested calls below reach this hook too; returning here lets each of them run the
        // vanilla body once.
        if (zenreRen$isTicking.get()) return;

        zenreRen$isTicking.set(true);
        try {
            for (int i = 0; i < 4; i++) {
                BlockState currentState = level.getBlockState(pos);
                // Stops early if the block at pos is no longer a furnace block after an earlier
                // pass.
                if (!(currentState.getBlock() instanceof AbstractFurnaceBlock)) break;

                AbstractFurnaceBlockEntity.serverTick(level, pos, currentState, blockEntity);
            }
        } finally {
            // The flag is cleared in finally, so an exception during a tick cannot leave it set
            // and turn off the speedup on this thread.
            zenreRen$isTicking.set(false);
        }
    }
}
