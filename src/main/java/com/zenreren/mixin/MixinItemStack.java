/*
 * Raises the reported maximum stack size of every PotionItem stack, subclasses included, to 64 by
 * overwriting the value after vanilla computes it. All other items keep their own limit.
 */
package com.zenreren.mixin;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class MixinItemStack {

    @Inject(method = "getMaxStackSize", at = @At("RETURN"), cancellable = true)
    private void zenreRen$overridePotionStackSize(CallbackInfoReturnable<Integer> cir) {
        ItemStack stack = (ItemStack) (Object) this;
        if (stack.getItem() instanceof PotionItem) {
            cir.setReturnValue(64);
        }
    }
}
