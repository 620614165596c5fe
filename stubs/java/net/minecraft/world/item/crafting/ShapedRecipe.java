// Stand-in for ShapedRecipe (Minecraft): a width x height pattern (Ingredient.EMPTY = gap), placed anywhere in the grid, mirrorable.
package net.minecraft.world.item.crafting;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public class ShapedRecipe extends CraftingRecipe {
    private final int width, height;
    public ShapedRecipe(int width, int height, List<Ingredient> pattern, ItemStack result) { super(pattern, result); this.width = width; this.height = height; }
    public int getWidth() { return width; }
    @Override public boolean matches(CraftingInput in, Level level) {
        int minX = in.width(), minY = in.height(), maxX = -1, maxY = -1;
        for (int y = 0; y < in.height(); y++) for (int x = 0; x < in.width(); x++)
            if (!in.getItem(x, y).isEmpty()) { minX = Math.min(minX, x); minY = Math.min(minY, y); maxX = Math.max(maxX, x); maxY = Math.max(maxY, y); }
        return maxX - minX + 1 == width && maxY - minY + 1 == height && (fits(in, minX, minY, false) || fits(in, minX, minY, true));
    }
    private boolean fits(CraftingInput in, int ox, int oy, boolean mirror) {
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++)
            if (!ingredients.get((mirror ? width - 1 - x : x) + y * width).test(in.getItem(ox + x, oy + y))) return false;
        return true;
    }
}
