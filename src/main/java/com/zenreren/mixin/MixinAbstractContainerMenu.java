/*
 * Completes the book disenchant at a grindstone by hooking every menu click. When the grindstone
 * output is clicked while an enchanted item sits beside plain books, the head hook takes a
 * snapshot. If that click empties the output slot, the return hook puts back all but one book and
 * gives the player an enchanted book holding the snapshot's enchantments. The four unique fields
 * carry that snapshot between the two hooks of one click and are reset afterwards. Nothing happens
 * when the config switch is off or a listed disenchant mod is loaded, matching
 * MixinGrindstoneMenu.
 */
package com.zenreren.mixin;

import com.zenreren.config.ModConfig;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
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

@Mixin(AbstractContainerMenu.class)
public abstract class MixinAbstractContainerMenu {

    /**
     * This is the menu's slot list: in a grindstone, slots 0 and 1 are the inputs and RESULT_SLOT
     * is the output.
     */
    @Shadow @Final public NonNullList<Slot> slots;

    /**
     * Set only when a disenchant is pending for the current click; the return hook clears it
     * first, so each snapshot pays out at most once.
     */
    @Unique
    private boolean zenreRen$isCustomDisenchant = false;
    /**
     * Records which input, 0 or 1, held the books, and is -1 when no snapshot is held.
     */
    @Unique
    private int zenreRen$bookSlotId = -1;
    /**
     * Holds the book count before the click, used to rebuild the stack minus one.
     */
    @Unique
    private int zenreRen$savedBookCount = 0;
    @Unique
    private ItemEnchantments zenreRen$savedEnchantments = null;

    /**
     * Returns true if any of four listed mod ids is loaded, in which case grindstones are left to
     * vanilla behaviour.
     */
    @Unique
    private boolean zenreRen$isAnotherDisenchantModLoaded() {
        return ModList.get().isLoaded("disenchanting") ||
               ModList.get().isLoaded("disenchanter") ||
               ModList.get().isLoaded("grindstonedisenchantment") ||
               ModList.get().isLoaded("easydisenchanting");
    }

    @Inject(method = "clicked", at = @At("HEAD"))
    private void onClickedHead(int slotId, int button, ClickType clickType, Player player, CallbackInfo ci) {
        AbstractContainerMenu us = (AbstractContainerMenu) (Object) this;
        if (!(us instanceof GrindstoneMenu)) return;

        if (!ModConfig.grindstoneDisenchantEnabled.get() || zenreRen$isAnotherDisenchantModLoaded()) return;

        // A click on the grindstone output: the inputs are read here, before vanilla handling
        // clears them.
        if (slotId == GrindstoneMenu.RESULT_SLOT) {
            ItemStack slot0 = this.slots.get(0).getItem();
            ItemStack slot1 = this.slots.get(1).getItem();

            ItemStack enchantedItem = ItemStack.EMPTY;
            ItemStack bookStack = ItemStack.EMPTY;
            int bookSlot = -1;

            // Slot 0 is tried as the enchanted item first, then slot 1. Any other pair leaves both
            // locals empty, so nothing is saved.
            if (zenreRen$isEnchanted(slot0) && slot1.is(Items.BOOK)) {
                enchantedItem = slot0;
                bookStack = slot1;
                bookSlot = 1;
            } else if (zenreRen$isEnchanted(slot1) && slot0.is(Items.BOOK)) {
                enchantedItem = slot1;
                bookStack = slot0;
                bookSlot = 0;
            }

            if (!enchantedItem.isEmpty() && !bookStack.isEmpty()) {
                zenreRen$isCustomDisenchant = true;
                zenreRen$bookSlotId = bookSlot;
                zenreRen$savedBookCount = bookStack.getCount();
                // isEnchanted has already ensured this component is present and non-empty.
                zenreRen$savedEnchantments = enchantedItem.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
            }
        }
    }

    @Inject(method = "clicked", at = @At("RETURN"))
    private void onClickedReturn(int slotId, int button, ClickType clickType, Player player, CallbackInfo ci) {
        // Runs for every menu type, but only the grindstone path above sets the flag.
        if (zenreRen$isCustomDisenchant) {
            zenreRen$isCustomDisenchant = false;
            
            ItemStack resultStack = this.slots.get(GrindstoneMenu.RESULT_SLOT).getItem();
            // The payout happens only if the click left the output slot empty. A click that did
            // not take the output just falls through to the reset below.
            if (resultStack.isEmpty() && zenreRen$savedEnchantments != null && !zenreRen$savedEnchantments.isEmpty()) {
                // Consume 1 book and keep the rest
                int remainingBooks = zenreRen$savedBookCount - 1;
                // With one book, remainingBooks is 0 and the slot stays as the click left it; with
                // five books, the slot is rebuilt to hold four.
                if (remainingBooks > 0) {
                    this.slots.get(zenreRen$bookSlotId).set(new ItemStack(Items.BOOK, remainingBooks));
                }
                
                // Give the enchanted book to the player, or drop it if the inventory is full
                ItemStack enchantedBook = new ItemStack(Items.ENCHANTED_BOOK);
                // Enchantments go into STORED_ENCHANTMENTS, the component an enchanted book uses,
                // not into ENCHANTMENTS.
                enchantedBook.set(DataComponents.STORED_ENCHANTMENTS, zenreRen$savedEnchantments);
                
                // When the inventory has no room, add returns false and the book is dropped at the
                // player instead.
                if (!player.getInventory().add(enchantedBook)) {
                    player.drop(enchantedBook, false);
                }

                // Refresh the menu to reflect changes
                AbstractContainerMenu us = (AbstractContainerMenu) (Object) this;
                // Without this, the client would keep showing the input slot as vanilla left it
                // until the next sync.
                us.broadcastChanges();
            }
            
            // These are reset whether or not a payout happened, so stale values never carry into a
            // later click.
            zenreRen$bookSlotId = -1;
            zenreRen$savedBookCount = 0;
            zenreRen$savedEnchantments = null;
        }
    }

    @Unique
    private boolean zenreRen$isEnchanted(ItemStack stack) {
        // An empty stack is never treated as enchanted.
        if (stack.isEmpty()) return false;
        ItemEnchantments enchs = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        return !enchs.isEmpty();
    }
}
