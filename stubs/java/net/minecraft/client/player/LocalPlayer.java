// Stand-in for LocalPlayer (Minecraft): the client's player, whose inventory shares the server player's slots.
package net.minecraft.client.player;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.*;
import standin.Host;
public class LocalPlayer extends Player {
  public LocalPlayer(ClientLevel level, Inventory inventory) { super(level, inventory); }
  // Closing on the client closes the server's menu too, then drops the screen.
  public void closeContainer() {
    // Minecraft sends a close packet to the server here; this stub calls the server player
    // directly.
    if (Host.serverPlayer() != null && Host.serverPlayer().containerMenu != Host.serverPlayer().inventoryMenu) Host.serverPlayer().closeContainer();
    super.closeContainer();
    Minecraft.getInstance().setScreen(null);
  }
}
