// Stand-in for IRecipeSlotView (JEI): one recipe slot, with its role and the stacks it accepts.
package mezz.jei.api.gui.ingredient;
import java.util.stream.Stream;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.world.item.ItemStack;
public interface IRecipeSlotView {
  Stream<ItemStack> getItemStacks();
  RecipeIngredientRole getRole();
  default boolean isEmpty() { return getItemStacks().findAny().isEmpty(); }
}
