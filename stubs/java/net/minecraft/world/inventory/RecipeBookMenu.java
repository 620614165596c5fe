// Stand-in for RecipeBookMenu (Minecraft): shared crafting-grid logic of the crafting table and the player's 2x2 grid.
package net.minecraft.world.inventory;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
public abstract class RecipeBookMenu extends AbstractContainerMenu {
  protected final CraftingContainer craftSlots;
  protected final ResultContainer resultSlots = new ResultContainer();
  protected final Inventory inventory;
  protected RecipeBookMenu(MenuType<?> type, int id, Inventory inv, int size, int rx, int ry, int gx, int gy) {
    super(type, id);
    inventory = inv;
    craftSlots = new CraftingContainer(this, size, size);
    addSlot(new Slot(resultSlots, 0, rx, ry) {
      public boolean mayPlace(ItemStack s) { return false; }
      public void onTake(Player p, ItemStack s) {
        // Each non-empty grid stack loses one and leaves nothing behind, unlike the game, where a
        // recipe can return items, such as empty buckets after a cake.
        for (int i = 0; i < craftSlots.getContainerSize(); i++) {
          ItemStack g = craftSlots.getItem(i);
          if (!g.isEmpty()) { g.shrink(1); craftSlots.setItem(i, g.isEmpty() ? ItemStack.EMPTY : g); }
        }
        craftSlots.setChanged();
      }
    });
    for (int r = 0; r < size; r++) for (int c = 0; c < size; c++) addSlot(new Slot(craftSlots, c + r * size, gx + c * 18, gy + r * 18));
  }
  public void slotsChanged(Container c) {
    Player p = inventory.player;
    if (c == craftSlots && p != null && p.level() != null) {
      Level level = p.level();
      CraftingInput in = craftSlots.asCraftInput();
      resultSlots.setItem(0, level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, in, level)
        .map(h -> h.value().assemble(in, level.registryAccess())).orElse(ItemStack.EMPTY));
    }
    super.slotsChanged(c);
  }
  public void removed(Player player) {
    super.removed(player);
    resultSlots.setItem(0, ItemStack.EMPTY);
    clearContainer(player, craftSlots);
  }
}
