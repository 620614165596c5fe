// Stand-in for RecipeTypes (JEI): the vanilla recipe categories.
package mezz.jei.api.constants;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.*;
/**
 * Only the crafting type is declared here, unlike JEI, which also declares smelting and the other
 * vanilla types.
 */
public class RecipeTypes {
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static final RecipeType<RecipeHolder<CraftingRecipe>> CRAFTING = new RecipeType<>(ResourceLocation.withDefaultNamespace("crafting"), (Class) RecipeHolder.class);
}
