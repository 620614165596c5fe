// Stand-in for CraftingMenu (Minecraft): the crafting table's 3x3 grid and result.
package net.minecraft.world.inventory;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.*;
public class CraftingMenu extends RecipeBookMenu {
  private final ContainerLevelAccess access;
  public CraftingMenu(int id, Inventory inv) { this(id, inv, ContainerLevelAccess.NULL); }
  public CraftingMenu(int id, Inventory inv, ContainerLevelAccess access) {
    super(MenuType.CRAFTING, id, inv, 3, 124, 35, 30, 17);
    this.access = access;
    addPlayerSlots(inv, 8, 84);
  }
  public boolean stillValid(Player player) { return stillValid(access, player); }
  // The result and the grid's return on close go through the access, so a NULL access does neither.
  public void slotsChanged(Container c) { access.execute((level, pos) -> super.slotsChanged(c)); }
  protected void clearContainer(Player player, Container c) { access.execute((level, pos) -> super.clearContainer(player, c)); }
}
