/*
 * Raises the ingredient counts the gun smith table screen shows by the items in linked chests.
 * After vanilla fills the shadowed playerIngredientCount map from the player's inventory, the hook
 * adds the matching counts from ClientLinkedChestItems.items, the client's list of chest stacks
 * sent by the server when the menu opens.
 */
package com.zenreren.mixin.compat.tacz;

import com.zenreren.compat.tacz.ClientLinkedChestItems;
import com.tacz.guns.client.gui.GunSmithTableScreen;
import com.tacz.guns.crafting.GunSmithTableIngredient;
import com.tacz.guns.crafting.GunSmithTableRecipe;

import it.unimi.dsi.fastutil.ints.Int2IntArrayMap;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GunSmithTableScreen.class, remap = false)
public class MixinGunSmithTableScreen {

    @Shadow
    private Int2IntArrayMap playerIngredientCount;

    @Inject(method = "getPlayerIngredientCount(Lnet/minecraft/world/item/crafting/RecipeHolder;)V", at = @At("RETURN"))
    private void onGetPlayerIngredientCount(RecipeHolder<GunSmithTableRecipe> recipeHolder, CallbackInfo ci) {
        // Any missing recipe or count map leaves the vanilla counts alone.
        if (recipeHolder == null || recipeHolder.value() == null || playerIngredientCount == null) {
            return;
        }

        List<GunSmithTableIngredient> inputs = recipeHolder.value().getInputs();
        // Map keys are the ingredient indices, so i must follow the order of getInputs.
        for (int i = 0; i < inputs.size(); i++) {
            GunSmithTableIngredient ingredient = inputs.get(i);
            int extraCount = 0;
            for (ItemStack stack : ClientLinkedChestItems.items) {
                if (!stack.isEmpty() && ingredient.getIngredient().test(stack)) {
                    // A stack that matches several ingredients counts toward each of them.
                    extraCount += stack.getCount();
                }
            }

            if (extraCount > 0) {
                // With 5 iron on the player and 128 in the chests, ingredient 0 reads 133; a
                // missing key gives the map's default return value.
                int currentCount = playerIngredientCount.get(i);
                playerIngredientCount.put(i, currentCount + extraCount);
            }
        }
    }
}
