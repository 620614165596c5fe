// Stand-in for AbstractCookingRecipe (Minecraft): furnace/blast furnace/smoker recipe: one ingredient, a result, xp and cook time.
package net.minecraft.world.item.crafting;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public abstract class AbstractCookingRecipe implements Recipe<SingleRecipeInput> {
    private final RecipeType<?> type; private final Ingredient ingredient; private final ItemStack result; private final int cookingTime;
    /**
     * Experience is dropped here and cannot be read back, unlike Minecraft, whose cooking recipes
     * keep and report it.
     */
    protected AbstractCookingRecipe(RecipeType<?> type, Ingredient ingredient, ItemStack result, float experience, int cookingTime) { this.type = type; this.ingredient = ingredient; this.result = result; this.cookingTime = cookingTime; }
    @Override public boolean matches(SingleRecipeInput in, Level level) { return ingredient.test(in.item()); }
    @Override public ItemStack assemble(SingleRecipeInput in, HolderLookup.Provider r) { return result.copy(); }
    @Override public ItemStack getResultItem(HolderLookup.Provider r) { return result; }
    @Override public RecipeType<?> getType() { return type; }
    public int getCookingTime() { return cookingTime; }
}
