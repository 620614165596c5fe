// Stand-in for AnvilMenu (Minecraft + NeoForge AnvilUpdateEvent): repair, merge enchantments and rename.
package net.minecraft.world.inventory;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
public class AnvilMenu extends AbstractContainerMenu {
  private final Container inputSlots = new SimpleContainer(2) {
    public void setChanged() { super.setChanged(); slotsChanged(this); }
  };
  private final ResultContainer resultSlots = new ResultContainer();
  private final SimpleContainerData cost = new SimpleContainerData(1);
  private final ContainerLevelAccess access;
  private final Player player;
  private int repairItemCountCost;
  private String itemName;
  public AnvilMenu(int id, Inventory inv) { this(id, inv, ContainerLevelAccess.NULL); }
  public AnvilMenu(int id, Inventory inv, ContainerLevelAccess access) {
    super(MenuType.ANVIL, id);
    this.access = access; this.player = inv.player;
    addSlot(new Slot(inputSlots, 0, 27, 47));
    addSlot(new Slot(inputSlots, 1, 76, 47));
    addSlot(new Slot(resultSlots, 0, 134, 47) {
      public boolean mayPlace(ItemStack s) { return false; }
      // Unlike the game, creative mode gives no exemption: the level check here and the deduction
      // in onTake apply to every player.
      public boolean mayPickup(Player p) { return cost.get(0) > 0 && p.experienceLevel >= cost.get(0); }
      public void onTake(Player p, ItemStack s) {
        // Taking the result never damages the anvil here, unlike the game, where each take has a
        // chance to wear it down.
        p.experienceLevel -= cost.get(0);
        ItemStack r = inputSlots.getItem(1);
        if (repairItemCountCost > 0 && r.getCount() > repairItemCountCost) r.shrink(repairItemCountCost); else r = ItemStack.EMPTY;
        inputSlots.setItem(0, ItemStack.EMPTY);
        inputSlots.setItem(1, r);
        cost.set(0, 0);
        inputSlots.setChanged();
      }
    });
    addPlayerSlots(inv, 8, 84);
    addDataSlots(cost);
  }
  public int getCost() { return cost.get(0); }
  public boolean setItemName(String name) { itemName = name; createResult(); return true; }
  public void slotsChanged(Container c) { if (c == inputSlots) createResult(); super.slotsChanged(c); }
  public void createResult() {
    ItemStack l = inputSlots.getItem(0), r = inputSlots.getItem(1);
    repairItemCountCost = 0;
    int base = l.getOrDefault(DataComponents.REPAIR_COST, 0) + r.getOrDefault(DataComponents.REPAIR_COST, 0);
    if (l.isEmpty()) { finish(ItemStack.EMPTY, 0); return; }
    if (!r.isEmpty()) {
      AnvilUpdateEvent ev = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(l, r, itemName, base, player));
      if (ev.isCanceled()) { finish(ItemStack.EMPTY, 0); return; }
      if (!ev.getOutput().isEmpty()) { repairItemCountCost = ev.getMaterialCost(); finish(ev.getOutput(), (int) ev.getCost()); return; }
    }
    ItemStack out = l.copy();
    int c = 0;
    boolean book = r.is(Items.ENCHANTED_BOOK);
    DataComponentType<ItemEnchantments> lType = l.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS;
    ItemEnchantments.Mutable m = new ItemEnchantments.Mutable(l.getOrDefault(lType, ItemEnchantments.EMPTY));
    if (!r.isEmpty()) {
      // Two different items give nothing, unlike the game, which also repairs a damaged item with
      // its repair material, such as diamonds on a diamond tool.
      if (!book && !r.is(l.getItem())) { finish(ItemStack.EMPTY, 0); return; }
      if (!book && l.isDamageableItem()) {
        int max = l.getMaxDamage(), dmg = Math.max(0, max - (2 * max - l.getDamageValue() - r.getDamageValue() + max * 12 / 100));
        if (dmg < l.getDamageValue()) { out.setDamageValue(dmg); c += 2; }
      }
      ItemEnchantments add = r.getOrDefault(book ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
      for (Holder<Enchantment> e : add.keySet()) {
        // Keep only enchantments the left item supports and that fit with the ones already on it.
        boolean ok = l.is(Items.ENCHANTED_BOOK) || e.value().definition().supportedItems().contains(l.getItemHolder());
        for (Holder<Enchantment> o : m.keySet()) if (!o.equals(e) && !Enchantment.areCompatible(o, e)) ok = false;
        if (!ok) continue;
        int lvl = add.getLevel(e), cur = m.getLevel(e);
        lvl = Math.min(e.value().getMaxLevel(), cur == lvl ? lvl + 1 : Math.max(cur, lvl));
        m.set(e, lvl);
        c += Math.max(1, book ? e.value().getAnvilCost() / 2 : e.value().getAnvilCost()) * lvl;
      }
    }
    Component custom = l.get(DataComponents.CUSTOM_NAME);
    if (itemName != null && !itemName.isBlank() && (custom == null || !itemName.equals(custom.getString()))) { out.set(DataComponents.CUSTOM_NAME, Component.literal(itemName)); c++; }
    else if (itemName != null && itemName.isBlank() && custom != null) { out.remove(DataComponents.CUSTOM_NAME); c++; }
    // A total of 40 or more always gives nothing, unlike the game, which lets creative players
    // through.
    if (c == 0 || base + c >= 40) { finish(ItemStack.EMPTY, 0); return; }
    out.set(lType, m.toImmutable());
    int rc = Math.max(l.getOrDefault(DataComponents.REPAIR_COST, 0), r.getOrDefault(DataComponents.REPAIR_COST, 0));
    out.set(DataComponents.REPAIR_COST, r.isEmpty() ? rc : calculateIncreasedRepairCost(rc));
    finish(out, base + c);
  }
  // Each merge doubles the prior-work penalty and adds one.
  public static int calculateIncreasedRepairCost(int cost) { return (int) Math.min(cost * 2L + 1, Integer.MAX_VALUE); }
  private void finish(ItemStack out, int c) { resultSlots.setItem(0, out); cost.set(0, c); broadcastChanges(); }
  public boolean stillValid(Player player) { return stillValid(access, player); }
  public void removed(Player player) { super.removed(player); access.execute((level, pos) -> clearContainer(player, inputSlots)); }
}
