// Stand-in for RecipeType (JEI): a recipe category id and the recipe class it holds.
package mezz.jei.api.recipe;
import net.minecraft.resources.ResourceLocation;
public record RecipeType<T>(ResourceLocation uid, Class<? extends T> recipeClass) {}
