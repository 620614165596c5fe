// Stand-in for InventoryMenu (Minecraft): the player's own menu (2x2 grid, armour, inventory, offhand).
package net.minecraft.world.inventory;
import net.minecraft.world.entity.player.*;
public class InventoryMenu extends RecipeBookMenu {
  public InventoryMenu(Inventory inv, boolean active, Player owner) {
    super(null, 0, inv, 2, 154, 28, 98, 18);
    // Armour slots here take any item.
    for (int i = 0; i < 4; i++) addSlot(new Slot(inv, 39 - i, 8, 8 + i * 18));
    addPlayerSlots(inv, 8, 84);
    addSlot(new Slot(inv, 40, 77, 62));
  }
  public boolean stillValid(Player player) { return true; }
}
