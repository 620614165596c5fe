// Stand-in for AbstractContainerMenu (Minecraft): slots, data slots, carried stack, clicks and sync to the client twin.
package net.minecraft.world.inventory;
import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;
public abstract class AbstractContainerMenu {
  public final NonNullList<Slot> slots = NonNullList.create();
  private final List<ItemStack> lastSlots = new ArrayList<>();
  private final List<ContainerData> data = new ArrayList<>();
  private final List<int[]> lastData = new ArrayList<>();
  private List<ContainerListener> containerListeners = new ArrayList<>();
  private final MenuType<?> menuType;
  public final int containerId;
  private ItemStack carried = ItemStack.EMPTY;
  public AbstractContainerMenu remote;
  protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
  public MenuType<?> getType() {
    if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
    return menuType;
  }
  public abstract boolean stillValid(Player player);
  protected Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); lastSlots.add(ItemStack.EMPTY); return slot; }
  protected void addPlayerSlots(Inventory inv, int x, int y) {
    for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) addSlot(new Slot(inv, 9 + r * 9 + c, x + c * 18, y + r * 18));
    for (int c = 0; c < 9; c++) addSlot(new Slot(inv, c, x + c * 18, y + 58));
  }
  protected static Slot output(Container c, int i, int x, int y) {
    return new Slot(c, i, x, y) { public boolean mayPlace(ItemStack s) { return false; } };
  }
  protected void addDataSlots(ContainerData d) { data.add(d); lastData.add(new int[d.getCount()]); }
  public void setData(int id, int value) {
    for (ContainerData d : data) { if (id < d.getCount()) { d.set(id, value); return; } id -= d.getCount(); }
  }
  public ItemStack getCarried() { return carried; }
  public void setCarried(ItemStack s) { carried = s; }
  public void slotsChanged(Container container) { broadcastChanges(); }
  public void broadcastChanges() {
    for (int i = 0; i < slots.size(); i++) {
      ItemStack cur = slots.get(i).getItem();
      if (ItemStack.matches(lastSlots.get(i), cur)) continue;
      lastSlots.set(i, cur.copy());
      // Copies straight into the twin menu's slot; Minecraft sends slot changes to the client
      // through the menu's synchronizer instead.
      if (remote != null && i < remote.slots.size() && !ItemStack.matches(remote.slots.get(i).getItem(), cur)) remote.slots.get(i).set(cur.copy());
    }
    int id = 0;
    for (int k = 0; k < data.size(); k++) {
      ContainerData d = data.get(k); int[] last = lastData.get(k);
      for (int j = 0; j < last.length; j++, id++) {
        int v = d.get(j);
        if (v == last[j]) continue;
        last[j] = v;
        if (remote != null) remote.setData(id, v);
      }
    }
  }
  /**
   * Only PICKUP, QUICK_MOVE and THROW do anything here; Minecraft also handles number-key swaps,
   * creative cloning, double-click collecting and drag spreading, which this stub ignores.
   */
  public void clicked(int slotId, int button, ClickType clickType, Player player) {
    if (clickType == ClickType.PICKUP) {
      if (slotId == -999) {
        if (carried.isEmpty()) return;
        player.drop(button == 0 ? carried : carried.split(1), true);
        if (button == 0) carried = ItemStack.EMPTY;
        return;
      }
      if (slotId < 0 || slotId >= slots.size()) return;
      Slot slot = slots.get(slotId);
      ItemStack item = slot.getItem();
      if (item.isEmpty()) {
        if (!carried.isEmpty() && slot.mayPlace(carried)) carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
      } else if (slot.mayPickup(player)) {
        if (carried.isEmpty()) carried = slot.safeTake(button == 0 ? item.getCount() : (item.getCount() + 1) / 2, player);
        else if (slot.mayPlace(carried)) {
          if (ItemStack.isSameItemSameComponents(item, carried)) carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
          else if (carried.getCount() <= slot.getMaxStackSize(carried)) { ItemStack c = carried; carried = item; slot.set(c); }
        } else if (ItemStack.isSameItemSameComponents(item, carried) && item.getCount() + carried.getCount() <= carried.getMaxStackSize()) {
          ItemStack t = slot.safeTake(item.getCount(), player);
          carried.grow(t.getCount());
        }
      }
      slot.setChanged();
    } else if (clickType == ClickType.QUICK_MOVE) {
      if (slotId < 0 || slotId >= slots.size()) return;
      Slot slot = slots.get(slotId);
      for (int n = 0; n < 64; n++) {
        ItemStack moved = quickMoveStack(player, slotId);
        if (moved.isEmpty() || !ItemStack.isSameItemSameComponents(moved, slot.getItem())) break;
      }
    } else if (clickType == ClickType.THROW) {
      if (slotId < 0 || slotId >= slots.size() || !carried.isEmpty()) return;
      Slot slot = slots.get(slotId);
      if (!slot.hasItem() || !slot.mayPickup(player)) return;
      ItemStack t = slot.safeTake(button == 0 ? 1 : slot.getItem().getCount(), player);
      player.drop(t, true);
    }
  }
  // Default shift-click: from the menu's own slots into the player's inventory and back.
  public ItemStack quickMoveStack(Player player, int index) {
    // Minecraft leaves this abstract for each menu to write; this default takes the first run of
    // player-inventory slots and treats its last nine as the hotbar.
    Slot slot = slots.get(index);
    if (!slot.hasItem()) return ItemStack.EMPTY;
    ItemStack stack = slot.getItem(), before = stack.copy();
    int first = 0, end;
    while (first < slots.size() && !(slots.get(first).container instanceof Inventory)) first++;
    for (end = first; end < slots.size() && slots.get(end).container instanceof Inventory; ) end++;
    int hot = end - 9;
    boolean moved = index < first ? moveItemStackTo(stack, first, end, true) : moveItemStackTo(stack, 0, first, false)
      || (index < hot ? moveItemStackTo(stack, hot, end, false) : moveItemStackTo(stack, first, hot, false));
    if (!moved) return ItemStack.EMPTY;
    if (stack.isEmpty()) slot.set(ItemStack.EMPTY); else slot.setChanged();
    before.shrink(stack.getCount());
    slot.onTake(player, before);
    return before;
  }
  protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
    boolean moved = false;
    for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
      for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
        Slot s = slots.get(reverse ? end - 1 - k : start + k);
        ItemStack in = s.getItem();
        if (pass == 0 && stack.getMaxStackSize() > 1 && !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack)) {
          int n = Math.min(stack.getCount(), s.getMaxStackSize(in) - in.getCount());
          if (n > 0) { in.grow(n); stack.shrink(n); s.setChanged(); moved = true; }
        } else if (pass == 1 && in.isEmpty() && s.mayPlace(stack)) {
          // Unlike Minecraft, which fills one empty slot and stops, this keeps filling empty slots
          // until the stack is gone.
          s.set(stack.split(Math.min(stack.getCount(), s.getMaxStackSize(stack))));
          moved = true;
        }
      }
    }
    return moved;
  }
  // Only the server side hands items back; the client menu shows copies of the same inventory.
  public void removed(Player player) {
    if (carried.isEmpty() || player.level().isClientSide) return;
    player.getInventory().placeItemBackInInventory(carried);
    carried = ItemStack.EMPTY;
  }
  protected void clearContainer(Player player, Container c) {
    if (player.level().isClientSide) return;
    for (int i = 0; i < c.getContainerSize(); i++) {
      ItemStack s = c.getItem(i);
      c.setItem(i, ItemStack.EMPTY);
      player.getInventory().placeItemBackInInventory(s);
    }
  }
  protected static boolean stillValid(ContainerLevelAccess access, Player player) {
    // Any non-air block passes here, unlike Minecraft, whose check also takes the one block the
    // menu belongs to.
    return access.evaluate((level, pos) -> !level.getBlockState(pos).isAir() && player.blockPosition().distSqr(pos) <= 64.0, true);
  }
}
