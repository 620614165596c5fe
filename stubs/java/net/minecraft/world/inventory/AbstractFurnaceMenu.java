// Stand-in for AbstractFurnaceMenu (Minecraft): ingredient, fuel and result slots plus the burn/cook progress values.
package net.minecraft.world.inventory;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
public abstract class AbstractFurnaceMenu extends AbstractContainerMenu {
  private final Container container;
  private final ContainerData data;
  protected AbstractFurnaceMenu(MenuType<?> type, RecipeType<?> recipeType, int id, Inventory inv) {
    this(type, recipeType, id, inv, new SimpleContainer(3), new SimpleContainerData(4));
  }
  protected AbstractFurnaceMenu(MenuType<?> type, RecipeType<?> recipeType, int id, Inventory inv, Container container, ContainerData data) {
    super(type, id);
    this.container = container; this.data = data;
    addSlot(new Slot(container, 0, 56, 17));
    // Only stacks with a burn time for this recipe type go in, unlike the game, whose fuel slot
    // also takes an empty bucket.
    addSlot(new Slot(container, 1, 56, 53) { public boolean mayPlace(ItemStack s) { return s.getBurnTime(recipeType) > 0; } });
    addSlot(output(container, 2, 116, 35));
    addPlayerSlots(inv, 8, 84);
    addDataSlots(data);
  }
  public boolean stillValid(Player player) { return container.stillValid(player); }
  public int getBurnProgress() { int p = data.get(2), t = data.get(3); return t != 0 && p != 0 ? p * 24 / t : 0; }
}
