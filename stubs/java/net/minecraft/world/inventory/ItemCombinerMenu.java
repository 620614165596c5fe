// Stand-in for ItemCombinerMenu (Minecraft): input slots and one output over a small container, plus the player's inventory.
package net.minecraft.world.inventory;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
public abstract class ItemCombinerMenu extends AbstractContainerMenu {
  private final ContainerLevelAccess access;
  private final Container c;
  // xy: the slots' positions, the output's last.
  protected ItemCombinerMenu(MenuType<?> type, int id, Inventory inv, ContainerLevelAccess access, int... xy) {
    super(type, id);
    this.access = access;
    int n = xy.length / 2;
    c = new SimpleContainer(n);
    for (int i = 0; i < n; i++) addSlot(i == n - 1 ? output(c, i, xy[2 * i], xy[2 * i + 1]) : new Slot(c, i, xy[2 * i], xy[2 * i + 1]));
    addPlayerSlots(inv, 8, 84);
  }
  public boolean stillValid(Player player) { return stillValid(access, player); }
  /**
   * Also returns the output, unlike the game's input-only return.
   */
  public void removed(Player player) { super.removed(player); access.execute((level, pos) -> clearContainer(player, c)); }
}
