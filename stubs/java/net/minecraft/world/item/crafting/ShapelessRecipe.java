// Stand-in for ShapelessRecipe (Minecraft): its ingredients anywhere in the grid, nothing else.
package net.minecraft.world.item.crafting;
import java.util.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public class ShapelessRecipe extends CraftingRecipe {
    public ShapelessRecipe(List<Ingredient> ingredients, ItemStack result) { super(ingredients, result); }
    @Override public boolean matches(CraftingInput in, Level level) {
        List<Ingredient> left = new ArrayList<>(ingredients);
        // Each stack takes the first ingredient that accepts it, unlike Minecraft, which searches
        // for a full assignment, so overlapping ingredients can fail here.
        for (ItemStack s : in.items()) if (!s.isEmpty() && !left.remove(left.stream().filter(i -> i.test(s)).findFirst().orElse(null))) return false;
        return left.isEmpty();
    }
}
