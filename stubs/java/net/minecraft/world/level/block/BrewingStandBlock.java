// Stand-in for BrewingStandBlock (Minecraft): holds a brewing stand block entity that ticks on the server.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
/**
 * Lacks the three bottle-slot state properties of Minecraft's brewing stand.
 */
public class BrewingStandBlock extends Block {
    public BrewingStandBlock(Properties properties) { super(properties); }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new BrewingStandBlockEntity(pos, state); }
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state) {
        return level.isClientSide ? null : (BlockEntityTicker<T>) (BlockEntityTicker<BrewingStandBlockEntity>) BrewingStandBlockEntity::serverTick;
    }
}
