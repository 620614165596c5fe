// Stand-in for StonecutterMenu (Minecraft): the stonecutter's slots (no recipes).
package net.minecraft.world.inventory;
import net.minecraft.world.entity.player.Inventory;
public class StonecutterMenu extends ItemCombinerMenu {
  public StonecutterMenu(int id, Inventory inv) { this(id, inv, ContainerLevelAccess.NULL); }
  public StonecutterMenu(int id, Inventory inv, ContainerLevelAccess access) { super(MenuType.STONECUTTER, id, inv, access, 20, 33, 143, 33); }
}
