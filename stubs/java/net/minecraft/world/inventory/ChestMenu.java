// Stand-in for ChestMenu (Minecraft): rows of nine container slots over the player's inventory.
package net.minecraft.world.inventory;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
public class ChestMenu extends AbstractContainerMenu {
  private final Container container;
  public ChestMenu(MenuType<?> type, int id, Inventory inv, Container container, int rows) {
    super(type, id);
    // Unlike the game, the container is not told when the menu opens (startOpen) or when it
    // closes.
    this.container = container;
    for (int r = 0; r < rows; r++) for (int c = 0; c < 9; c++) addSlot(new Slot(container, c + r * 9, 8 + c * 18, 18 + r * 18));
    addPlayerSlots(inv, 8, 85 + (rows - 3) * 18);
  }
  public static ChestMenu threeRows(int id, Inventory inv) { return threeRows(id, inv, new SimpleContainer(27)); }
  public static ChestMenu threeRows(int id, Inventory inv, Container c) { return new ChestMenu(MenuType.GENERIC_9x3, id, inv, c, 3); }
  public boolean stillValid(Player player) { return container.stillValid(player); }
}
