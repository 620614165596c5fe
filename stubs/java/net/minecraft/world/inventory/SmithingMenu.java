// Stand-in for SmithingMenu (Minecraft): the smithing table's slots (no recipes).
package net.minecraft.world.inventory;
import net.minecraft.world.entity.player.Inventory;
public class SmithingMenu extends ItemCombinerMenu {
  public SmithingMenu(int id, Inventory inv) { this(id, inv, ContainerLevelAccess.NULL); }
  public SmithingMenu(int id, Inventory inv, ContainerLevelAccess access) { super(MenuType.SMITHING, id, inv, access, 8, 48, 26, 48, 44, 48, 98, 48); }
}
