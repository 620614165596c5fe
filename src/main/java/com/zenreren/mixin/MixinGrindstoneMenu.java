/*
 * Lets a grindstone take plain books and strip an item's enchantments onto them. After the
 * constructor runs, both input slots are swapped for wrappers that also accept books. When
 * createResult sees an enchanted item beside books, it puts an unenchanted copy in the output and
 * cancels vanilla's result. MixinAbstractContainerMenu then hands over the enchanted book when
 * that output is taken. Both hooks step aside when the config switch is off or a listed disenchant
 * mod is loaded.
 */
package com.zenreren.mixin;

import com.zenreren.config.ModConfig;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.fml.ModList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GrindstoneMenu.class)
public abstract class MixinGrindstoneMenu {

    /**
     * These are the two input stacks read by onCreateResult; resultSlots holds the single output
     * at index 0.
     */
    @Shadow @Final private Container repairSlots;
    @Shadow @Final private Container resultSlots;

    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V", at = @At("TAIL"))
    private void onInit(int containerId, Inventory playerInventory, ContainerLevelAccess access, CallbackInfo ci) {
        // The slot wrappers are decided once, when the menu is built, so a later config change
        // only affects grindstones opened afterwards.
        if (!ModConfig.grindstoneDisenchantEnabled.get() || zenreRen$isAnotherDisenchantModLoaded()) return;

        AbstractContainerMenu us = (AbstractContainerMenu) (Object) this;
        // Intercept input slots (0 and 1)
        for (int i = 0; i < 2; i++) {
            Slot original = us.slots.get(i);
            // Uses the same container, slot and screen position as the original, so only the
            // placement rule changes.
            Slot wrapper = new Slot(original.container, original.getContainerSlot(), original.x, original.y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    if (stack.is(Items.BOOK)) return true;
                    // Anything other than a book follows the original slot's rule, so vanilla
                    // inputs still fit.
                    return original.mayPlace(stack);
                }
            };
            // Replacing an entry with set does not assign an index the way adding a slot does, so
            // the original's index is copied to keep click numbering intact.
            wrapper.index = original.index;
            us.slots.set(i, wrapper);
        }
    }

    @Inject(method = "createResult()V", at = @At("HEAD"), cancellable = true)
    private void onCreateResult(CallbackInfo ci) {
        if (!ModConfig.grindstoneDisenchantEnabled.get() || zenreRen$isAnotherDisenchantModLoaded()) return;

        ItemStack slot0 = repairSlots.getItem(0);
        ItemStack slot1 = repairSlots.getItem(1);

        ItemStack enchantedItem = ItemStack.EMPTY;
        ItemStack bookStack = ItemStack.EMPTY;

        // Slot 0 is tried as the enchanted item first, then slot 1.
        if (zenreRen$isEnchanted(slot0) && slot1.is(Items.BOOK)) {
            enchantedItem = slot0;
            bookStack = slot1;
        } else if (zenreRen$isEnchanted(slot1) && slot0.is(Items.BOOK)) {
            enchantedItem = slot1;
            bookStack = slot0;
        }

        if (!enchantedItem.isEmpty() && !bookStack.isEmpty()) {
            // The copy keeps its count and other components; only the enchantments are cleared,
            // and the inputs are not touched here.
            ItemStack cleanItem = enchantedItem.copy();
            cleanItem.set(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
            resultSlots.setItem(0, cleanItem);
            ((AbstractContainerMenu)(Object)this).broadcastChanges();
            // Cancelling keeps vanilla's result computation from overwriting this output; any
            // other input pair falls through to it.
            ci.cancel();
        }
    }

    /**
     * The same mod list as MixinAbstractContainerMenu's, so the whole trade stands aside together.
     */
    @Unique
    private boolean zenreRen$isAnotherDisenchantModLoaded() {
        return ModList.get().isLoaded("disenchanting") ||
               ModList.get().isLoaded("disenchanter") ||
               ModList.get().isLoaded("grindstonedisenchantment") ||
               ModList.get().isLoaded("easydisenchanting");
    }

    @Unique
    private boolean zenreRen$isEnchanted(ItemStack stack) {
        if (stack.isEmpty()) return false;
        ItemEnchantments enchs = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        return !enchs.isEmpty();
    }
}
