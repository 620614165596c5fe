// Stand-in for TickingBlockEntity (Minecraft): a block entity's ticker as the level runs it.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.*;
public interface TickingBlockEntity {
    void tick();
    boolean isRemoved();
    BlockPos getPos();
    String getType();
}
