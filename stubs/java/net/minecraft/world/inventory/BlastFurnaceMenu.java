// Stand-in for BlastFurnaceMenu (Minecraft): the blast furnace screen's menu over a three-slot container.
package net.minecraft.world.inventory;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.crafting.RecipeType;
public class BlastFurnaceMenu extends AbstractFurnaceMenu {
  public BlastFurnaceMenu(int id, Inventory inv) { super(MenuType.BLAST_FURNACE, RecipeType.BLASTING, id, inv); }
  public BlastFurnaceMenu(int id, Inventory inv, Container c, ContainerData d) { super(MenuType.BLAST_FURNACE, RecipeType.BLASTING, id, inv, c, d); }
}
