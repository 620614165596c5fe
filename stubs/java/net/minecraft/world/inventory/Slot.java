// Stand-in for Slot (Minecraft): one position of a container shown in a menu.
package net.minecraft.world.inventory;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
public class Slot {
  public final Container container;
  private final int slot;
  public int index;
  public final int x, y;
  public Slot(Container container, int slot, int x, int y) { this.container = container; this.slot = slot; this.x = x; this.y = y; }
  public int getContainerSlot() { return slot; }
  public ItemStack getItem() { return container.getItem(slot); }
  public boolean hasItem() { return !getItem().isEmpty(); }
  public void set(ItemStack stack) { container.setItem(slot, stack); setChanged(); }
  public void setChanged() { container.setChanged(); }
  public boolean mayPlace(ItemStack stack) { return true; }
  public boolean mayPickup(Player player) { return true; }
  public int getMaxStackSize() { return container.getMaxStackSize(); }
  public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
  public ItemStack remove(int amount) { return container.removeItem(slot, amount); }
  public void onTake(Player player, ItemStack stack) { setChanged(); }
  public ItemStack safeTake(int amount, Player player) {
    // Unlike the game, mayPickup is not checked here, so a take goes ahead even where that method
    // would refuse it.
    ItemStack t = remove(Math.min(amount, getItem().getCount()));
    if (!t.isEmpty()) onTake(player, t);
    return t;
  }
  public ItemStack safeInsert(ItemStack stack, int amount) {
    if (stack.isEmpty() || !mayPlace(stack)) return stack;
    ItemStack in = getItem();
    int n = Math.min(Math.min(amount, stack.getCount()), getMaxStackSize(stack) - in.getCount());
    if (n <= 0) return stack;
    if (in.isEmpty()) set(stack.split(n));
    else if (ItemStack.isSameItemSameComponents(in, stack)) { stack.shrink(n); in.grow(n); set(in); }
    return stack;
  }
}
