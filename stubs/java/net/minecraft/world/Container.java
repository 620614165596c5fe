// Stand-in for Container (Minecraft): a numbered set of item slots.
package net.minecraft.world;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
public interface Container {
    int getContainerSize();
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack stack);
    default ItemStack removeItem(int slot, int count) { ItemStack s = getItem(slot); if (s.isEmpty()) return ItemStack.EMPTY; ItemStack r = s.split(count); setChanged(); return r; }
    default int countItem(Item item) { int n = 0; for (int i = 0; i < getContainerSize(); i++) if (getItem(i).is(item)) n += getItem(i).getCount(); return n; }
    default int getMaxStackSize() { return 64; }
    default void setChanged() {}
    /**
     * Defaults to true here; Minecraft's Container leaves stillValid to each implementation.
     */
    default boolean stillValid(Player player) { return true; }
    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }
}
