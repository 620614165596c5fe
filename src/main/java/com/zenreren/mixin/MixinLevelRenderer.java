/*
 * Makes the client's block-light lookup report light from the local player's held or worn
 * light-emitting items. The hook runs after the vanilla lookup, so it only adjusts an already
 * packed value, and only upward: strongest emitter among main hand, offhand and Curios slots,
 * fading by one level per block of distance.
 */
package com.zenreren.mixin;

import com.zenreren.compat.CuriosCompat;
import com.zenreren.config.ModConfig;
import com.zenreren.util.LightHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LevelRenderer.class)
public class MixinLevelRenderer {

    @Inject(method = "getLightColor(Lnet/minecraft/world/level/BlockAndTintGetter;Lnet/minecraft/core/BlockPos;)I", at = @At("RETURN"), cancellable = true)
    private static void onGetLightColor(
            final BlockAndTintGetter level,
            final BlockPos pos,
            final CallbackInfoReturnable<Integer> cir) {
        // The packed value holds block light in bits 4 to 7 of the low 16 bits and sky light in
        // the high 16 bits.
        final int original = cir.getReturnValue();

        final Minecraft mc = Minecraft.getInstance();
        final LocalPlayer player = mc.player;

        // Without a local player in a client level there is nothing to measure distance from, so
        // the vanilla value stays.
        if (player == null || !(player.level() instanceof ClientLevel)) {
            return;
        }

        if (!ModConfig.dynamicLightEnabled.get()) {
            return;
        }

        final int mainLight = LightHelper.getLightEmission(player.getMainHandItem());
        final int offLight = LightHelper.getLightEmission(player.getOffhandItem());
        final int curiosLight = CuriosCompat.getCuriosLightEmission(player);

        // Only the brightest single source counts; the sources do not add up.
        final int maxEmission = Math.max(mainLight, Math.max(offLight, curiosLight));
        if (maxEmission <= 0) {
            return;
        }

        final double distSqr = pos.distSqr(player.blockPosition());
        // Squared distances avoid a square root for positions outside the radius; with emission 15
        // the radius is 15 blocks, so squared distance 225 or more is skipped.
        final double maxDistSqr = maxEmission * maxEmission;

        if (distSqr >= maxDistSqr) {
            return;
        }

        final double dist = Math.sqrt(distSqr);
        // Linear falloff: emission 15 at distance 10 gives 5, and the cast truncates fractions.
        final int dynamicLight = (int) Math.max(0.0, maxEmission - dist);
        // For example, a low half of 0xA0 gives block light 10.
        final int blockLight = (original & 0xFFFF) >> 4;

        // A dimmer dynamic value never darkens a position that is already lit by blocks.
        if (dynamicLight > blockLight) {
            final int newBlockLight = (dynamicLight << 4) & 0xFFFF;
            // Sky light is kept as it was, so only the block half changes.
            final int skyLight = original & 0xFFFF_0000;
            cir.setReturnValue(newBlockLight | skyLight);
        }
    }
}
