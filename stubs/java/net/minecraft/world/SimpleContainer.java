// Stand-in for SimpleContainer (Minecraft): a container over a plain list of stacks.
package net.minecraft.world;
import java.util.*;
import net.minecraft.world.item.*;
public class SimpleContainer implements Container {
    protected final List<ItemStack> items;
    public SimpleContainer(int size) { items = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }
    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); setChanged(); }
}
