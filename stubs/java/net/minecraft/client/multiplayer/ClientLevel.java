// Stand-in for ClientLevel (Minecraft): the client's view of the server level, sharing its blocks and block entities.
package net.minecraft.client.multiplayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
public class ClientLevel extends Level {
  public final ServerLevel serverLevel;
  public ClientLevel(ServerLevel level) { super(level, true); serverLevel = level; }
}
