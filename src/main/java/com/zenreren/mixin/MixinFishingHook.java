/*
 * Reels in automatically on the server. At the end of each hook tick, the first time nibble turns
 * positive, the hook retrieves with the owner's fishing rod, damages the rod and asks
 * FishingEventHandler to recast for that player. A per-hook flag keeps this to a single retrieve.
 * The whole step is skipped when the config switch is off or the hook has no player owner.
 */
package com.zenreren.mixin;

import com.zenreren.config.ModConfig;
import com.zenreren.event.FishingEventHandler;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FishingHook.class)
public abstract class MixinFishingHook {

    @Shadow
    private int nibble;

    @Shadow
    public abstract Player getPlayerOwner();

    @Shadow
    public abstract int retrieve(ItemStack stack);

    /**
     * Set on the first bite and never cleared, so one hook reels in at most once.
     */
    @Unique
    private boolean zenreRen$hasAutoReeled = false;

    @Inject(method = "tick", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        FishingHook hook = (FishingHook)(Object)this;
        if (hook.level().isClientSide || !ModConfig.autoFishingEnabled.get()) return;

        Player player = getPlayerOwner();
        if (player == null) return;

        if (this.nibble > 0 && !zenreRen$hasAutoReeled) {
            // Set before the rod check, so a bite with no rod in either hand is not retried by
            // this hook.
            zenreRen$hasAutoReeled = true;

            // The main hand wins; the off hand is checked only when the main hand holds no fishing
            // rod.
            ItemStack rod = player.getItemInHand(InteractionHand.MAIN_HAND);
            if (!rod.is(Items.FISHING_ROD)) {
                rod = player.getItemInHand(InteractionHand.OFF_HAND);
            }
            
            if (rod.is(Items.FISHING_ROD)) {
                // The rod wears by what retrieve returns, as a hand-reeled rod does.
                rod.hurtAndBreak(this.retrieve(rod), player, rod == player.getMainHandItem() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
                // Scheduled only when a rod was found and used.
                FishingEventHandler.scheduleRecast(player.getUUID());
            }
        }
    }
}
