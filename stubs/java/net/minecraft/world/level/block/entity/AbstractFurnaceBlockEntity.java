// Stand-in for AbstractFurnaceBlockEntity (Minecraft): input, fuel and result slots that smelt by recipe, fuel and cooking time.
package net.minecraft.world.level.block.entity;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    public static final int DATA_LIT_TIME = 0, DATA_LIT_DURATION = 1, DATA_COOKING_PROGRESS = 2, DATA_COOKING_TOTAL_TIME = 3, NUM_DATA_VALUES = 4, BURN_COOL_SPEED = 2;
    public final RecipeType<? extends AbstractCookingRecipe> recipeType;
    public int litTime, cookingProgress, cookingTotalTime;
    public AbstractFurnaceBlockEntity(BlockPos pos, BlockState state, RecipeType<? extends AbstractCookingRecipe> recipeType) { super(pos, state, 3); this.recipeType = recipeType; }
    // Blast furnaces and smokers burn fuel twice as fast.
    protected int getBurnDuration(ItemStack fuel) { int t = fuel.getBurnTime(recipeType); return recipeType == RecipeType.SMELTING ? t : t / 2; }
    /**
     * Unlike Minecraft, this tick never sets the block's lit property, records no used recipes for
     * experience, and skips the wet-sponge bucket case.
     */
    @SuppressWarnings("unchecked")
    public static void serverTick(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity be) {
        if (be.litTime > 0) be.litTime--;
        ItemStack in = be.items.get(0), fuel = be.items.get(1), out = be.items.get(2);
        Optional<RecipeHolder<AbstractCookingRecipe>> recipe = in.isEmpty() ? Optional.empty()
                : level.getRecipeManager().getRecipeFor((RecipeType<AbstractCookingRecipe>) be.recipeType, new SingleRecipeInput(in), level);
        ItemStack result = recipe.map(r -> r.value().assemble(new SingleRecipeInput(in), level.registryAccess())).orElse(ItemStack.EMPTY);
        boolean canBurn = !result.isEmpty() && (out.isEmpty() || ItemStack.isSameItemSameComponents(out, result) && out.getCount() + result.getCount() <= out.getMaxStackSize());
        if (be.litTime <= 0 && canBurn) {
            int burn = be.getBurnDuration(fuel);
            if (burn > 0) {
                be.litTime = burn;
                ItemStack remainder = fuel.getCraftingRemainingItem();
                fuel.shrink(1);
                if (fuel.isEmpty()) be.items.set(1, remainder);
            }
        }
        if (be.litTime > 0 && canBurn) {
            be.cookingTotalTime = recipe.get().value().getCookingTime();
            if (++be.cookingProgress >= be.cookingTotalTime) {
                be.cookingProgress = 0;
                if (out.isEmpty()) be.items.set(2, result.copy()); else out.grow(result.getCount());
                in.shrink(1);
            }
        } else if (be.litTime <= 0 && be.cookingProgress > 0) be.cookingProgress = Math.max(0, be.cookingProgress - BURN_COOL_SPEED);
        else if (!canBurn) be.cookingProgress = 0;
    }
}
