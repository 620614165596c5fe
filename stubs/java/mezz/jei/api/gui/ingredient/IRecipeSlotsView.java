// Stand-in for IRecipeSlotsView (JEI): all slots of a shown recipe.
package mezz.jei.api.gui.ingredient;
import java.util.List;
import mezz.jei.api.recipe.RecipeIngredientRole;
public interface IRecipeSlotsView {
  List<IRecipeSlotView> getSlotViews();
  default List<IRecipeSlotView> getSlotViews(RecipeIngredientRole role) { return getSlotViews().stream().filter(v -> v.getRole() == role).toList(); }
}
