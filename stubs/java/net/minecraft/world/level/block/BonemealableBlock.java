// Stand-in for BonemealableBlock (Minecraft): a block that bone meal grows.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public interface BonemealableBlock {
    boolean isValidBonemealTarget(Level level, BlockPos pos, BlockState state);
    void performBonemeal(Level level, BlockPos pos, BlockState state);
}
