/*
 * Presents several item handlers as one continuous run of slots. The constructor records where
 * each handler's slots begin in the combined numbering. Every accessor then finds the handler that
 * owns a combined slot, subtracts that handler's start, and forwards the call with the local slot.
 * Slots outside the combined range get a neutral answer instead of being forwarded.
 */
package com.zenreren.inventory;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class CombinedItemHandler implements IItemHandlerModifiable {
    private final List<IItemHandler> handlers;
    /**
     * slotOffsets[i] is the first combined slot of handlers.get(i), so the offsets never decrease.
     */
    private final int[] slotOffsets;
    private final int totalSlots;

    /**
     * Slot counts are read once, here. A handler whose size changes later leaves the offsets and
     * totalSlots as they were. Example: handlers with 27, 0 and 9 slots give offsets {0, 27, 27}
     * and 36 slots in all.
     */
    public CombinedItemHandler(List<IItemHandler> handlers) {
        this.handlers = handlers;
        this.slotOffsets = new int[handlers.size()];
        int offset = 0;
        for (int i = 0; i < handlers.size(); i++) {
            this.slotOffsets[i] = offset;
            offset += handlers.get(i).getSlots();
        }
        this.totalSlots = offset;
    }

    @Override
    public int getSlots() {
        return totalSlots;
    }

    private int getHandlerIndexForSlot(int slot) {
        if (slot < 0 || slot >= totalSlots) return -1;
        // Scanning from the last handler down returns the last one whose offset is not above the
        // slot. With offsets {0, 27, 27}, slot 30 maps to index 2, local slot 3, so the empty
        // handler at index 1 is never chosen.
        for (int i = handlers.size() - 1; i >= 0; i--) {
            if (slot >= slotOffsets[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        int index = getHandlerIndexForSlot(slot);
        if (index == -1) return ItemStack.EMPTY;
        return handlers.get(index).getStackInSlot(slot - slotOffsets[index]);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        int index = getHandlerIndexForSlot(slot);
        // An invalid slot hands back the whole stack as the remainder, meaning nothing was
        // inserted.
        if (index == -1) return stack;
        return handlers.get(index).insertItem(slot - slotOffsets[index], stack, simulate);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        int index = getHandlerIndexForSlot(slot);
        // Writes reach only inner handlers that are themselves modifiable. For any other handler
        // the call does nothing.
        if (index != -1 && handlers.get(index) instanceof IItemHandlerModifiable modifiable) modifiable.setStackInSlot(slot - slotOffsets[index], stack);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        int index = getHandlerIndexForSlot(slot);
        if (index == -1) return ItemStack.EMPTY;
        return handlers.get(index).extractItem(slot - slotOffsets[index], amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        int index = getHandlerIndexForSlot(slot);
        if (index == -1) return 0;
        return handlers.get(index).getSlotLimit(slot - slotOffsets[index]);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        int index = getHandlerIndexForSlot(slot);
        if (index == -1) return false;
        return handlers.get(index).isItemValid(slot - slotOffsets[index], stack);
    }
}
