// Stand-in for BushBlock (Minecraft): a plant that stays on dirt or farmland.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public abstract class BushBlock extends Block {
    protected BushBlock(Properties properties) { super(properties); }
    /**
     * Minecraft also accepts grass and other dirt-tagged blocks.
     */
    public boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) { BlockState below = level.getBlockState(pos.below()); return below.is(Blocks.DIRT) || below.is(Blocks.FARMLAND); }
}
