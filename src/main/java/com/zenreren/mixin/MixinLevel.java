package com.zenreren.mixin;

import com.zenreren.ZenreRen;
import com.zenreren.config.ModConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.TickingBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into Level that keeps one failing block entity or entity tick from ending the whole tick
 * loop.
 */
@Mixin(Level.class)
public abstract class MixinLevel {

    /**
     * One set per Level, so a crash skips the position in its own dimension only, and each level
     * touches its set from its own thread; entries stay for the level's lifetime.
     */
    @Unique
    private final Set<BlockPos> zenreRen$crashedBlockEntities = new HashSet<>();

    @Redirect(method = "tickBlockEntities", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/entity/TickingBlockEntity;tick()V"))
    private void onTickBlockEntity(final TickingBlockEntity ticker) {
        final BlockPos pos = ticker.getPos();
        // With crash prevention off the tick runs as in vanilla, and a throw goes on to the game.
        if (!ModConfig.enableCrashPrevention.get()) { ticker.tick(); return; }

        // A position stays skipped after its first crash, even if a different block entity is
        // later placed there.
        if (zenreRen$crashedBlockEntities.contains(pos)) {
            return;
        }

        try {
            ticker.tick();
        }

        catch (final Throwable throwable) {
            // Throwable is caught, so errors as well as exceptions end up here and the level keeps
            // ticking.
            ZenreRen.LOGGER.error("Caught block entity tick crash at " + pos + " (type: " + ticker.getType() + ")", throwable);
            zenreRen$crashedBlockEntities.add(pos);
        }
    }

    /**
     * Runs the tick itself and cancels, so the vanilla guard body never runs.
     */
    @Inject(method = "guardEntityTick", at = @At("HEAD"), cancellable = true)
    private void onGuardEntityTick(final Consumer<?> tickConsumer, final Entity entity, final CallbackInfo ci) {
        if (!ModConfig.enableCrashPrevention.get()) return;
        try {
            ((Consumer) tickConsumer).accept(entity);
        }

        catch (final Throwable throwable) {
            ZenreRen.LOGGER.error("Caught entity tick crash for entity: " + entity + " at " + entity.blockPosition(), throwable);
            // The failing entity is removed, so it cannot throw again on the next tick.
            entity.discard();
        }

        ci.cancel();
    }
}
