// Stand-in for InvWrapper (NeoForge): an item handler over a Container (optionally only its first n slots).
package net.neoforged.neoforge.items.wrapper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.*;
public class InvWrapper implements IItemHandlerModifiable {
    private final Container inv; private final int size;
    public InvWrapper(Container inv) { this(inv, -1); }
    /**
     * NeoForge's InvWrapper has no size argument and always spans the whole container.
     */
    public InvWrapper(Container inv, int size) { this.inv = inv; this.size = size; }
    @Override public int getSlots() { return size < 0 ? inv.getContainerSize() : Math.min(size, inv.getContainerSize()); }
    @Override public ItemStack getStackInSlot(int slot) { return inv.getItem(slot); }
    @Override public void setStackInSlot(int slot, ItemStack stack) { inv.setItem(slot, stack); inv.setChanged(); }
    @Override public int getSlotLimit(int slot) { return inv.getMaxStackSize(); }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return inv.canPlaceItem(slot, stack); }
    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return ItemStackHandler.insert(this, slot, stack, simulate); }
    // Taking for real splits the container's own stack, through removeItem (which marks it changed).
    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) { return simulate ? ItemStackHandler.extract(this, slot, amount, true) : inv.removeItem(slot, amount); }
}
