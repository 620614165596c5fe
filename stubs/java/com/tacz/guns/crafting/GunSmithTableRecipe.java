// Stand-in for GunSmithTableRecipe (TACZ): counted ingredients and an output.
package com.tacz.guns.crafting;
import java.util.List;
import net.minecraft.world.item.ItemStack;
public class GunSmithTableRecipe {
  private final List<GunSmithTableIngredient> inputs;
  private final ItemStack output;
  public GunSmithTableRecipe(List<GunSmithTableIngredient> inputs, ItemStack output) { this.inputs = inputs; this.output = output; }
  public List<GunSmithTableIngredient> getInputs() { return inputs; }
  public ItemStack getOutput() { return output; }
}
