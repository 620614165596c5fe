// Stand-in for GunSmithTableMenu (TACZ): crafts a recipe from the items the player's item handler offers.
package com.tacz.guns.inventory;
import com.tacz.guns.crafting.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
public class GunSmithTableMenu extends AbstractContainerMenu {
  public static final MenuType<GunSmithTableMenu> TYPE = new MenuType<>((id, inv, buf) -> new GunSmithTableMenu(id, inv, com.tacz.guns.GunMod.SMITH_TABLE_ID));
  public GunSmithTableMenu(int id, Inventory inv, ResourceLocation blockId) { super(TYPE, id); }
  public boolean stillValid(Player player) { return player.isAlive(); }
  // Takes every counted ingredient through the player's item handler, then gives the output; false if something is missing.
  public boolean doCraft(RecipeHolder<GunSmithTableRecipe> recipe, Player player) {
    IItemHandler h = player.getCapability(Capabilities.ItemHandler.ENTITY, null);
    if (h == null) return false;
    for (GunSmithTableIngredient in : recipe.value().getInputs()) {
      int have = 0;
      for (int i = 0; i < h.getSlots(); i++) if (in.getIngredient().test(h.getStackInSlot(i))) have += h.getStackInSlot(i).getCount();
      if (have < in.getCount()) return false;
    }
    for (GunSmithTableIngredient in : recipe.value().getInputs()) {
      int need = in.getCount();
      for (int i = 0; i < h.getSlots() && need > 0; i++) if (in.getIngredient().test(h.getStackInSlot(i))) need -= h.extractItem(i, need, false).getCount();
    }
    player.getInventory().placeItemBackInInventory(recipe.value().getOutput().copy());
    broadcastChanges();
    return true;
  }
}
