/*
 * Sets the default max stack size of every potion item to 64.
 */
package com.zenreren.mixin;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PotionItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class MixinPotionStackSize {

    @Inject(method = "getDefaultMaxStackSize", at = @At("RETURN"), cancellable = true)
    private void zenreRen$overrideDefaultPotionStackSize(CallbackInfoReturnable<Integer> cir) {
        // The hook runs after vanilla has computed its value and replaces it for any PotionItem,
        // including subclasses.
        if ((Object) this instanceof PotionItem) {
            cir.setReturnValue(64);
        }
    }
}
