// Stand-in for LoomMenu (Minecraft): the loom's slots (no recipes).
package net.minecraft.world.inventory;
import net.minecraft.world.entity.player.Inventory;
public class LoomMenu extends ItemCombinerMenu {
  public LoomMenu(int id, Inventory inv) { this(id, inv, ContainerLevelAccess.NULL); }
  public LoomMenu(int id, Inventory inv, ContainerLevelAccess access) { super(MenuType.LOOM, id, inv, access, 13, 26, 33, 26, 23, 45, 143, 57); }
}
