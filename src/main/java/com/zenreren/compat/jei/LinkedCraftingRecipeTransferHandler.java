/*
 * Lets JEI's recipe transfer button work with vanilla crafting recipes in LinkedCraftingMenu. On
 * the client it pools copies of the player's main inventory and the menu's linked items, then
 * checks that each non-empty recipe input slot can take one matching item from that pool. Missing
 * slots are reported to JEI as a user error. Only when JEI asks for a real transfer does it send
 * the recipe id and the maxTransfer flag to the server.
 */
package com.zenreren.compat.jei;

import com.zenreren.inventory.LinkedCraftingMenu;
import com.zenreren.inventory.ModMenuTypes;
import com.zenreren.network.ModPackets;
import com.zenreren.network.ServerboundLinkedCraftingTransferPayload;

import java.util.Optional;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.jetbrains.annotations.Nullable;

public class LinkedCraftingRecipeTransferHandler implements IRecipeTransferHandler<LinkedCraftingMenu, RecipeHolder<CraftingRecipe>> {
    private final IRecipeTransferHandlerHelper helper;
    
    public LinkedCraftingRecipeTransferHandler(IRecipeTransferHandlerHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public Class<? extends LinkedCraftingMenu> getContainerClass() {
        return LinkedCraftingMenu.class;
    }
    
    @Override
    public Optional<MenuType<LinkedCraftingMenu>> getMenuType() {
        return Optional.of(ModMenuTypes.LINKED_CRAFTING.get());
    }
    
    @Override
    public RecipeType<RecipeHolder<CraftingRecipe>> getRecipeType() {
        return RecipeTypes.CRAFTING;
    }
    
    @Override
    @Nullable
    public IRecipeTransferError transferRecipe(LinkedCraftingMenu container, RecipeHolder<CraftingRecipe> recipe, IRecipeSlotsView recipeSlotsView, Player player, boolean maxTransfer, boolean doTransfer) {
        // Copies are pooled so that shrinking them while matching never changes the real inventory
        // or linked stacks.
        java.util.List<ItemStack> available = new java.util.ArrayList<>();
        for (ItemStack stack : player.getInventory().items) {
            if (!stack.isEmpty()) available.add(stack.copy());
        }
        for (ItemStack stack : container.allLinkedItems) {
            if (!stack.isEmpty()) available.add(stack.copy());
        }
        
        java.util.List<mezz.jei.api.gui.ingredient.IRecipeSlotView> missingSlots = new java.util.ArrayList<>();
        
        for (mezz.jei.api.gui.ingredient.IRecipeSlotView slotView : recipeSlotsView.getSlotViews(mezz.jei.api.recipe.RecipeIngredientRole.INPUT)) {
            if (slotView.isEmpty()) continue;
            boolean matched = false;
            var allowedStacks = slotView.getItemStacks().toList();
            // Alternatives are tried in order, and one item is taken from the first pooled stack
            // matching both item and components. Example: two plank slots with a pool holding one
            // plank: the first slot shrinks that stack to 0, the second slot skips it as empty and
            // is reported missing.
            for (ItemStack allowed : allowedStacks) {
                for (ItemStack av : available) {
                    if (!av.isEmpty() && ItemStack.isSameItemSameComponents(av, allowed)) {
                        av.shrink(1);
                        matched = true;
                        break;
                    }
                }
                if (matched) break;
            }
            if (!matched) {
                missingSlots.add(slotView);
            }
        }
        
        // Returning early means no packet is sent when anything is missing, even if doTransfer is
        // true.
        if (!missingSlots.isEmpty()) {
            return helper.createUserErrorForMissingSlots(Component.translatable("jei.tooltip.error.recipe.transfer.missing"), missingSlots);
        }
        // When doTransfer is false, JEI is only asking whether the transfer is possible; the null
        // return below answers yes.
        if (doTransfer) {
            ResourceLocation recipeId = recipe.id();
            ModPackets.sendToServer(new ServerboundLinkedCraftingTransferPayload(recipeId, maxTransfer));
        }
        // Null tells JEI there is no error.
        return null;
    }
}
