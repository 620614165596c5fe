// Stand-in for AbstractFurnaceBlock (Minecraft): furnace, blast furnace and smoker, told apart by their recipe type.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
/**
 * Carries no facing or lit state property, unlike Minecraft's furnace blocks.
 */
public class AbstractFurnaceBlock extends Block {
    public final RecipeType<? extends AbstractCookingRecipe> recipeType;
    public AbstractFurnaceBlock(Properties properties, RecipeType<? extends AbstractCookingRecipe> recipeType) { super(properties); this.recipeType = recipeType; }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new AbstractFurnaceBlockEntity(pos, state, recipeType); }
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state) {
        return level.isClientSide ? null : (BlockEntityTicker<T>) (BlockEntityTicker<AbstractFurnaceBlockEntity>) AbstractFurnaceBlockEntity::serverTick;
    }
}
