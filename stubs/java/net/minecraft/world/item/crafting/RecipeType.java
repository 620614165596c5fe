// Stand-in for RecipeType (Minecraft): the kinds of recipes.
package net.minecraft.world.item.crafting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
public final class RecipeType<T> {
    public static final RecipeType<CraftingRecipe> CRAFTING = register("crafting");
    public static final RecipeType<AbstractCookingRecipe> SMELTING = register("smelting"), BLASTING = register("blasting"), SMOKING = register("smoking");
    private final String id;
    private RecipeType(String id) { this.id = id; }
    public static <T> RecipeType<T> register(String id) { RecipeType<T> t = new RecipeType<>(id); BuiltInRegistries.RECIPE_TYPE.register(ResourceLocation.withDefaultNamespace(id), t); return t; }
    @Override public String toString() { return id; }
}
