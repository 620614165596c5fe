// Stand-in for TorchBlock (Minecraft): a standing torch that needs a solid block below.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public class TorchBlock extends Block {
    public TorchBlock(Properties properties) { super(properties); }
    public boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) { return level.getBlockState(pos.below()).isSolid(); }
}
