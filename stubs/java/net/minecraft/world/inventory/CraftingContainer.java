// Stand-in for CraftingContainer (Minecraft): a width x height grid that tells its menu when it changes.
package net.minecraft.world.inventory;
import java.util.*;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
public class CraftingContainer extends SimpleContainer {
  private final AbstractContainerMenu menu;
  private final int width, height;
  public CraftingContainer(AbstractContainerMenu menu, int width, int height) { super(width * height); this.menu = menu; this.width = width; this.height = height; }
  public void setChanged() { super.setChanged(); menu.slotsChanged(this); }
  public CraftingInput asCraftInput() {
    List<ItemStack> items = new ArrayList<>();
    for (int i = 0; i < getContainerSize(); i++) items.add(getItem(i).copy());
    return CraftingInput.of(width, height, items);
  }
}
