// Stand-in for NetherWartBlock (Minecraft): nether wart with age 0..3 on soul sand.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
public class NetherWartBlock extends BushBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_3;
    public NetherWartBlock(Properties properties) { super(properties); }
    protected Property<?>[] stateProperties() { return new Property<?>[] {AGE}; }
    public boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) { return level.getBlockState(pos.below()).is(Blocks.SOUL_SAND); }
}
