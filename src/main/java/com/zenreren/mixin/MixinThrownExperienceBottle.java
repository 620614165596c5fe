package com.zenreren.mixin;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.projectile.ThrownExperienceBottle;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to make XP Bottles (ThrownExperienceBottle) award XP orbs worth 1400
 * on the server when they hit something, instead of the default amount.
 */
@Mixin(ThrownExperienceBottle.class)
public class MixinThrownExperienceBottle {

    /**
     * Server side only. On the client the vanilla handler still runs.
     */
    @Inject(method = "onHit(Lnet/minecraft/world/phys/HitResult;)V", at = @At("HEAD"), cancellable = true)
    private void onOnHit(final HitResult result, final CallbackInfo ci) {
        final ThrownExperienceBottle bottle = (ThrownExperienceBottle) (Object) this;

        if (!bottle.level().isClientSide() && bottle.level() instanceof final ServerLevel serverLevel) {
            // Spawn XP orbs with total value of 1400 XP
            ExperienceOrb.award(serverLevel, bottle.position(), 1400);

            // Spawn Happy Villager particles (Green sparkles) at the point of impact
            serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                    bottle.getX(), bottle.getY() + 0.2, bottle.getZ(),
                    30, 0.3, 0.3, 0.3, 0.1);

            // Discard the projectile and cancel the original handler to prevent
            // the default XP from spawning
            bottle.discard();
            ci.cancel();
        }
    }
}
