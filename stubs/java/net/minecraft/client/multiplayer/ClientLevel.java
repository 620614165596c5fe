// Stand-in for ClientLevel (Minecraft): the client's view of the server level, sharing its blocks and block entities.
package net.minecraft.client.multiplayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
public class ClientLevel extends Level {
  public final ServerLevel serverLevel;
  public ClientLevel(ServerLevel level) { super(level, true); serverLevel = level; }
  // A block set on the client is a prediction that the server's answer replaces: the shared blocks stay the server's.
  @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) { return isInWorldBounds(pos) && !getBlockState(pos).equals(state); }
}
