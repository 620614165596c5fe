// Stand-in for ServerPlayerGameMode (Minecraft/NeoForge): the server player's game actions, each firing its NeoForge event.
package net.minecraft.server.level;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.*;
public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }
    // Breaking: BreakEvent; if not cancelled the block turns to air. False for air or a cancelled break.
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) return false;
        // Only removes the block here; Minecraft also drops items, wears the tool and runs the
        // block's break hooks.
        return level.removeBlock(pos, false);
    }
    // Left click: LeftClickBlock; if allowed and the block breaks within one tick of digging, it is destroyed at once.
    public boolean handleBlockBreakAction(BlockPos pos, Direction face) {
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, face)).isCanceled()) return false;
        BlockState state = player.level().getBlockState(pos);
        if (!state.isAir() && state.getDestroyProgress(player, player.level(), pos) >= 1.0F) destroyBlock(pos);
        return true;
    }
    // Right click on a block: RightClickBlock, then the block's use (main hand, unless sneaking with an item), then the item's useOn.
    public InteractionResult useItemOn(ServerPlayer p, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock e = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, hand, hit.getBlockPos(), hit));
        if (e.isCanceled()) return e.getCancellationResult();
        if (hand == InteractionHand.MAIN_HAND && !(p.isSecondaryUseActive() && (!p.getMainHandItem().isEmpty() || !p.getOffhandItem().isEmpty()))) {
            InteractionResult r = level.getBlockState(hit.getBlockPos()).useWithoutItem(level, p, hit);
            if (r.consumesAction()) return r;
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(p, hand, hit));
    }
    public InteractionResult useItem(ServerPlayer p, Level level, ItemStack stack, InteractionHand hand) {
        PlayerInteractEvent.RightClickItem e = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(p, hand));
        if (e.isCanceled()) return e.getCancellationResult();
        if (stack.isEmpty()) return InteractionResult.PASS;
        return stack.use(level, p, hand);
    }
}
