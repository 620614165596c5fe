// Stand-in for RecipeManager (Minecraft): a few plain vanilla crafting and cooking recipes, and fuel burn times.
package net.minecraft.world.item.crafting;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> recipes = new LinkedHashMap<>();
    public RecipeManager() {
        Ingredient planks = Ingredient.of(ItemTags.PLANKS), cobble = Ingredient.of(Items.COBBLESTONE);
        // Only the oak log makes planks here; Minecraft takes anything in the oak logs tag, such
        // as oak wood.
        shapeless("oak_planks", new ItemStack(Items.OAK_PLANKS, 4), Ingredient.of(Items.OAK_LOG));
        shaped("stick", new ItemStack(Items.STICK, 4), 1, 2, planks, planks);
        shaped("crafting_table", new ItemStack(Items.CRAFTING_TABLE), 2, 2, planks, planks, planks, planks);
        shaped("torch", new ItemStack(Items.TORCH, 4), 1, 2, Ingredient.of(Items.COAL, Items.CHARCOAL), Ingredient.of(Items.STICK));
        shaped("chest", new ItemStack(Items.CHEST), 3, 3, planks, planks, planks, planks, Ingredient.EMPTY, planks, planks, planks, planks);
        // Only cobblestone makes a furnace here; Minecraft accepts the stone crafting materials
        // tag, which also holds blackstone and cobbled deepslate.
        shaped("furnace", new ItemStack(Items.FURNACE), 3, 3, cobble, cobble, cobble, cobble, Ingredient.EMPTY, cobble, cobble, cobble, cobble);
        shaped("bread", new ItemStack(Items.BREAD), 3, 1, Ingredient.of(Items.WHEAT), Ingredient.of(Items.WHEAT), Ingredient.of(Items.WHEAT));
        cook("iron_ingot_from_smelting_raw_iron", RecipeType.SMELTING, Items.RAW_IRON, Items.IRON_INGOT, 0.7F, 200);
        cook("iron_ingot_from_blasting_raw_iron", RecipeType.BLASTING, Items.RAW_IRON, Items.IRON_INGOT, 0.7F, 100);
        cook("cooked_beef", RecipeType.SMELTING, Items.BEEF, Items.COOKED_BEEF, 0.35F, 200);
        cook("cooked_beef_from_smoking", RecipeType.SMOKING, Items.BEEF, Items.COOKED_BEEF, 0.35F, 100);
        cook("baked_potato", RecipeType.SMELTING, Items.POTATO, Items.BAKED_POTATO, 0.35F, 200);
        cook("glass", RecipeType.SMELTING, Items.SAND, Items.GLASS, 0.1F, 200);
        cook("charcoal", RecipeType.SMELTING, Items.OAK_LOG, Items.CHARCOAL, 0.15F, 200);
    }
    public void add(RecipeHolder<?> r) { recipes.put(r.id(), r); }
    private void shaped(String id, ItemStack out, int w, int h, Ingredient... in) { add(new RecipeHolder<>(ResourceLocation.withDefaultNamespace(id), new ShapedRecipe(w, h, List.of(in), out))); }
    private void shapeless(String id, ItemStack out, Ingredient... in) { add(new RecipeHolder<>(ResourceLocation.withDefaultNamespace(id), new ShapelessRecipe(List.of(in), out))); }
    private void cook(String id, RecipeType<AbstractCookingRecipe> type, Item in, Item out, float xp, int time) {
        add(new RecipeHolder<>(ResourceLocation.withDefaultNamespace(id), new AbstractCookingRecipe(type, Ingredient.of(in), new ItemStack(out), xp, time) { }));
    }
    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(recipes.get(id)); }
    @SuppressWarnings("unchecked")
    public <T> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> out = new ArrayList<>();
        for (RecipeHolder<?> r : recipes.values()) if (r.value() instanceof Recipe<?> rec && rec.getType() == type) out.add((RecipeHolder<T>) r);
        return out;
    }
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return getAllRecipesFor(type).stream().filter(r -> r.value().matches(input, level)).findFirst();
    }
    /**
     * Only these fuels burn here, and every other item gives 0; Minecraft burns many more, such as
     * blaze rods and blocks of coal.
     */
    public static int burnTime(Item item) {
        if (item == Items.LAVA_BUCKET) return 20000;
        if (item == Items.COAL || item == Items.CHARCOAL) return 1600;
        if (item == Items.STICK) return 100;
        ItemStack s = new ItemStack(item);
        return s.is(ItemTags.LOGS) || s.is(ItemTags.PLANKS) || item == Items.CRAFTING_TABLE || item == Items.CHEST ? 300 : 0;
    }
}
