/*
 * Injects at the start of BlockStateBase.getDestroyProgress so that blocks with a destroy speed of
 * -1.0 can be mined when the player's main-hand item has a positive level of the enchantment held
 * in ModEnchantments.DIGGABLE. In that case the vanilla result is cancelled and replaced with the
 * player's dig speed divided by a fixed hardness of 100 and then by 30; otherwise no value is set
 * and the vanilla computation proceeds.
 */
package com.zenreren.mixin;

import com.zenreren.enchantment.ModEnchantments;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class MixinBlockState {

    @Shadow
    public abstract float getDestroySpeed(BlockGetter pLevel, BlockPos pPos);

    @Inject(method = "getDestroyProgress", at = @At("HEAD"), cancellable = true)
    private void onGetDestroyProgress(Player player, BlockGetter level, BlockPos pos, CallbackInfoReturnable<Float> cir) {
        // Vanilla hardness
        float hardness = getDestroySpeed(level, pos);
        
        // Only affect blocks that are hardness -1.0 (unbreakable)
        if (hardness == -1.0F) {
            ItemStack tool = player.getMainHandItem();
            // getHolderOrThrow throws if that key is absent from the enchantment registry.
            int diggableLevel = net.minecraft.world.item.enchantment.EnchantmentHelper.getItemEnchantmentLevel(player.level().registryAccess().registryOrThrow(net.minecraft.core.registries.Registries.ENCHANTMENT).getHolderOrThrow(ModEnchantments.DIGGABLE), tool);
            
            if (diggableLevel > 0) {
                // The progress is (digSpeed / hardness / 30), using a fixed hardness for unbreakable blocks.
                float customHardness = 100.0F;
                // For example, a dig speed of 12 gives 12 / 100 / 30 = 0.004.
                float progress = player.getDigSpeed((BlockState)(Object)this, pos) / customHardness / 30.0F;
                
                cir.setReturnValue(progress);
            }
        }
    }
}
