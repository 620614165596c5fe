// Stand-in for CartographyTableMenu (Minecraft): the cartography table's slots (no recipes).
package net.minecraft.world.inventory;
import net.minecraft.world.entity.player.Inventory;
public class CartographyTableMenu extends ItemCombinerMenu {
  public CartographyTableMenu(int id, Inventory inv) { this(id, inv, ContainerLevelAccess.NULL); }
  public CartographyTableMenu(int id, Inventory inv, ContainerLevelAccess access) { super(MenuType.CARTOGRAPHY_TABLE, id, inv, access, 15, 15, 15, 52, 145, 39); }
}
