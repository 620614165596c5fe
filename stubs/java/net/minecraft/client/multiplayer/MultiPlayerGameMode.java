// Stand-in for MultiPlayerGameMode (Minecraft): the client's game actions, fired as client events and forwarded to the server player.
package net.minecraft.client.multiplayer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import standin.Host;
public class MultiPlayerGameMode {
  private final Minecraft minecraft;
  public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }
  public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
    PlayerInteractEvent.RightClickBlock e = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit));
    ServerPlayer sp = Host.serverPlayer();
    // The use packet goes to the server even when the client's event was cancelled, as in vanilla.
    InteractionResult r = sp.gameMode.useItemOn(sp, sp.level(), sp.getItemInHand(hand), hand, hit);
    return e.isCanceled() ? e.getCancellationResult() : r;
  }
  public InteractionResult useItem(Player player, InteractionHand hand) {
    PlayerInteractEvent.RightClickItem e = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
    if (e.isCanceled()) return e.getCancellationResult();
    ServerPlayer sp = Host.serverPlayer();
    return sp.gameMode.useItem(sp, sp.level(), sp.getItemInHand(hand), hand);
  }
  public boolean startDestroyBlock(BlockPos pos, Direction face) {
    if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(minecraft.player, pos, face)).isCanceled()) return false;
    return Host.serverPlayer().gameMode.handleBlockBreakAction(pos, face);
  }
  private BlockPos destroyPos; private float destroyProgress;
  // Holding attack on a block: its destroy progress adds up each tick (the client's crack shows it); at 1 the server player breaks it.
  public boolean continueDestroyBlock(BlockPos pos, Direction face) {
    if (minecraft.level.getBlockState(pos).isAir()) return false;
    if (!pos.equals(destroyPos)) { destroyPos = pos; destroyProgress = 0; return startDestroyBlock(pos, face); }
    destroyProgress += minecraft.level.getBlockState(pos).getDestroyProgress(minecraft.player, minecraft.level, pos);
    minecraft.level.destroyBlockProgress(minecraft.player.getId(), pos, destroyProgress > 0 ? (int) (destroyProgress * 10) : -1);
    if (destroyProgress < 1) return true;
    // The game also waits five ticks before the next block starts; no delay here.
    destroyPos = null; minecraft.level.destroyBlockProgress(minecraft.player.getId(), pos, -1);
    return Host.serverPlayer().gameMode.destroyBlock(pos);
  }
  // The click runs on the server's menu; broadcastChanges then copies the result to the client's menu.
  public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, Player player) {
    ServerPlayer sp = Host.serverPlayer();
    AbstractContainerMenu menu = sp.containerMenu;
    if (menu.containerId != containerId) return;
    menu.clicked(slotId, button, type, sp);
    menu.broadcastChanges();
    if (player.containerMenu != menu) player.containerMenu.setCarried(menu.getCarried().copy());
  }
}
