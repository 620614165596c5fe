// Stand-in for SugarCaneBlock (Minecraft): sugar cane, on sugar cane or on soil next to water.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
public class SugarCaneBlock extends Block {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_15;
    public SugarCaneBlock(Properties properties) { super(properties); }
    protected Property<?>[] stateProperties() { return new Property<?>[] {AGE}; }
    public boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        if (below.is(this)) return true;
        // Only plain dirt and sand count; Minecraft accepts its dirt and sand block tags.
        if (!below.is(Blocks.DIRT) && !below.is(Blocks.SAND)) return false;
        for (Direction d : Direction.Plane.HORIZONTAL) if (level.getBlockState(pos.below().relative(d)).is(Blocks.WATER)) return true;
        return false;
    }
}
