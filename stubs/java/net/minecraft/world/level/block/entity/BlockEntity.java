// Stand-in for BlockEntity (Minecraft): extra data living at one block position.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public class BlockEntity {
    protected Level level; protected final BlockPos worldPosition; private BlockState blockState; protected boolean remove;
    public BlockEntity(BlockPos pos, BlockState state) { worldPosition = pos; blockState = state; }
    public void setLevel(Level level) { this.level = level; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { blockState = state; }
    public boolean isRemoved() { return remove; }
    public void setRemoved() { remove = true; }
}
