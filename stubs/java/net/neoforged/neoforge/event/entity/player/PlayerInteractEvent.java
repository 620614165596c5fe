// Stand-in for NeoForge's PlayerInteractEvent (NeoForge): a player's clicks on blocks and uses of items.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand; private final BlockPos pos;
    /**
     * The face is ignored here; NeoForge's event keeps it for getFace.
     */
    protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, Direction face) { super(player); this.hand = hand; this.pos = pos; }
    public InteractionHand getHand() { return hand; }
    public ItemStack getItemStack() { return getEntity().getItemInHand(hand); }
    public BlockPos getPos() { return pos; }
    public Level getLevel() { return getEntity().level(); }
    public abstract static class Cancellable extends PlayerInteractEvent implements ICancellableEvent {
        private InteractionResult result = InteractionResult.PASS;
        Cancellable(Player player, InteractionHand hand, BlockPos pos, Direction face) { super(player, hand, pos, face); }
        public InteractionResult getCancellationResult() { return result; }
        public void setCancellationResult(InteractionResult result) { this.result = result; }
    }
    public static class RightClickBlock extends Cancellable {
        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit) { super(player, hand, pos, hit.getDirection()); }
    }
    public static class RightClickItem extends Cancellable {
        public RightClickItem(Player player, InteractionHand hand) { super(player, hand, player.blockPosition(), null); }
    }
    public static class LeftClickBlock extends Cancellable {
        public LeftClickBlock(Player player, BlockPos pos, Direction face) { super(player, InteractionHand.MAIN_HAND, pos, face); }
    }
}
