/*
 * Lets Mending and Infinity be put on one item when the config switch is on. The check runs before
 * the vanilla compatibility test and decides the answer at once for this pair in either order;
 * every other pair, or any pair with the switch off, falls through to vanilla.
 */
package com.zenreren.mixin;

import com.zenreren.config.ModConfig;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Enchantment.class)
public abstract class MixinMendingInfinity {

    @Inject(method = "areCompatible", at = @At("HEAD"), cancellable = true)
    private static void zenreren_allowMendingInfinity(final Holder<Enchantment> first,
            final Holder<Enchantment> second, final CallbackInfoReturnable<Boolean> cir) {
        if (!ModConfig.mendingInfinityEnabled.get()) {
            return;
        }

        // Both orders are tested because the pair can reach this method either way round.
        if ((first.is(Enchantments.MENDING) && second.is(Enchantments.INFINITY)) ||
                (first.is(Enchantments.INFINITY) && second.is(Enchantments.MENDING))) {
            cir.setReturnValue(true);
        }
    }
}
