/*
 * Presents a fixed number of slots to callers while forwarding each slot operation to a
 * replaceable backing handler, which starts as an empty ItemStackHandler of the same size.
 * getSlots always reports fixedSize, but every slot method checks the index against the current
 * delegate's own slot count. So with a smaller delegate the upper slots act as empty placeholders:
 * reads and extracts give EMPTY, inserts hand the stack back untouched, and writes are dropped.
 */
package com.zenreren.inventory;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public class SwitchableItemHandler implements IItemHandlerModifiable {
    
    private IItemHandlerModifiable delegate;
    private final int fixedSize;

    public SwitchableItemHandler(int fixedSize) {
        this.fixedSize = fixedSize;
        this.delegate = new ItemStackHandler(fixedSize);
    }

    /**
     * A null argument is ignored, so the previous delegate stays in place and the handler always
     * has backing storage.
     */
    public void setDelegate(IItemHandlerModifiable delegate) {
        if (delegate != null) {
            this.delegate = delegate;
        }
    }

    @Override
    public void setStackInSlot(int slot, @NotNull ItemStack stack) {
        if (slot >= 0 && slot < delegate.getSlots()) {
            delegate.setStackInSlot(slot, stack);
        }
    }

    @Override
    public int getSlots() {
        return fixedSize;
    }

    @Override
    public @NotNull ItemStack getStackInSlot(int slot) {
        if (slot < 0 || slot >= delegate.getSlots()) return ItemStack.EMPTY;
        return delegate.getStackInSlot(slot);
    }

    @Override
    public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        if (slot < 0 || slot >= delegate.getSlots()) return stack;
        return delegate.insertItem(slot, stack, simulate);
    }

    @Override
    public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (slot < 0 || slot >= delegate.getSlots()) return ItemStack.EMPTY;
        return delegate.extractItem(slot, amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        // Out-of-range slots report a limit of 64 and isItemValid returns true for them, even
        // though insertItem returns the stack unchanged for the same slots.
        if (slot < 0 || slot >= delegate.getSlots()) return 64;
        return delegate.getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        if (slot < 0 || slot >= delegate.getSlots()) return true;
        return delegate.isItemValid(slot, stack);
    }
}
