// Stand-in for CraftingRecipe (Minecraft): a crafting-grid recipe (ShapedRecipe or ShapelessRecipe).
package net.minecraft.world.item.crafting;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;
/**
 * An abstract class here; in Minecraft CraftingRecipe is an interface.
 */
public abstract class CraftingRecipe implements Recipe<CraftingInput> {
    protected final List<Ingredient> ingredients; protected final ItemStack result;
    protected CraftingRecipe(List<Ingredient> ingredients, ItemStack result) { this.ingredients = List.copyOf(ingredients); this.result = result; }
    public List<Ingredient> getIngredients() { return ingredients; }
    @Override public ItemStack assemble(CraftingInput in, HolderLookup.Provider r) { return result.copy(); }
    @Override public ItemStack getResultItem(HolderLookup.Provider r) { return result; }
    @Override public RecipeType<?> getType() { return RecipeType.CRAFTING; }
}
