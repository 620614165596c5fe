// Stand-in for CombinedInvWrapper (NeoForge): several item handlers seen as one, slots in order.
package net.neoforged.neoforge.items.wrapper;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
public class CombinedInvWrapper implements IItemHandlerModifiable {
    private final IItemHandlerModifiable[] parts;
    public CombinedInvWrapper(IItemHandlerModifiable... parts) { this.parts = parts; }
    /**
     * A negative slot reaches the first part unchanged; NeoForge's wrapper maps it to no handler.
     */
    private int part(int[] slot) { for (int i = 0; i < parts.length; i++) { if (slot[0] < parts[i].getSlots()) return i; slot[0] -= parts[i].getSlots(); } return -1; }
    @Override public int getSlots() { int n = 0; for (var p : parts) n += p.getSlots(); return n; }
    @Override public ItemStack getStackInSlot(int slot) { int[] s = {slot}; int i = part(s); return i < 0 ? ItemStack.EMPTY : parts[i].getStackInSlot(s[0]); }
    @Override public void setStackInSlot(int slot, ItemStack stack) { int[] s = {slot}; int i = part(s); if (i >= 0) parts[i].setStackInSlot(s[0], stack); }
    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean sim) { int[] s = {slot}; int i = part(s); return i < 0 ? stack : parts[i].insertItem(s[0], stack, sim); }
    @Override public ItemStack extractItem(int slot, int n, boolean sim) { int[] s = {slot}; int i = part(s); return i < 0 ? ItemStack.EMPTY : parts[i].extractItem(s[0], n, sim); }
    @Override public int getSlotLimit(int slot) { int[] s = {slot}; int i = part(s); return i < 0 ? 0 : parts[i].getSlotLimit(s[0]); }
    @Override public boolean isItemValid(int slot, ItemStack stack) { int[] s = {slot}; int i = part(s); return i >= 0 && parts[i].isItemValid(s[0], stack); }
}
