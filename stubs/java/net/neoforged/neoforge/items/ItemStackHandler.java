// Stand-in for ItemStackHandler (NeoForge): an item handler over its own list of stacks; holds the shared insert/extract rules.
package net.neoforged.neoforge.items;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
public class ItemStackHandler implements IItemHandlerModifiable {
    protected NonNullList<ItemStack> stacks;
    public ItemStackHandler() { this(1); }
    public ItemStackHandler(int size) { stacks = NonNullList.withSize(size, ItemStack.EMPTY); }
    @Override public int getSlots() { return stacks.size(); }
    @Override public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
    /**
     * NeoForge's ItemStackHandler calls onContentsChanged after each change; this stub has no such
     * hook.
     */
    @Override public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); }
    @Override public int getSlotLimit(int slot) { return 99; }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }
    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return insert(this, slot, stack, simulate); }
    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) { return extract(this, slot, amount, simulate); }
    public static ItemStack insert(IItemHandlerModifiable h, int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty() || !h.isItemValid(slot, stack)) return stack;
        ItemStack existing = h.getStackInSlot(slot);
        int limit = Math.min(h.getSlotLimit(slot), stack.getMaxStackSize());
        if (!existing.isEmpty()) {
            if (!ItemStack.isSameItemSameComponents(stack, existing)) return stack;
            limit -= existing.getCount();
        }
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.getCount());
        if (!simulate) h.setStackInSlot(slot, existing.isEmpty() ? stack.copyWithCount(moved) : existing.copyWithCount(existing.getCount() + moved));
        return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
    }
    public static ItemStack extract(IItemHandlerModifiable h, int slot, int amount, boolean simulate) {
        ItemStack existing = h.getStackInSlot(slot);
        if (amount <= 0 || existing.isEmpty()) return ItemStack.EMPTY;
        int n = Math.min(amount, Math.min(existing.getCount(), existing.getMaxStackSize()));
        if (!simulate) h.setStackInSlot(slot, n == existing.getCount() ? ItemStack.EMPTY : existing.copyWithCount(existing.getCount() - n));
        return existing.copyWithCount(n);
    }
}
