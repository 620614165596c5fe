// Stand-in for GrindstoneMenu (Minecraft): strips enchantments from one item or joins two damaged ones.
package net.minecraft.world.inventory;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.ItemEnchantments;
public class GrindstoneMenu extends AbstractContainerMenu {
  public static final int RESULT_SLOT = 2;
  private final Container repairSlots = new SimpleContainer(2) {
    public void setChanged() { super.setChanged(); slotsChanged(this); }
  };
  private final Container resultSlots = new ResultContainer();
  private final ContainerLevelAccess access;
  public GrindstoneMenu(int id, Inventory inv) { this(id, inv, ContainerLevelAccess.NULL); }
  public GrindstoneMenu(int id, Inventory inv, ContainerLevelAccess access) {
    super(MenuType.GRINDSTONE, id);
    this.access = access;
    for (int i = 0; i < 2; i++) addSlot(new Slot(repairSlots, i, 49, 19 + i * 21) {
      public boolean mayPlace(ItemStack s) { return s.isDamageableItem() || enchanted(s); }
    });
    addSlot(new Slot(resultSlots, 0, 129, 34) {
      public boolean mayPlace(ItemStack s) { return false; }
      // No experience is given for the removed enchantments, unlike the game, which drops
      // experience orbs on take.
      public void onTake(Player p, ItemStack s) { repairSlots.setItem(0, ItemStack.EMPTY); repairSlots.setItem(1, ItemStack.EMPTY); repairSlots.setChanged(); }
    });
    addPlayerSlots(inv, 8, 84);
  }
  static boolean enchanted(ItemStack s) {
    return !s.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty() || !s.getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty();
  }
  private static ItemStack strip(ItemStack s) {
    // Unlike the game's grindstone, which keeps curses, this strips every enchantment: a book
    // always becomes a plain book and any other item loses them all.
    if (s.is(Items.ENCHANTED_BOOK)) return new ItemStack(Items.BOOK);
    s.set(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    s.set(DataComponents.REPAIR_COST, 0);
    return s;
  }
  public void slotsChanged(Container c) {
    super.slotsChanged(c);
    if (c == repairSlots) createResult();
  }
  private void createResult() {
    ItemStack a = repairSlots.getItem(0), b = repairSlots.getItem(1), r = ItemStack.EMPTY;
    if (a.isEmpty() != b.isEmpty()) {
      ItemStack s = a.isEmpty() ? b : a;
      if (s.getCount() == 1 && enchanted(s)) r = strip(s.copy());
    } else if (!a.isEmpty() && a.getCount() == 1 && b.getCount() == 1 && a.is(b.getItem()) && a.isDamageableItem()) {
      int max = a.getMaxDamage();
      r = strip(a.copy());
      r.setDamageValue(Math.max(0, max - (2 * max - a.getDamageValue() - b.getDamageValue() + max * 5 / 100)));
    }
    resultSlots.setItem(0, r);
    broadcastChanges();
  }
  public boolean stillValid(Player player) { return stillValid(access, player); }
  public void removed(Player player) { super.removed(player); access.execute((level, pos) -> clearContainer(player, repairSlots)); }
}
