/*
 * Registers with JEI through the @JeiPlugin annotation under the id zenreren:jei_plugin, and
 * attaches the linked-crafting transfer handler to vanilla crafting recipes using JEI's transfer
 * helper.
 */
package com.zenreren.compat.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public class ZenreRenJeiPlugin implements IModPlugin {
    private static final ResourceLocation PLUGIN_ID = ResourceLocation.fromNamespaceAndPath("zenreren", "jei_plugin");
    
    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_ID;
    }
    
    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        registration.addRecipeTransferHandler(new LinkedCraftingRecipeTransferHandler(registration.getTransferHelper()), RecipeTypes.CRAFTING);
    }
}
