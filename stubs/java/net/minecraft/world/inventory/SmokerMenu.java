// Stand-in for SmokerMenu (Minecraft): the smoker screen's menu over a three-slot container.
package net.minecraft.world.inventory;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.crafting.RecipeType;
public class SmokerMenu extends AbstractFurnaceMenu {
  public SmokerMenu(int id, Inventory inv) { super(MenuType.SMOKER, RecipeType.SMOKING, id, inv); }
  public SmokerMenu(int id, Inventory inv, Container c, ContainerData d) { super(MenuType.SMOKER, RecipeType.SMOKING, id, inv, c, d); }
}
