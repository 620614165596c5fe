// Stand-in for FurnaceMenu (Minecraft): the furnace screen's menu over a three-slot container.
package net.minecraft.world.inventory;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.crafting.RecipeType;
public class FurnaceMenu extends AbstractFurnaceMenu {
  public FurnaceMenu(int id, Inventory inv) { super(MenuType.FURNACE, RecipeType.SMELTING, id, inv); }
  public FurnaceMenu(int id, Inventory inv, Container c, ContainerData d) { super(MenuType.FURNACE, RecipeType.SMELTING, id, inv, c, d); }
}
